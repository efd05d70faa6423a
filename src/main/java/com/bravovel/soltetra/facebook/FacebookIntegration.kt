/*
 * Forwards Google Play purchases to Facebook App Events and switches the Facebook SDK on or off to
 * follow the app config. onCreate launches two coroutines on the app scope. The first collects
 * purchase facts from the billing service; while the current config enables Facebook and the SDK
 * reports itself initialized, it passes the purchase and SKU JSON to logPurchase, which builds a
 * parameter bundle and logs a trial, subscription or purchase event. The second collects config
 * updates and enables or disables SDK auto-init, advertiser ID collection and automatic event
 * logging. Two atomic flags keep each switch from running again until the opposite switch has run.
 */
package com.bravovel.soltetra.facebook

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.core.AppScope
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.iap.InAppPurchaseEventManager
import com.facebook.applinks.AppLinkData

import java.math.BigDecimal
import java.util.Currency
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import mu.KotlinLogging

import org.json.JSONObject

import splitties.init.appCtx

class FacebookIntegration(
    private val appConfigSource: AppConfigSource,
    private val appScope: AppScope,
    private val billingService: BillingService,
) : DefaultLifecycleObserver {
    private val log = KotlinLogging.logger {}
    /**
     * The two flags work as a pair: each branch claims its own flag with compareAndSet and clears
     * the other one. For a config sequence on, on, off, on, the SDK is initialized, skipped,
     * deinitialized, then initialized again.
     */
    private val facebookInitialized = AtomicBoolean(false)
    private val facebookDeInitialized = AtomicBoolean(false)

    /**
     * Created on first use, which is the first purchase logged inside logPurchase.
     */
    private val appEventsLogger: AppEventsLogger by lazy {
        AppEventsLogger.newLogger(appCtx)
    }

    override fun onCreate(owner: LifecycleOwner) {
        appScope.launch {
            log.info { "Facebook start observing purchase fact" }
            // The try is inside collect, so a failure on one fact is logged and later facts are
            // still handled.
            billingService.observePurchaseFact().collect { fact ->
                try {
                    val facebookOn = appConfigSource.current.facebookOn
                    // Both conditions are needed because the off branch below never resets
                    // isInitialized, so after a switch-off only facebookOn stops logging.
                    if (facebookOn && FacebookSdk.isInitialized()) {
                        val purchaseData = fact.purchase.originalJson
                        val skuDetails = fact.skuDetails.originalJson
                        // Chooses between the subscription event and the purchase event in
                        // logPurchase; the JSON "type" read there only decides which subs-only
                        // fields go into the bundle.
                        val isSubscription = "subs" == fact.skuDetails.type
                        logPurchase(purchaseData, skuDetails, isSubscription)
                    } else {
                        log.info { "Facebook not allowed to log purchase facebookOn=$facebookOn" }
                    }
                } catch (e: Throwable) {
                    log.warn(e) { "Facebook error log purchase fact" }
                }
            }
        }

        // Disable Facebook SDK debug logging
        FacebookSdk.setIsDebugEnabled(false)

        appScope.launch {
            log.info { "Starting Facebook SDK integration" }

            appConfigSource.appConfigFlow().collect {
                // The flag is claimed before the SDK calls, so if they throw, the flag stays set
                // and later "on" configs do not retry.
                if (it.facebookOn && facebookInitialized.compareAndSet(false, true)) {
                    facebookDeInitialized.set(false)
                    log.info { "initializing Facebook SDK" }

                    try {
                        FacebookSdk.setAutoInitEnabled(true)
                        FacebookSdk.fullyInitialize()
                        FacebookSdk.setAdvertiserIDCollectionEnabled(true)
                        FacebookSdk.setAutoLogAppEventsEnabled(true)

                        // If appCtx is not an Application the cast throws, and the catch below
                        // logs it.
                        AppEventsLogger.activateApp(appCtx as Application)

                        // The deferred app link is only logged and is not used anywhere else.
                        AppLinkData.fetchDeferredAppLinkData(appCtx) { appLinkData ->
                            log.info { "Facebook SDK app link ${if (appLinkData == null) "not available" else "available"}" }
                            log.debug { "Facebook SDK got app link: $appLinkData" }
                        }
                    } catch (e: Throwable) {
                        log.warn(e) { "Error on Facebook SDK initialization" }
                    }
                } else if (!it.facebookOn && facebookDeInitialized.compareAndSet(false, true)) {
                    facebookInitialized.set(false)
                    log.info { "deInitializing Facebook SDK" }

                    // Only these three settings are turned off; fullyInitialize is not undone.
                    try {
                        FacebookSdk.setAutoInitEnabled(false)
                        FacebookSdk.setAutoLogAppEventsEnabled(false)
                        FacebookSdk.setAdvertiserIDCollectionEnabled(false)
                    } catch (e: Throwable) {
                        log.warn(e) { "Error on Facebook SDK deInitialization" }
                    }
                }
            }
        }
    }

    /**
     * Logs a Google Play purchase or subscription to Facebook App Events,
     * built from the purchase and SKU details JSON.
     */
    private fun logPurchase(purchaseData: String, skuDetails: String, isSubscription: Boolean) {
        // getString and getLong throw when productId, purchaseTime, purchaseToken,
        // price_amount_micros or price_currency_code is missing, so the result is null and nothing
        // is logged. The optString fields become empty strings instead.
        val purchaseLoggingParameter = try {
            val purchase = JSONObject(purchaseData)
            val skuDetail = JSONObject(skuDetails)

            val param = Bundle(1)
            param.putCharSequence("fb_iap_product_id", purchase.getString("productId"))
            param.putCharSequence("fb_iap_purchase_time", purchase.getString("purchaseTime"))
            param.putCharSequence("fb_iap_purchase_token", purchase.getString("purchaseToken"))
            param.putCharSequence("fb_iap_package_name", purchase.optString("packageName"))
            param.putCharSequence("fb_iap_product_title", skuDetail.optString("title"))
            param.putCharSequence(
                "fb_iap_product_description",
                skuDetail.optString("description")
            )
            val type: String = skuDetail.optString("type")
            param.putCharSequence("fb_iap_product_type", type)

            if (type == "subs") {
                param.putCharSequence(
                    "fb_iap_subs_auto_renewing",
                    purchase.optBoolean("autoRenewing", false).toString()
                )
                param.putCharSequence(
                    "fb_iap_subs_period",
                    skuDetail.optString("subscriptionPeriod")
                )
                param.putCharSequence(
                    "fb_free_trial_period", skuDetail.optString("freeTrialPeriod")
                )
                // The intro price fields are added only when the cycle count is present and not
                // empty.
                val introductoryPriceCycles = skuDetail.optString("introductoryPriceCycles")
                if (introductoryPriceCycles.isNotEmpty()) {
                    param.putCharSequence(
                        "fb_intro_price_amount_micros",
                        skuDetail.optString("introductoryPriceAmountMicros")
                    )
                    param.putCharSequence("fb_intro_price_cycles", introductoryPriceCycles)
                }
            }

            val priceAmountMicros = skuDetail.getLong("price_amount_micros")
            // Micros are divided by one million, so 4990000 becomes 4.99. The value goes through a
            // double, so the BigDecimal holds the double's binary value, not the exact decimal.
            val price = priceAmountMicros.toDouble().div(1000000.0)
            val purchaseAmount = BigDecimal(price)
            // An unknown currency code makes getInstance throw, which also gives a null result.
            val currency = Currency.getInstance(skuDetail.getString("price_currency_code"))
            PurchaseLoggingParameters(purchaseAmount, currency, param)
        } catch (e: Throwable) {
            log.warn(e) { "Error parsing in-app subscription data." }
            null
        }

        if (purchaseLoggingParameter != null) {
            if (isSubscription) {
                val eventName =
                    if (InAppPurchaseEventManager.hasFreeTrialPeirod(skuDetails))
                        AppEventsConstants.EVENT_NAME_START_TRIAL
                    else
                        AppEventsConstants.EVENT_NAME_SUBSCRIBE

                val purchaseAmount = purchaseLoggingParameter.purchaseAmount
                val currency = purchaseLoggingParameter.currency
                val param = purchaseLoggingParameter.param
                try {
                    // logEvent takes no currency argument, so the currency code goes into the
                    // bundle; logPurchase below takes the currency directly.
                    param.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency.currencyCode)
                    appEventsLogger.logEvent(eventName, purchaseAmount.toDouble(), param)
                    // Each logged event is flushed right away instead of waiting for the SDK's
                    // batching.
                    appEventsLogger.flush()
                } catch (e: Throwable) {
                    log.warn(e) { "Facebook error log subscription" }
                }
            } else {
                val purchaseAmount = purchaseLoggingParameter.purchaseAmount
                val currency = purchaseLoggingParameter.currency
                val param = purchaseLoggingParameter.param
                try {
                    appEventsLogger.logPurchase(purchaseAmount, currency, param)
                    appEventsLogger.flush()
                } catch (e: Throwable) {
                    log.warn(e) { "Facebook error log purchase" }
                }
            }
        }
    }

    /**
     * Carries the parsed amount, currency and bundle from the parsing try block to the logging
     * step.
     */
    class PurchaseLoggingParameters(
        var purchaseAmount: BigDecimal,
        var currency: Currency,
        var param: Bundle
    )
}
