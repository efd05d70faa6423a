/*
 * Declares one method that receives a PaywallShortScreen instance.
 */
package com.bravovel.soltetra.subscriptions.paywall;

public interface PaywallShortScreen_GeneratedInjector {
  void injectPaywallShortScreen(PaywallShortScreen paywallShortScreen);
}
