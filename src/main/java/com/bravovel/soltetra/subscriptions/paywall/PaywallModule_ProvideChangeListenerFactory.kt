/*
 * Lets a PaywallService be requested as a ChangesListener by taking the service from its provider
 * and casting it, so both types resolve to the object that provider returns.
 */
package com.bravovel.soltetra.subscriptions.paywall

import com.bravovel.soltetra.server.ChangesListener
import dagger.internal.Preconditions
import dagger.internal.Provider

public class PaywallModule_ProvideChangeListenerFactory(
  private val module: PaywallModule,
  private val serviceProvider: Provider<PaywallService>,
) : Provider<ChangesListener> {
  override fun get(): ChangesListener = provideChangeListener(module, serviceProvider.get())

  public companion object {
    @JvmStatic
    public fun provideChangeListener(instance: PaywallModule, service: PaywallService):
        ChangesListener {
      // A service that does not implement ChangesListener fails here with ClassCastException.
      val listener = service as ChangesListener
      Preconditions.checkNotNullFromProvides(listener)
      return listener
    }
  }
}
