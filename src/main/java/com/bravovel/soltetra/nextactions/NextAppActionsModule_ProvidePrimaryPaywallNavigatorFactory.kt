/*
 * Wraps the AppScopeNavigator taken from its provider in a new PrimaryPaywallNavigatorImpl.
 */
package com.bravovel.soltetra.nextactions

import javax.inject.Provider

class NextAppActionsModule_ProvidePrimaryPaywallNavigatorFactory(
    private val module: NextAppActionsModule,
    private val navigatorProvider: Provider<AppScopeNavigator>
) : Provider<PrimaryPaywallNavigatorImpl> {
    override fun get(): PrimaryPaywallNavigatorImpl = providePrimaryPaywallNavigator(module, navigatorProvider.get())

    companion object {
        @JvmStatic
        fun providePrimaryPaywallNavigator(
            module: NextAppActionsModule,
            navigator: AppScopeNavigator
        ): PrimaryPaywallNavigatorImpl =
                PrimaryPaywallNavigatorImpl(navigator)
    }
}
