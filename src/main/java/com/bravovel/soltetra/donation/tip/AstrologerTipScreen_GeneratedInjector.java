/*
 * Declares the one injection call that Hilt_AstrologerTipScreen makes when it attaches.
 */
package com.bravovel.soltetra.donation.tip;

public interface AstrologerTipScreen_GeneratedInjector {
  void injectAstrologerTipScreen(AstrologerTipScreen astrologerTipScreen);
}
