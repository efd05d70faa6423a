package com.bravovel.soltetra.notification

import com.bravovel.soltetra.server.SoltetraApi
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Lets this worker take the DAO and API from the singleton graph.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface PushDeliveryUploadWorkerDependency {
    fun notificationDao(): NotificationDao

    fun soltetraApi(): SoltetraApi
}
