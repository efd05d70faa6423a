/*
 * Hilt module that gives the app one instance each of the server purchase synchronizer and the
 * Google Play billing service. Both take a PurchaseDao from the dependency graph, and the
 * synchronizer also gets the API client, the visual status manager and the events tracker.
 */
package com.bravovel.soltetra.billing

import android.app.Application

import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.analytics.EventsTracker
import com.bravovel.soltetra.billing.play.GooglePlayBillingService
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.visualstatus.VisualStatusManager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object BillingModule {

    @Singleton
    @Provides
    internal fun billingServerSynchronization(
        purchaseDao: PurchaseDao,
        soltetraApi: SoltetraApi,
        visualStatusManager: VisualStatusManager<AstrologerVisualStatus>,
        appEventsTracker: EventsTracker
    ): ServerPurchaseSynchronization {
        return ServerPurchaseSynchronization(
            purchaseDao,
            soltetraApi,
            visualStatusManager,
            appEventsTracker
        )
    }

    /**
     * The declared return type is the concrete GooglePlayBillingService, so this binding answers
     * requests for that type only.
     */
    @Singleton
    @Provides
    fun billingService(
        app: Application,
        purchaseDao: PurchaseDao,
        appScope: AppScope
    ): GooglePlayBillingService {
        return GooglePlayBillingService(app, purchaseDao, appScope)
    }
}
