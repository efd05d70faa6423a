/*
 * Creates a PaywallOpenerImpl from two PaywallNavigator providers, one for the primary paywall and
 * one for the secondary paywall.
 */
package com.bravovel.soltetra.nextactions

import javax.inject.Provider

class NextAppActionsModule_ProvidePaywallOpenerFactory(
    private val module: NextAppActionsModule,
    private val primaryPaywallNavigatorProvider: Provider<PaywallNavigator>,
    private val secondaryPaywallNavigatorProvider: Provider<PaywallNavigator>
) : Provider<PaywallOpenerImpl> {
    /**
     * Both providers yield the same PaywallNavigator type, so only argument position tells them
     * apart. Swapping them would still compile but would route each paywall through the other
     * navigator.
     */
    override fun get(): PaywallOpenerImpl =
            providePaywallOpener(
                    module, primaryPaywallNavigatorProvider.get(), secondaryPaywallNavigatorProvider.get()
            )

    companion object {
        @JvmStatic
        fun providePaywallOpener(
            module: NextAppActionsModule,
            primaryPaywallNavigator: PaywallNavigator,
            secondaryPaywallNavigator: PaywallNavigator
        ): PaywallOpenerImpl =
                PaywallOpenerImpl(primaryPaywallNavigator, secondaryPaywallNavigator)
    }
}
