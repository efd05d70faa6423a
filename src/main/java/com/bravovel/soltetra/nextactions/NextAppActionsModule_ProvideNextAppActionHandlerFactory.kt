/*
 * Assembles a NextAppActionHandlerImpl from the app scope, the next-action service and the
 * show-paywall action. get() resolves the three dependencies in the constructor's parameter order.
 * It passes them, together with the held module, to the companion function, which calls the
 * constructor directly.
 */
package com.bravovel.soltetra.nextactions

import com.bravovel.soltetra.core.AppScope

import javax.inject.Provider

class NextAppActionsModule_ProvideNextAppActionHandlerFactory(
    private val module: NextAppActionsModule,
    private val appScopeProvider: Provider<AppScope>,
    private val nextAppActionServiceProvider: Provider<NextAppActionService>,
    private val paywallAppActionProvider: Provider<ShowPaywallAppAction>
) :
		Provider<NextAppActionHandlerImpl> {
    /**
     * A new handler is built on every call; whether one instance is shared depends on how the
     * caller scopes this provider.
     */
    override fun get(): NextAppActionHandlerImpl =
            provideNextAppActionHandler(
                    module,
                    appScopeProvider.get(),
                    nextAppActionServiceProvider.get(),
                    paywallAppActionProvider.get()
            )

    companion object {
        @JvmStatic
        fun provideNextAppActionHandler(
            module: NextAppActionsModule,
            appScope: AppScope,
            nextAppActionService: NextAppActionService,
            paywallAppAction: ShowPaywallAppAction
        ): NextAppActionHandlerImpl =
                NextAppActionHandlerImpl(
                        appScope, nextAppActionService, paywallAppAction
                )
    }
}
