package com.bravovel.soltetra.subscriptions.paywall;

/**
 * This interface should be implemented by the Hilt component for BasePaywallMemberShipScreen.
 */
public interface BasePaywallMemberShipScreen_GeneratedInjector {
  /**
   * Called once per instance from onAttach to inject the screen.
   */
  void injectBasePaywallMemberShipScreen(BasePaywallMemberShipScreen basePaywallMemberShipScreen);
}
