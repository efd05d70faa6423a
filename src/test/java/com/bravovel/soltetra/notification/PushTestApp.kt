/*
 * Takes the place of the app's generated Hilt component. generatedComponent() returns an object
 * that builds service components, injects ExponeaNotificationReceiver and supplies the upload
 * worker's DAO and API. Its builder hands each service one ServiceComponent that injects
 * FcmListeningService. All of these read the lateinit fields when injection happens, so a test
 * must set notificationService, notificationDao and soltetraApi before it creates a service or
 * receiver, or the read throws UninitializedPropertyAccessException.
 */
package com.bravovel.soltetra.notification

import android.app.Application
import android.app.Service
import androidx.work.Configuration
import com.bravovel.soltetra.notification.fcm.FcmListeningService
import com.bravovel.soltetra.notification.fcm.FcmListeningService_GeneratedInjector
import com.bravovel.soltetra.server.SoltetraApi
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The application of the push tests: in the place of the app's Hilt component, it hands the receivers, the
 * FCM service and the upload worker the objects a test sets (the way the component injects them).
 */
class PushTestApp : Application(), GeneratedComponentManager<Any>, Configuration.Provider {
    /** Work is queued but never run here: the tests run PushDeliveryUploadWorker themselves. */
    override val workManagerConfiguration: Configuration =
        Configuration.Builder().setExecutor { }.setTaskExecutor { }.build()

    lateinit var notificationService: NotificationService
    lateinit var notificationDao: NotificationDao
    lateinit var soltetraApi: SoltetraApi
    /**
     * Each token FcmListeningService passes to its token listener is appended here for tests to
     * read.
     */
    val newTokens = mutableListOf<String>()

    private val component = object : GeneratedComponent, ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        ExponeaNotificationReceiver_GeneratedInjector, PushDeliveryUploadWorkerDependency {
        override fun serviceComponentBuilder() = object : ServiceComponentBuilder {
            // The given service is ignored, and build() returns the same serviceComponent for
            // every service.
            override fun service(service: Service) = this
            override fun build(): ServiceComponent = serviceComponent
        }

        override fun injectExponeaNotificationReceiver(exponeaNotificationReceiver: ExponeaNotificationReceiver) {
            exponeaNotificationReceiver.notificationService = notificationService
        }

        // These are read on each call, so the worker gets whatever DAO and API the test last set.
        override fun notificationDao() = this@PushTestApp.notificationDao
        override fun soltetraApi() = this@PushTestApp.soltetraApi
    }

    private val serviceComponent = object : ServiceComponent, FcmListeningService_GeneratedInjector {
        override fun injectFcmListeningService(fcmListeningService: FcmListeningService) {
            fcmListeningService.notificationService = notificationService
            // Throws ClassCastException if the service a test set does not also implement
            // CrmNotificationListener.
            fcmListeningService.notificationListener = notificationService as CrmNotificationListener
            fcmListeningService.tokenListener = object : NotificationTokenListener {
                override fun onNewToken(token: String) { newTokens += token }
            }
        }
    }

    /**
     * Hilt's generated base classes fetch this object and cast it to the injector interfaces they
     * need, so component must implement each of them.
     */
    override fun generatedComponent(): Any = component
}
