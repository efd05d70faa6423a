/*
 * Builds one SharingServiceImpl in the singleton component and exposes that object both as
 * SharingService and in the network-job set.
 */
package com.bravovel.soltetra.freecontent

import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import javax.inject.Singleton

/**
 * Shares of free content: recorded in Room and sent as POST content/share/{id} by the network job.
 */
@InstallIn(SingletonComponent::class)
@Module
object CommonContentModule {

    @Provides
    @Singleton
    fun sharingContentService(sharingDao: SharingDao, soltetraApi: SoltetraApi): SharingServiceImpl =
        SharingServiceImpl(sharingDao, soltetraApi)

    @Provides
    fun sharingService(service: SharingServiceImpl): SharingService = service

    /**
     * This adds the service to the SuspendableNetworkJobSource set, alongside other modules' jobs.
     */
    @Provides
    @IntoSet
    fun sharingNetworkJob(service: SharingServiceImpl): SuspendableNetworkJobSource = service
}
