/*
 * On lifecycle creation, starts two streams that report to AppsFlyer and Firebase Analytics: one
 * watches profile completeness from the customer profile DAO, the other collects purchases from
 * the billing service. A flag in ProfilePrefs links the profile events, so sign-up fires once per
 * change to complete.
 */
package com.bravovel.soltetra

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.BillingClient
import com.bravovel.soltetra.appsflyer.AppsFlyerTracker
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.customer.CustomerProfileDao
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AppsFlyerTrackHelper(
    val appScope: AppScope,
    val appsFlyerTracker: AppsFlyerTracker,
    val billingService: BillingService,
    val customerProfileDao: CustomerProfileDao,
    val firebaseAnalytics: FirebaseAnalytics,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        customerProfileDao.observeUnSyncDetails()
            .map { profile ->
                profile.isComplete()
            }.subscribeOn(Schedulers.io())
            .subscribe({ isComplete ->
                if (isComplete) {
                    // The flag means repeated complete emissions send the events only on the first
                    // one after an incomplete state.
                    if (!ProfilePrefs.isAppsFlyerProfileCompleteTracked) {
                        ProfilePrefs.isAppsFlyerProfileCompleteTracked = true
                        appsFlyerTracker.trackFirstProfileComplete()
                        firebaseAnalytics.logEvent("sign_up", null)
                    }
                } else {
                    // Clearing the flag lets a later return to complete be reported again.
                    ProfilePrefs.isAppsFlyerProfileCompleteTracked = false
                }
            })

        appScope.launch {
            billingService.observePurchaseFact()
                .collect {
                    val isSubscription = it.skuDetails.type == BillingClient.SkuType.SUBS
                    val sku = it.skuDetails.sku
                    // Converts micros to currency units, e.g. 4990000 micros gives 4.99.
                    val price = it.skuDetails.priceAmountMicros / 1_000_000.00
                    val currency = it.skuDetails.priceCurrencyCode
                    // Subscriptions and one-time products go to separate tracker events.
                    if (isSubscription) {
                        appsFlyerTracker.trackSubscription(sku, price, currency)
                    } else {
                        appsFlyerTracker.trackInAppPurchase(sku, price, currency)
                    }
                }
        }
    }
}
