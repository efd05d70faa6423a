/*
 * Hilt bindings for notifications. One NotificationServiceImpl singleton is built and then
 * exposed, by casting, as a CRM listener, a lifecycle observer and a network job source.
 */
package com.bravovel.soltetra.notification

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.TimeSynchronization
import com.bravovel.soltetra.server.SoltetraApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import androidx.lifecycle.LifecycleObserver
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NotificationModule {

    /**
     * Singleton scope makes every cast below return this same instance, so all roles share one
     * service state.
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

    // The one service also takes the pushes (FcmListeningService), follows the app's foreground
    // state and uploads the delivery and tap facts.
    @Provides
    fun crmNotificationListener(service: NotificationService): CrmNotificationListener =
        service as CrmNotificationListener

    /**
     * IntoSet adds the service to the app-wide set of lifecycle observers. Each cast here throws
     * ClassCastException if the implementation lacks that interface.
     */
    @Provides
    @IntoSet
    fun fcmAppLifecycleObserver(service: NotificationService): LifecycleObserver =
        service as LifecycleObserver

    /**
     * Adds the same instance to the set of network job sources.
     */
    @Provides
    @IntoSet
    fun networkJob(service: NotificationService): SuspendableNetworkJobSource =
        service as SuspendableNetworkJobSource
}
