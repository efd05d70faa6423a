/*
 * Hilt module in the singleton component. It builds one BirthChartServiceImpl and exposes it as
 * BirthChartService. It also adds that same instance to the ChangesListener and
 * SuspendableNetworkJobSource sets. A further profile-delete listener clears every birth chart
 * table through the DAO.
 */
package com.bravovel.soltetra.birthchart

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import dagger.Provides
import dagger.multibindings.IntoSet

import mu.KotlinLogging

@InstallIn(SingletonComponent::class)
@Module
class BirthChartModule {

    /**
     * Singleton scope makes the three bindings below share this single instance.
     */
    @Provides
    @Singleton
    fun provideBirthChartService(
        birthChartDao: BirthChartDao,
        api: SoltetraApi,
        birthChartPrefs: BirthChartPrefs,
        appScope: AppScope,
    ): BirthChartServiceImpl = BirthChartServiceImpl(birthChartDao, api, birthChartPrefs, appScope)

    /**
     * BirthChartPrefs is provided as the same object each time.
     */
    @Provides
    fun provideBirthChartPrefs(): BirthChartPrefs = BirthChartPrefs

    @Provides
    fun birthChartService(service: BirthChartServiceImpl): BirthChartService = service

    /**
     * IntoSet adds the service to a set that other modules can also add to.
     */
    @Provides
    @IntoSet
    fun birthChartChangesListener(service: BirthChartServiceImpl): ChangesListener = service

    @Provides
    @IntoSet
    fun birthChartNetworkJob(service: BirthChartServiceImpl): SuspendableNetworkJobSource = service

    @Provides
    @IntoSet
    fun provideOnProfileDeleteListenerForHoroscope(birthChartDao: BirthChartDao): OnProfileDeleteListener =
        object : OnProfileDeleteListener {
            private val log = KotlinLogging.logger {}

            override suspend fun profileWasDeleted() {
                log.info { "Delete profile clear birth chart info" }
                // deleteAllData clears charts, readings and share facts in one transaction.
                birthChartDao.deleteAllData()
            }

            override val deleteProfilePriority: Int
                get() = 1
        }
}
