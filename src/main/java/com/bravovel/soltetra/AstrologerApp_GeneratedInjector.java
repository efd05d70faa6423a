package com.bravovel.soltetra;

/**
 * Implemented by the singleton component; Hilt_AstrologerApp casts its component to this to inject
 * the application.
 */
public interface AstrologerApp_GeneratedInjector {
  void injectAstrologerApp(AstrologerApp astrologerApp);
}
