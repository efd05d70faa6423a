/*
 * Injection entry point that fills the fields of a RectificationProductFragment.
 */
package com.bravovel.soltetra.rectification;

public interface RectificationProductFragment_GeneratedInjector {
  void injectRectificationProductFragment(RectificationProductFragment rectificationProductFragment);
}
