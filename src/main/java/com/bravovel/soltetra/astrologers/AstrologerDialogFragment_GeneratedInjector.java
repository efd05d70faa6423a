package com.bravovel.soltetra.astrologers;

/**
 * The fragment component implements this; Hilt_AstrologerDialogFragment casts its component to it.
 * The fragment has no injected fields, so the call takes no instance.
 */
public interface AstrologerDialogFragment_GeneratedInjector {
  void injectAstrologerDialogFragment();
}
