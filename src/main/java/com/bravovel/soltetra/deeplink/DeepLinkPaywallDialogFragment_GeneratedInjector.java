package com.bravovel.soltetra.deeplink;

/**
 * Implemented by the fragment component; Hilt_DeepLinkPaywallDialogFragment casts its component to
 * this.
 */
public interface DeepLinkPaywallDialogFragment_GeneratedInjector {
  void injectDeepLinkPaywallDialogFragment(DeepLinkPaywallDialogFragment deepLinkPaywallDialogFragment);
}
