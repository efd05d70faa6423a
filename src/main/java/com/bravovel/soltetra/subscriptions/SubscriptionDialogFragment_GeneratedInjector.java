/*
 * Declares the method that injects dependencies into a SubscriptionDialogFragment instance.
 */
package com.bravovel.soltetra.subscriptions;

public interface SubscriptionDialogFragment_GeneratedInjector {
  void injectSubscriptionDialogFragment(SubscriptionDialogFragment subscriptionDialogFragment);
}
