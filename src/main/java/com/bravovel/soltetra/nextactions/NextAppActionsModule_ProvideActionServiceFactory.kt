package com.bravovel.soltetra.nextactions

import com.bravovel.soltetra.core.AppScope

import javax.inject.Provider

/**
 * Builds the next-action service on the app scope (one per get(); the component keeps it single).
 */
class NextAppActionsModule_ProvideActionServiceFactory(
    private val module: NextAppActionsModule,
    private val appScopeProvider: Provider<AppScope>,
) : Provider<NextAppActionService> {
    override fun get(): NextAppActionService = provideActionService(module, appScopeProvider.get())

    companion object {
        @JvmStatic
        fun provideActionService(module: NextAppActionsModule, appScope: AppScope): NextAppActionService =
            NextAppActionServiceImpl(appScope)
    }
}
