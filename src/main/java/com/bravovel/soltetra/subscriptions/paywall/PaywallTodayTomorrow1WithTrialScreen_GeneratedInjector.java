/*
 * Declares one method that receives a PaywallTodayTomorrow1WithTrialScreen instance to act on.
 */
package com.bravovel.soltetra.subscriptions.paywall;

public interface PaywallTodayTomorrow1WithTrialScreen_GeneratedInjector {
  void injectPaywallTodayTomorrow1WithTrialScreen(PaywallTodayTomorrow1WithTrialScreen paywallTodayTomorrow1WithTrialScreen);
}
