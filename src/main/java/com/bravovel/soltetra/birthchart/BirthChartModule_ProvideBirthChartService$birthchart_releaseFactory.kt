package com.bravovel.soltetra.birthchart

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.SoltetraApi

import dagger.internal.Provider

internal class `BirthChartModule_ProvideBirthChartService$birthchart_releaseFactory`(
    private val instance: BirthChartModule,
    private val birthChartDaoProvider: Provider<BirthChartDao>,
    private val apiProvider: Provider<SoltetraApi>,
    private val birthChartPrefsProvider: Provider<BirthChartPrefs>,
    private val appScopeProvider: Provider<AppScope>,
) : Provider<BirthChartServiceImpl> {

    /**
     * Resolves every provider on each call, so each get() builds a new BirthChartServiceImpl.
     */
    override fun get(): BirthChartServiceImpl = provideBirthChartService(
        instance,
        birthChartDaoProvider.get(),
        apiProvider.get(),
        birthChartPrefsProvider.get(),
        appScopeProvider.get(),
    )

    public companion object {
        @JvmStatic
        internal fun provideBirthChartService(
            instance: BirthChartModule,
            birthChartDao: BirthChartDao,
            api: SoltetraApi,
            birthChartPrefs: BirthChartPrefs,
            appScope: AppScope,
        ): BirthChartServiceImpl {
            // Builds the service from the dependencies already resolved. The instance argument is
            // not passed on.
            return BirthChartServiceImpl(birthChartDao, api, birthChartPrefs, appScope)
        }
    }
}
