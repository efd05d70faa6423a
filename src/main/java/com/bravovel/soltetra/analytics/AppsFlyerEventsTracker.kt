/*
 * Reports purchase and registration events to AppsFlyer and switches its data collection on or off
 * from remote app config. Construction initializes the SDK in a stopped state. A coroutine on the
 * app scope then follows the config flow and starts or stops the SDK on the main dispatcher, with
 * an atomic flag so each transition runs once. The constructor also stores the current AppsFlyer
 * UID in DevicePrefs when it differs. trackEvent checks the current config on every call and maps
 * purchases to several standard AppsFlyer events through trackPurchase.
 */
package com.bravovel.soltetra.analytics

import com.bravovel.soltetra.analytics.Event
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.billing.StoreProduct
import com.bravovel.soltetra.chat.DonationClickParams
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.device.DevicePrefs
import com.bravovel.soltetra.server.AdNetworkPurchaseLogMode
import java.time.Instant
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mu.KotlinLogging
import splitties.init.appCtx
import splitties.preferences.edit

/**
 * Of the EventsTracker overloads, only the Event one sends anything to AppsFlyer; the
 * DonationClickParams and ScreenEvent ones send nothing.
 */
internal class AppsFlyerEventsTracker(
    private val appConfigSource: AppConfigSource,
    appScope: AppScope
) : EventsTracker {

    private val log = KotlinLogging.logger {}

    init {
        AppsFlyerLib.getInstance().apply {
            init("YOUR_APPSFLYER_DEV_KEY", null, appCtx)
            setAppId(appCtx.packageName)
            setDebugLog(false)
            // The SDK begins stopped, and only the config collector below resumes collection.
            stop(true, appCtx)
        }
        appScope.launch {
            // Local to the collector and records whether the SDK is currently started, so repeated
            // emissions with the same flag cause no repeated stop or start calls.
            val enabled = AtomicBoolean(false)
            appConfigSource.appConfigFlow()
                .collect { appConfig ->
                    delay(1000)
                    log.debug { "appsFlyerOn = ${appConfig.appsFlyerOn}" }
                    val shutdown = !appConfig.appsFlyerOn
                    if (shutdown) {
                        // Stopping only happens after an earlier start; a first emission with
                        // appsFlyerOn false does nothing, because init already stopped the SDK.
                        if (enabled.compareAndSet(true, false)) {
                            // Stop collect data if we currently collect
                            withContext(Dispatchers.Main) {
                                log.info { "Stopped AppsFlyer" }
                                AppsFlyerLib.getInstance().stop(true, appCtx)
                            }
                        }
                    } else {
                        if (enabled.compareAndSet(false, true)) {
                            // Start collect data if we currently do not collect
                            withContext(Dispatchers.Main) {
                                log.info { "Started AppsFlyer" }
                                // Clears the stopped state set in init or by an earlier shutdown
                                // before calling start.
                                AppsFlyerLib.getInstance().stop(false, appCtx)
                                AppsFlyerLib.getInstance().start(appCtx)
                            }
                        }
                    }
                }
        }
        // update AppsFlyerId
        try {
            // This runs once, at construction, outside the coroutine; any exception is logged and
            // leaves the stored id unchanged.
            val appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(appCtx)

            if (appsFlyerId != DevicePrefs.appsFlyerId) {
                // Id and timestamp are written in one edit, so the timestamp marks when the stored
                // id last changed.
                DevicePrefs.edit {
                    DevicePrefs.appsFlyerId = appsFlyerId
                    DevicePrefs.updateTimestamp = Instant.now().toEpochMilli()
                }
            }
        } catch (e: Exception) {
            log.warn(e) { "Error get appsFlyerId" }
        }
    }

    override fun trackEvent(params: DonationClickParams) {
        appConfigSource.current
    }

    override fun trackScreenEvent(event: ScreenEvent) {
    }

    /**
     * Reads appConfigSource.current on each call rather than the collector's flag, so it follows
     * the latest config even while the collector waits in its one-second delay.
     */
    override fun trackEvent(event: Event) {

        if (appConfigSource.current.appsFlyerOn) {
            when (event) {
                is PurchaseEvent -> {
                    // Purchases are logged only in ALL_EXCEPT_TRIAL mode; any other mode skips
                    // every purchase-related event, including add to cart.
                    if (appConfigSource.current.appsFlyerPurchaseLogMode in listOf(AdNetworkPurchaseLogMode.ALL_EXCEPT_TRIAL)) {
                        log.info { "AF track purchase" }
                        val storeProduct = event.storeProduct
                        val isSubscription = StoreProduct.Type.SUBSCRIPTION == storeProduct.type
                        val productId = storeProduct.productId
                        // Converts micros to units, so 4,990,000 becomes 4.99; a missing amount is
                        // logged as 0.0.
                        val price = (storeProduct.priceAmountMicros ?: 0L) / 1000000.0
                        val currency: String = storeProduct.priceCurrencyCode ?: ""
                        // A subscription gives af_purchase then af_subscribe with the same values,
                        // and a one-time product gives af_add_to_wishlist then af_purchase. Either
                        // way af_add_to_cart follows, so one purchase yields three events.
                        if (isSubscription) {
                            log.info { "track purchase" }
                            trackPurchase(
                                eventName = PURCHASE_AF_EVENT_NAME,
                                productId = productId,
                                price = price,
                                currency = currency
                            )
                            log.info { "track subscription" }
                            trackPurchase(
                                eventName = SUBSCRIPTION_AF_EVENT_NAME,
                                productId = productId,
                                price = price,
                                currency = currency
                            )
                        } else {
                            log.info { "track addToWishList" }
                            AppsFlyerLib.getInstance().logEvent(
                                appCtx,
                                ADD_TO_WISH_LIST_EVENT_NAME,
                                mapOf()
                            )
                            log.info { "track purchase" }
                            trackPurchase(
                                eventName = PURCHASE_AF_EVENT_NAME,
                                productId = productId,
                                price = price,
                                currency = currency
                            )
                        }
                        log.info { "track add to cart" }
                        AppsFlyerLib.getInstance().logEvent(
                            appCtx,
                            ADD_TO_CART_EVENT_NAME,
                            mapOf()
                        )
                    }
                }

                is RegistrationCompleteEvent -> {
                    log.info { "AF track profile complete" }
                    log.info { "track profile complete" }
                    // Logs the SDK's standard registration event type with no parameters.
                    AppsFlyerLib.getInstance().logEvent(
                        appCtx,
                        AFInAppEventType.COMPLETE_REGISTRATION,
                        mapOf()
                    )
                }

                is IdentifyCustomer -> {
                }
            }
        }
    }

    private companion object {

        /**
         * Passed directly to logEvent. Purchase and subscribe carry values built by trackPurchase,
         * while the wishlist and cart events carry an empty map.
         */
        const val PURCHASE_AF_EVENT_NAME: String = "af_purchase"
        const val SUBSCRIPTION_AF_EVENT_NAME: String = "af_subscribe"
        const val ADD_TO_WISH_LIST_EVENT_NAME: String = "af_add_to_wishlist"
        const val ADD_TO_CART_EVENT_NAME: String = "af_add_to_cart"

        /**
         * Builds a fresh parameter map for each event, keyed by the SDK's standard parameter
         * names.
         */
        private fun trackPurchase(
            eventName: String,
            productId: String,
            price: Double,
            currency: String
        ) {
            val eventValues = HashMap<String, Any>()
            eventValues[AFInAppEventParameterName.CONTENT_ID] = productId
            eventValues[AFInAppEventParameterName.PRICE] = price
            // Revenue is price scaled by 0.85f, so a price of 4.99 gives a revenue of about 4.24
            // while PRICE keeps 4.99.
            eventValues[AFInAppEventParameterName.REVENUE] = price * 0.85f
            eventValues[AFInAppEventParameterName.CURRENCY] = currency
            AppsFlyerLib.getInstance().logEvent(appCtx, eventName, eventValues)
        }

    }
}
