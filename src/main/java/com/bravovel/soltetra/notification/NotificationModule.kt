package com.bravovel.soltetra.notification

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.TimeSynchronization
import com.bravovel.soltetra.server.SoltetraApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Installed in SingletonComponent, so these bindings live for the whole application.
 */
@Module
@InstallIn(SingletonComponent::class)
object NotificationModule {

    /**
     * One NotificationServiceImpl per app; callers only see the NotificationService type.
     */
    @Provides
    @Singleton
    fun notificationService(
        soltetraApi: SoltetraApi,
        notificationDao: NotificationDao,
        appScope: AppScope,
        timeSynchronization: TimeSynchronization
    ): NotificationService = NotificationServiceImpl(
        soltetraApi = soltetraApi,
        notificationDao = notificationDao,
        appScope = appScope,
        timeSynchronization = timeSynchronization
    )
}
