/*
 * Builds a SecondaryPaywallOpenerImpl from a single PaywallNavigator. In the same package,
 * PaywallOpenerImpl by contrast takes both a primary and a secondary navigator.
 */
package com.bravovel.soltetra.nextactions

import javax.inject.Provider

class NextAppActionsModule_ProvideSecondaryPaywallOpenerFactory(
    private val module: NextAppActionsModule,
    private val secondaryPaywallNavigatorProvider: Provider<PaywallNavigator>
) :
		Provider<SecondaryPaywallOpenerImpl> {
    /**
     * The provider is typed as the PaywallNavigator interface rather than the secondary
     * implementation, so which navigator arrives depends on how that provider is bound.
     */
    override fun get(): SecondaryPaywallOpenerImpl =
            provideSecondaryPaywallOpener(module, secondaryPaywallNavigatorProvider.get())

    companion object {
        @JvmStatic
        fun provideSecondaryPaywallOpener(
            module: NextAppActionsModule,
            secondaryPaywallNavigator: PaywallNavigator
        ): SecondaryPaywallOpenerImpl =
                SecondaryPaywallOpenerImpl(secondaryPaywallNavigator)
    }
}
