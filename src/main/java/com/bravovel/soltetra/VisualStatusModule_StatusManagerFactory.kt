/*
 * Provider that builds a VisualStatusManagerImpl for AstrologerVisualStatus from the app scope it
 * supplies. Each get() creates a new instance through the static statusManager.
 */
package com.bravovel.soltetra

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.visualstatus.VisualStatusManagerImpl

import dagger.internal.Provider

class VisualStatusModule_StatusManagerFactory(
    private val appScopeProvider: Provider<AppScope>,
) : Provider<VisualStatusManagerImpl<AstrologerVisualStatus>> {
    override fun get(): VisualStatusManagerImpl<AstrologerVisualStatus> = statusManager(
        appScope = appScopeProvider.get(),
    )

    companion object {
        @JvmStatic
        fun statusManager(appScope: AppScope): VisualStatusManagerImpl<AstrologerVisualStatus> =
            VisualStatusManagerImpl(appScope)
    }
}
