package com.bravovel.soltetra.web2app;

/**
 * Injection entry point for RecoverCodeByEmailScreen.
 */
public interface RecoverCodeByEmailScreen_GeneratedInjector {
  void injectRecoverCodeByEmailScreen(RecoverCodeByEmailScreen recoverCodeByEmailScreen);
}
