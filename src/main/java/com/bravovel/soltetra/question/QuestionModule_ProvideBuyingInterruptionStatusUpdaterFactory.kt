/*
 * Supplies a LifecycleObserver backed by BuyingInterruptionStatusUpdater, built from the app
 * scope, the billing service and the question DAO. get() resolves the three providers, and the
 * companion function pulls questionDao() from the database before constructing the updater.
 * Callers therefore see only the LifecycleObserver type, not the concrete updater.
 */
package com.bravovel.soltetra.question

import androidx.lifecycle.LifecycleObserver

import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.room.SoltetraDatabase

import javax.inject.Provider

class QuestionModule_ProvideBuyingInterruptionStatusUpdaterFactory(
    private val appScopeProvider: Provider<AppScope>,
    private val billingServiceProvider: Provider<BillingService>,
    private val dbProvider: Provider<SoltetraDatabase>
) : Provider<LifecycleObserver> {
    override fun get(): LifecycleObserver =
            provideBuyingInterruptionStatusUpdater(
                    appScopeProvider.get(), billingServiceProvider.get(), dbProvider.get()
            )

    companion object {
        @JvmStatic
        fun provideBuyingInterruptionStatusUpdater(
            appScope: AppScope,
            billingService: BillingService,
            db: SoltetraDatabase
        ): LifecycleObserver =
                BuyingInterruptionStatusUpdater(appScope,
                        billingService, db.questionDao()
                )
    }
}
