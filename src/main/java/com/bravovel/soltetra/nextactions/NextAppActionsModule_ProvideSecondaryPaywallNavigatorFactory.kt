/*
 * Wraps the AppScopeNavigator taken from its provider in a new SecondaryPaywallNavigatorImpl.
 */
package com.bravovel.soltetra.nextactions

import javax.inject.Provider

class NextAppActionsModule_ProvideSecondaryPaywallNavigatorFactory(
    private val module: NextAppActionsModule,
    private val navigatorProvider: Provider<AppScopeNavigator>
) :
		Provider<SecondaryPaywallNavigatorImpl> {
    override fun get(): SecondaryPaywallNavigatorImpl =
            provideSecondaryPaywallNavigator(module, navigatorProvider.get())

    companion object {
        @JvmStatic
        fun provideSecondaryPaywallNavigator(
            module: NextAppActionsModule,
            navigator: AppScopeNavigator
        ): SecondaryPaywallNavigatorImpl =
                SecondaryPaywallNavigatorImpl(navigator)
    }
}
