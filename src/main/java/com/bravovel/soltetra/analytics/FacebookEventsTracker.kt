/*
 * Sends registration and in-app purchase events to the Facebook SDK and turns the SDK on or off as
 * the app config changes. The constructor collects the config flow in appScope, where two atomic
 * flags turn each on/off change into a single initialization or deinitialization pass. It also
 * copies the SDK's anonymous device ID into DevicePrefs. Each trackEvent call checks the current
 * config's facebookOn and then FacebookSdk.isInitialized before logging through the shared lazy
 * AppEventsLogger.
 */
package com.bravovel.soltetra.analytics

import android.app.Application
import com.bravovel.soltetra.analytics.Event
import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.billing.StoreProduct
import com.bravovel.soltetra.chat.DonationClickParams
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.device.DevicePrefs
import com.bravovel.soltetra.server.AdNetworkPurchaseLogMode
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.facebook.applinks.AppLinkData
import java.math.BigDecimal
import java.time.Instant
import java.util.Currency
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import mu.KLogger
import mu.KotlinLogging
import splitties.init.appCtx
import splitties.preferences.edit

class FacebookEventsTracker(
    val appConfigSource: AppConfigSource,
    appScope: AppScope,
) : EventsTracker {
    val log: KLogger = KotlinLogging.logger {}

    /**
     * Works with facebookDeInitialized to record which transition last ran, and each branch resets
     * the other flag, so config emissions on, on, off, on run initialization, nothing,
     * deinitialization, initialization.
     */
    private val facebookInitialized = AtomicBoolean(false)
    private val facebookDeInitialized = AtomicBoolean(false)

    /**
     * Lazy, so the logger is only created when the first registration or purchase event is logged.
     */
    private val appEventsLogger by lazy { AppEventsLogger.newLogger(appCtx) }

    init {
        FacebookSdk.setIsDebugEnabled(false)

        // The config is collected inside appScope, so the SDK keeps being switched for as long as
        // that scope and the flow keep emitting.
        appScope.launch {
            log.info { "Starting Facebook SDK integration" }
            appConfigSource.appConfigFlow().collect {
                // compareAndSet lets only the first "on" emission at start or after a
                // deinitialization run this block, so repeated "on" values skip it.
                if (it.facebookOn && facebookInitialized.compareAndSet(false, true)) {
                    facebookDeInitialized.set(false)
                    log.info { "initializing Facebook SDK" }
                    try {
                        FacebookSdk.setAutoInitEnabled(true)
                        FacebookSdk.fullyInitialize()
                        FacebookSdk.setAdvertiserIDCollectionEnabled(true)
                        FacebookSdk.setAutoLogAppEventsEnabled(true)
                        AppEventsLogger.activateApp(appCtx as Application)
                        // The handler is given this tracker so it can cast back to it and write to
                        // this tracker's log.
                        AppLinkData.fetchDeferredAppLinkData(appCtx, FacebookAppLinkHandler(this@FacebookEventsTracker))
                    } catch (tr: Throwable) {
                        log.warn(tr) { "Error on Facebook SDK initialization" }
                    }
                } else if (!it.facebookOn && facebookDeInitialized.compareAndSet(false, true)) {
                    facebookInitialized.set(false)
                    log.info { "deInitializing Facebook SDK" }
                    try {
                        FacebookSdk.setAutoInitEnabled(false)
                        FacebookSdk.setAutoLogAppEventsEnabled(false)
                        FacebookSdk.setAdvertiserIDCollectionEnabled(false)
                    } catch (tr: Throwable) {
                        log.warn(tr) { "Error on Facebook SDK deInitialization" }
                    }
                }
            }
        }
        // Handle Facebook anon ID
        try {
            val facebookAnonId = AppEventsLogger.getAnonymousAppDeviceGUID(appCtx)
            // Only a changed ID is written, and updateTimestamp is set in the same edit so the two
            // values change together.
            if (facebookAnonId != DevicePrefs.facebookAnonId) {
                DevicePrefs.edit {
                    DevicePrefs.facebookAnonId = facebookAnonId
                    DevicePrefs.updateTimestamp = Instant.now().toEpochMilli()
                }
            }
        } catch (tr: Throwable) {
            log.warn(tr) { "Error get facebook anonId" }
        }
    }

    override fun trackEvent(event: Event) {
        // The check reads the latest config value rather than the init flags, so the isInitialized
        // checks below are still needed to skip events while the SDK is not set up.
        if (appConfigSource.current.facebookOn) {
            when (event) {
                is PurchaseEvent -> {
                    // Purchases are logged only in ALL_EXCEPT_TRIAL mode and only for IN_APP
                    // products, and every other mode or product type is dropped here.
                    if (appConfigSource.current.facebookPurchaseLogMode == AdNetworkPurchaseLogMode.ALL_EXCEPT_TRIAL &&
                        event.storeProduct.type == StoreProduct.Type.IN_APP
                    ) {
                        try {
                            if (FacebookSdk.isInitialized()) {
                                val storeProduct = event.storeProduct
                                // Scale 6 turns micros into the price, so 1990000 micros becomes
                                // 1.990000. A null amount logs 0, and an unrecognized currency
                                // code throws, which the catch below logs.
                                appEventsLogger.logPurchase(BigDecimal.valueOf(storeProduct.priceAmountMicros ?: 0L, 6), Currency.getInstance(storeProduct.priceCurrencyCode))
                            }
                        } catch (e: Exception) {
                            log.warn(e) { "Something goes for purchase tracking" }
                        }
                    }
                }
                is RegistrationCompleteEvent -> {
                    log.info { "FB track profile complete" }
                    try {
                        if (FacebookSdk.isInitialized()) {
                            appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION)
                        }
                    } catch (e: Exception) {
                        log.warn(e) { "Error log Facebook registration event" }
                    }
                }
                is IdentifyCustomer -> { }
                else -> { }
            }
        }
    }

    override fun trackEvent(params: DonationClickParams) {
        appConfigSource.current
    }

    override fun trackScreenEvent(event: ScreenEvent) {
    }
}
