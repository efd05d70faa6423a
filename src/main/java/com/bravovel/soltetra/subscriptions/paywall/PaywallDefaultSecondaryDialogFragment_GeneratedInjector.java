package com.bravovel.soltetra.subscriptions.paywall;

/**
 * This interface should be implemented by the Hilt component for PaywallDefaultSecondaryDialogFragment.
 */
public interface PaywallDefaultSecondaryDialogFragment_GeneratedInjector {
  /**
   * Called once per instance from onAttach to inject the dialog.
   */
  void injectPaywallDefaultSecondaryDialogFragment(PaywallDefaultSecondaryDialogFragment paywallDefaultSecondaryDialogFragment);
}
