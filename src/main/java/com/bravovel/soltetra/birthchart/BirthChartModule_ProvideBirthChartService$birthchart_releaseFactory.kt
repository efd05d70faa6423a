/*
 * Dagger provider that builds BirthChartServiceImpl by handing the module its four dependencies.
 * Each get() call calls get() on every provider at that moment and passes the results, in
 * constructor order, to the static helper. The helper only delegates to
 * BirthChartModule.provideBirthChartService, so any scoping or reuse is left to the providers and
 * the module.
 */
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

    override fun get(): BirthChartServiceImpl = `provideBirthChartService$birthchart_release`(
        instance,
        birthChartDaoProvider.get(),
        apiProvider.get(),
        birthChartPrefsProvider.get(),
        appScopeProvider.get(),
    )

    public companion object {
        @JvmStatic
        fun `provideBirthChartService$birthchart_release`(
            instance: BirthChartModule,
            birthChartDao: BirthChartDao,
            api: SoltetraApi,
            birthChartPrefs: BirthChartPrefs,
            appScope: AppScope,
        ): BirthChartServiceImpl {
            return instance.provideBirthChartService(birthChartDao, api, birthChartPrefs, appScope)
        }
    }
}
