package com.bravovel.soltetra.astrologers;

/**
 * The fragment component implements this; Hilt_AstrologerDialogFragment casts its component to it.
 * The fragment has no injected fields; the component takes the instance and sets nothing.
 */
public interface AstrologerDialogFragment_GeneratedInjector {
  void injectAstrologerDialogFragment(AstrologerDialogFragment astrologerDialogFragment);
}
