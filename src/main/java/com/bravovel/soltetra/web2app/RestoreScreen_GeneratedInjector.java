package com.bravovel.soltetra.web2app;

/**
 * Injection entry point for RestoreScreen.
 */
public interface RestoreScreen_GeneratedInjector {
  void injectRestoreScreen(RestoreScreen restoreScreen);
}
