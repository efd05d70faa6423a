/*
 * Injection entry point that the Splash fragment's base casts its component to.
 */
package com.bravovel.soltetra.tutorial;

public interface SplashDialogFragment_GeneratedInjector {
  void injectSplashDialogFragment(SplashDialogFragment splashDialogFragment);
}
