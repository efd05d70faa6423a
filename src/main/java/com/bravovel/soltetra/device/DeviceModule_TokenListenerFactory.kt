/*
 * Supplies a PaywallNavigator by wrapping the AppScopeNavigator from its provider in a
 * SecondaryPaywallNavigatorImpl. Construction happens in the static method, and get() only feeds
 * it.
 */
package com.bravovel.soltetra.device

import com.bravovel.soltetra.nextactions.AppScopeNavigator
import com.bravovel.soltetra.nextactions.NextAppActionsModule
import com.bravovel.soltetra.nextactions.PaywallNavigator
import com.bravovel.soltetra.nextactions.SecondaryPaywallNavigatorImpl

import javax.inject.Provider

class DeviceModule_TokenListenerFactory(
  private val `module`: NextAppActionsModule,
  private val defaultNavigatorProvider: Provider<AppScopeNavigator>,
) : Provider<PaywallNavigator> {
  /**
   * A new wrapper is built on each call, around whatever navigator the provider returns at that
   * moment.
   */
  override fun get(): PaywallNavigator =
      provideSecondaryPaywallNavigator(module, defaultNavigatorProvider.get())

  companion object {
    @JvmStatic
    fun provideSecondaryPaywallNavigator(`module`: NextAppActionsModule,
        navigator: AppScopeNavigator): PaywallNavigator =
        SecondaryPaywallNavigatorImpl(navigator)
  }
}
