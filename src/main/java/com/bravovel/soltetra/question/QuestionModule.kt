/*
 * Hilt module that contributes a BuyingInterruptionStatusUpdater to the app-wide set of
 * LifecycleObserver bindings. It builds the updater from the application scope, the billing
 * service and the question DAO taken from the database.
 */
package com.bravovel.soltetra.question

import androidx.lifecycle.LifecycleObserver
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.room.SoltetraDatabase
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet

@InstallIn(SingletonComponent::class)
@Module
object QuestionModule {

    @Provides
    @IntoSet
    @Reusable
    @JvmStatic
    fun provideBuyingInterruptionStatusUpdater(
            appScope: AppScope,
            billingService: BillingService,
            db: SoltetraDatabase
    ): LifecycleObserver {
        return BuyingInterruptionStatusUpdater(
                appScope,
                billingService,
                db.questionDao()
        )
    }
}
