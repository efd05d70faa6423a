package com.bravovel.soltetra.visualstatus.android;

/**
 * Implemented by the view component; VisualStatusBar casts its component to this to get its
 * fields injected.
 */
public interface VisualStatusBar_GeneratedInjector {
  void injectVisualStatusBar(VisualStatusBar visualStatusBar);
}
