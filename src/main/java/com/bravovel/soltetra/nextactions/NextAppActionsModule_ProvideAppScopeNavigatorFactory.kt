/*
 * Builds an AppScopeNavigatorImpl around the Application taken from its provider.
 */
package com.bravovel.soltetra.nextactions

import android.app.Application

import javax.inject.Provider

class NextAppActionsModule_ProvideAppScopeNavigatorFactory(
    private val module: NextAppActionsModule,
    private val appProvider: Provider<Application>
) : Provider<AppScopeNavigatorImpl> {
    override fun get(): AppScopeNavigatorImpl = provideAppScopeNavigator(module, appProvider.get())

    companion object {
        @JvmStatic
        fun provideAppScopeNavigator(
            module: NextAppActionsModule,
            app: Application
        ): AppScopeNavigatorImpl =
                AppScopeNavigatorImpl(app)
    }
}
