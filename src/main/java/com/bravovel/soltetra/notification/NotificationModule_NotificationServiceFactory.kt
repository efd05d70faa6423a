/*
 * Supplies NotificationService to the dependency graph. get() pulls one instance from each of the
 * four providers and passes them to NotificationModule.notificationService. The static
 * notificationService wraps that result in checkNotNullFromProvides, which throws if the module
 * returns null instead of letting a null enter the graph.
 */
package com.bravovel.soltetra.notification

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.server.TimeSynchronization
import dagger.internal.Preconditions
import dagger.internal.Provider

class NotificationModule_NotificationServiceFactory(
    private val soltetraApiProvider: Provider<SoltetraApi>,
    private val notificationDaoProvider: Provider<NotificationDao>,
    private val appScopeProvider: Provider<AppScope>,
    private val timeSynchronizationProvider: Provider<TimeSynchronization>,
) : Provider<NotificationService> {
    /**
     * Nothing is cached here: each get() asks every provider again and calls the module again.
     */
    override fun get(): NotificationService = notificationService(
        soltetraApiProvider.get(), notificationDaoProvider.get(), appScopeProvider.get(),
        timeSynchronizationProvider.get(),
    )

    companion object {
        // @JvmStatic lets Java callers reach this as a static method of the factory class.
        @JvmStatic
        fun notificationService(
            soltetraApi: SoltetraApi,
            notificationDao: NotificationDao,
            appScope: AppScope,
            timeSynchronization: TimeSynchronization,
        ): NotificationService = Preconditions.checkNotNullFromProvides(
            NotificationModule.notificationService(soltetraApi, notificationDao, appScope, timeSynchronization)
        )
    }
}
