/*
 * Hilt hands the service to service() and then calls build, which creates the service component
 * over the singleton component. The component then fills FcmListeningService's fields from the
 * singleton component's providers.
 */
package com.bravovel.soltetra

import android.app.Service
import com.bravovel.soltetra.notification.NotificationModule
import com.bravovel.soltetra.notification.NotificationTokenListener
import com.bravovel.soltetra.notification.fcm.FcmListeningService
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.internal.Preconditions

/** Builds the service component for one service. */
internal class `DaggerAstrologerApp_HiltComponents_SingletonC$ServiceCBuilder`(
    @JvmField val singletonCImpl: DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl
) : ServiceComponentBuilder {
    @JvmField var service: Service? = null

    override fun service(service: Service): ServiceComponentBuilder {
        // A null service fails here at once with a NullPointerException.
        this.service = Preconditions.checkNotNull(service)
        return this
    }

    override fun build(): `DaggerAstrologerApp_HiltComponents_SingletonC$ServiceCImpl` {
        // Throws IllegalStateException when service() was not called first.
        Preconditions.checkBuilderRequirement(service, Service::class.java)
        return `DaggerAstrologerApp_HiltComponents_SingletonC$ServiceCImpl`(singletonCImpl)
    }
}

/** Service component: injects FcmListeningService (CRM listener, notification service, token listener). */
internal class `DaggerAstrologerApp_HiltComponents_SingletonC$ServiceCImpl`(
    @JvmField val singletonCImpl: DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl
) : `AstrologerApp_HiltComponents$ServiceC`() {

    override fun injectFcmListeningService(fcmListeningService: FcmListeningService) {
        // Fetched once and reused, so the CRM listener and the notificationService field refer to
        // the same notification service object.
        val notificationService = singletonCImpl.notificationServiceProvider.get()
        fcmListeningService.notificationListener = NotificationModule.crmNotificationListener(notificationService)
        fcmListeningService.notificationService = notificationService
        // The device repository receives the new push tokens.
        fcmListeningService.tokenListener = singletonCImpl.deviceRepoProvider.get() as NotificationTokenListener
    }
}
