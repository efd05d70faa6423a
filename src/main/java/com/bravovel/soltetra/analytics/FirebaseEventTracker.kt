/*
 * Forwards app analytics events to Firebase Analytics: donation clicks, screen views, sign-ups
 * and, depending on a config mode, subscription purchases. Construction also starts an
 * asynchronous lookup of the Firebase app instance ID and stores it in DevicePrefs.
 * IdentifyCustomer events are accepted but logged nowhere.
 */
package com.bravovel.soltetra.analytics

import android.os.Bundle
import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.billing.StoreProduct
import com.bravovel.soltetra.chat.DonationClickParams
import com.bravovel.soltetra.device.DevicePrefs
import com.bravovel.soltetra.server.AdNetworkPurchaseLogMode
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.time.Instant
import mu.KotlinLogging
import splitties.preferences.edit

class FirebaseEventTracker(
    val appConfigSource: AppConfigSource
) : EventsTracker {

    private val log = KotlinLogging.logger {}

    val firebaseAnalytics = Firebase.analytics

    /**
     * runCatching only catches exceptions thrown while requesting the ID. Failures of the
     * asynchronous task reach the failure listener instead. Both paths only log a warning.
     */
    init {
        // Save the appInstanceId when it differs from the stored one
        runCatching {
            firebaseAnalytics.appInstanceId
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
                    // Writing only on a change means updateTimestamp records when the ID last
                    // changed, not every launch.
                    if (it != DevicePrefs.firebaseAppInstanceId) {
                        DevicePrefs.edit {
                            firebaseAppInstanceId = it
                            updateTimestamp = Instant.now().toEpochMilli()
                        }
                    }
                }
                .addOnFailureListener(TaskExecutors.MAIN_THREAD) {
                    log.warn ( it ) { "Error get firebase appInstanceId" }
                }
        }.exceptionOrNull()?.let {
            log.warn ( it ) { "Error get firebase appInstanceId" }
        }
    }

    override fun trackEvent(params: DonationClickParams) {
        // The params object serves as the block that fills the bundle, so it decides which keys
        // are sent.
        val eventParams = Bundle().apply(params)
        firebaseAnalytics.logEvent("donation_button_click", eventParams)
    }

    override fun trackScreenEvent(event: ScreenEvent) {
        val eventParams = Bundle()
            .apply {
                // Only destinationName is sent. ScreenEvent's screenName and destinationId are not
                // included.
                putString(FirebaseAnalytics.Param.SCREEN_NAME, event.destinationName)
            }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    override fun trackEvent(event: Event) {
        with(firebaseAnalytics) {
            when (event) {
                is PurchaseEvent -> {
                    // "subscribe" is logged only when the mode is ALL_EXCEPT_TRIAL and the product
                    // is a SUBSCRIPTION. Any other mode or product type logs nothing. It is sent
                    // without parameters, so purchaseJson never reaches Firebase.
                    if (appConfigSource.current.firebasePurchaseLogMode == AdNetworkPurchaseLogMode.ALL_EXCEPT_TRIAL &&
                        event.storeProduct.type == StoreProduct.Type.SUBSCRIPTION) {
                        logEvent("subscribe", null)
                    }
                }

                is RegistrationCompleteEvent -> logEvent(FirebaseAnalytics.Event.SIGN_UP, null)

                is IdentifyCustomer -> {}
            }
        }
    }
}
