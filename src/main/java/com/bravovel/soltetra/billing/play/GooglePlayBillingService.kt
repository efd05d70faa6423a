/*
 * Wraps the Play BillingClient behind BillingService, with the purchase table as the shared store.
 * Construction tracks the resumed activity and starts the connection. Each setup that reports OK
 * starts the product-details and confirmation observers, only the first time, and re-reads current
 * purchases and history into the DAO. buyInApp and buySubscription find ProductDetails, from the
 * cache or through a Play query, pick an offer and launch the flow on the tracked activity. They
 * then wait on billingFlowResult, which the purchase listener feeds through handlePurchasesUpdated
 * on the app scope.
 */
package com.bravovel.soltetra.billing.play

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.bravovel.soltetra.billing.BillingBuyResult
import com.bravovel.soltetra.billing.BillingException
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.billing.BillingUnavailableException
import com.bravovel.soltetra.billing.ItemAlreadyOwnedException
import com.bravovel.soltetra.billing.PendingItemInProgressException
import com.bravovel.soltetra.billing.Purchase
import com.bravovel.soltetra.billing.PurchaseDao
import com.bravovel.soltetra.billing.PurchaseState
import com.bravovel.soltetra.billing.StoreProduct
import com.bravovel.soltetra.billing.StoreHistoryPurchase
import com.bravovel.soltetra.billing.StoreProductEntity
import com.bravovel.soltetra.billing.StorePurchase
import com.bravovel.soltetra.billing.SubscriptionNotSupported
import com.bravovel.soltetra.billing.findOfferByTags
import com.bravovel.soltetra.core.AppScope
import java.lang.ref.WeakReference
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import mu.KLogger
import mu.KotlinLogging

/**
 * The app's Google Play Billing client: connects, keeps the actual products' details in the
 * database, launches purchase flows on the resumed activity, saves the purchases Play reports and
 * confirms (acknowledges or consumes) those the server has received.
 */
class GooglePlayBillingService(
    app: Application,
    internal val purchaseDao: PurchaseDao,
    private val appScope: AppScope,
) : BillingService, DefaultLifecycleObserver {

    internal val log: KLogger = KotlinLogging.logger {}

    /** Every result that ends a purchase flow, emitted after its purchases are saved. */
    internal val billingFlowResult = MutableSharedFlow<BillingResult>()

    /**
     * Allows at most one purchase flow at a time; launch sets it and clears it in its finally
     * block.
     */
    private val billingFlowInProgress = AtomicBoolean(false)
    /**
     * Filled by queryProductDetails; findDetails reads it before asking Play.
     */
    private val productDetailsById = ConcurrentHashMap<String, ProductDetails>()
    /**
     * Setup can finish OK again after a reconnect, and this flag keeps the two observers from
     * being launched a second time.
     */
    private val observersStarted = AtomicBoolean(false)
    /**
     * Held weakly so this long-lived service does not keep a finished activity alive. It is null
     * whenever no tracked activity is resumed.
     */
    private var resumedActivity = WeakReference<Activity>(null)

    /**
     * Play calls the listener outside any coroutine, so the suspend handling is launched on
     * appScope.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(app)
        .setListener { result, purchases -> appScope.launch { handlePurchasesUpdated(result, purchases) } }
        .enablePendingPurchases()
        .build()

    init {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                resumedActivity = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                // The field is cleared only when the paused activity is the one being tracked, so
                // a pause that arrives after another activity's resume leaves that newer activity
                // in place.
                if (resumedActivity.get() === activity) resumedActivity = WeakReference(null)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
        // Products and purchases load only after setup reports OK.
        connect()
    }

    private fun connect() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                log.info { "Billing setup finished: ${describe(billingResult)}" }
                // A failed setup is only logged. The client connects again only when
                // handleBillingClientResult later sees SERVICE_DISCONNECTED.
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
                if (observersStarted.compareAndSet(false, true)) {
                    appScope.launch { observeActualStoreProductDetails() }
                    appScope.launch { observePurchasesNeedsConfirmation() }
                }
                // Unlike the observers, these queries run on every successful setup, including
                // after a reconnect.
                appScope.launch { queryPurchases() }
                appScope.launch { queryPurchaseHistory() }
            }

            override fun onBillingServiceDisconnected() {
                // Nothing reconnects here. A reconnect happens when a later call returns
                // SERVICE_DISCONNECTED.
                log.warn { "Billing service disconnected" }
            }
        })
    }

    /**
     * Gives text of the form "code <responseCode> (<debugMessage>)", used in logs and exception
     * messages.
     */
    internal fun describe(result: BillingResult): String =
        "code ${result.responseCode} (${result.debugMessage})"

    /**
     * A null orderId becomes an empty string, and any Play state other than PURCHASED is stored as
     * PENDING.
     */
    internal fun toStorePurchase(purchase: com.android.billingclient.api.Purchase): StorePurchase =
        StorePurchase(
            id = purchase.purchaseToken,
            orderId = purchase.orderId ?: "",
            storeProductIds = purchase.products,
            purchaseTime = Instant.ofEpochMilli(purchase.purchaseTime),
            state = if (purchase.purchaseState == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED)
                PurchaseState.PURCHASED else PurchaseState.PENDING,
            receipt = purchase.originalJson,
            signature = purchase.signature,
        )

    /** A lost connection is opened again; other results are only logged by the callers. */
    internal fun handleBillingClientResult(result: BillingResult) {
        if (result.responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) connect()
    }

    /** Asks Play for the details of the given products and saves them with their picked offers. */
    internal suspend fun queryProductDetails(products: List<StoreProductEntity>) {
        // Each entity's type is mapped to Play's product type through playType.
        val wanted = products.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it.productId)
                .setProductType(it.type.playType())
                .build()
        }
        // Suspends until Play's callback resumes the coroutine. Cancelling the coroutine ends the
        // wait but not Play's query.
        val (result, details) = suspendCancellableCoroutine { cont ->
            billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(wanted).build()
            ) { r, list -> cont.resume(r to list) }
        }
        // Compares returned with requested; for example "2 of 3" when Play knows only two of the
        // ids.
        log.info { "Product details received: ${describe(result)}, ${details.size} of ${wanted.size}" }
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            handleBillingClientResult(result)
            return
        }
        // Products Play did not return stay out of the cache, so findDetails gives null for them.
        details.forEach { productDetailsById[it.productId] = it }
        purchaseDao.updateStoreOffersDetails(details)
    }

    /** Acknowledges subscriptions and consumes in-app products the server has received. */
    internal suspend fun startObservingDeliveredPurchases(purchases: List<StorePurchase>) {
        for (purchase in purchases) {
            // A purchase counts as a subscription if any of its products is stored as
            // SUBSCRIPTION. Products missing from the table count as in-app and are consumed.
            val isSubscription = purchase.storeProductIds.any {
                purchaseDao.findProductById(it)?.type == StoreProduct.Type.SUBSCRIPTION
            }
            val result: BillingResult = suspendCancellableCoroutine { cont ->
                if (isSubscription) {
                    billingClient.acknowledgePurchase(
                        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.id).build()
                    ) { cont.resume(it) }
                } else {
                    billingClient.consumeAsync(
                        ConsumeParams.newBuilder().setPurchaseToken(purchase.id).build()
                    ) { r, _ -> cont.resume(r) }
                }
            }
            log.info { "Confirm purchase ${purchase.id}: ${describe(result)}" }
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // Only an OK result marks the purchase as confirmed; after a failure it stays
                // unmarked.
                purchaseDao.markPurchaseAsConfirmed(purchase.id)
            } else {
                handleBillingClientResult(result)
            }
        }
    }

    private suspend fun queryPurchases() {
        // In-app purchases are queried before subscriptions, and each type is saved on its own.
        for (type in listOf(BillingClient.ProductType.INAPP, BillingClient.ProductType.SUBS)) {
            val (result, purchases) = suspendCancellableCoroutine { cont ->
                billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(type).build()
                ) { r, list -> cont.resume(r to list) }
            }
            log.info { queryPurchasesMessage(type, result) }
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // A type whose query fails is only logged and saves nothing.
                purchaseDao.saveStorePurchase(purchases.map(this::toStorePurchase), true)
            }
        }
    }

    /** Saves Play's purchase history once, for the history job to send. */
    private suspend fun queryPurchaseHistory() {
        // Once stored history exists, later setups skip the query entirely.
        if (purchaseDao.hasStoreHistoryPurchases()) return
        for (type in listOf(BillingClient.ProductType.INAPP, BillingClient.ProductType.SUBS)) {
            // A null record list becomes empty.
            val (result, records) = suspendCancellableCoroutine { cont ->
                billingClient.queryPurchaseHistoryAsync(
                    QueryPurchaseHistoryParams.newBuilder().setProductType(type).build()
                ) { r, list -> cont.resume(r to list.orEmpty()) }
            }
            log.info { "$type purchase history received: ${describe(result)}" }
            // A failed type is skipped. Whether it is asked again depends on
            // hasStoreHistoryPurchases at the next setup.
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                purchaseDao.saveStoreHistoryPurchase(records.map {
                    StoreHistoryPurchase(it.purchaseToken, it.products, Instant.ofEpochMilli(it.purchaseTime),
                        it.originalJson, it.signature, it.developerPayload)
                })
            }
        }
    }

    override fun observeStoreProducts(): Flow<List<StoreProduct>> = purchaseDao.observeActualStoreProducts()

    override suspend fun buyInApp(productId: String): BillingBuyResult {
        // A product with a pending purchase is refused before any Play call.
        if (purchaseDao.hasPendingPurchase(productId)) {
            return BillingBuyResult.Error(PendingItemInProgressException)
        }
        // Missing details, whether uncached or unknown to Play, end the purchase with
        // BillingUnavailableException.
        val details = findDetails(productId, StoreProduct.Type.IN_APP)
            ?: return BillingBuyResult.Error(BillingUnavailableException("No details of $productId"))
        return launch(details, null, isSubscription = false)
    }

    override suspend fun buySubscription(productId: String, offerTags: List<String>): BillingBuyResult {
        val details = findDetails(productId, StoreProduct.Type.SUBSCRIPTION)
            ?: return BillingBuyResult.Error(BillingUnavailableException("No details of $productId"))
        val stored = purchaseDao.findProductById(productId)
        // Offer choice goes in this order: a base-plan offer matching the given tags, then the
        // stored non-blank offerToken, then Play's first offer, and finally
        // SubscriptionNotSupported. For example, empty offerTags skip straight to the stored
        // token, and a product missing from the table falls to Play's first offer.
        val offerToken = stored?.let {
            if (offerTags.isEmpty()) null
            else details.findOfferByTags(it.basePlanTagsByPriority, offerTags)?.offerToken
        } ?: stored?.offerToken?.takeIf { it.isNotBlank() }
            ?: details.subscriptionOfferDetails?.firstOrNull()?.offerToken
            ?: return BillingBuyResult.Error(SubscriptionNotSupported)
        return launch(details, offerToken, isSubscription = true)
    }

    private suspend fun findDetails(productId: String, type: StoreProduct.Type): ProductDetails? {
        // A cache hit returns without touching the database or Play.
        productDetailsById[productId]?.let { return it }
        val entity = purchaseDao.findProductById(productId)
        // A product in the table costs one Play query; an unknown product only logs a warning and
        // yields null.
        if (entity != null) queryProductDetails(listOf(entity))
        else log.warn { "Product $productId of type $type is not an actual store product" }
        return productDetailsById[productId]
    }

    private suspend fun launch(details: ProductDetails, offerToken: String?, isSubscription: Boolean): BillingBuyResult {
        // This check runs before the flag is taken, so a missing activity never holds the lock.
        val activity = resumedActivity.get()
            ?: return BillingBuyResult.Error(BillingUnavailableException("No screen to show the purchase on"))
        // A call made while another flow runs fails at once with PendingItemInProgressException
        // instead of waiting.
        if (!billingFlowInProgress.compareAndSet(false, true)) {
            return BillingBuyResult.Error(PendingItemInProgressException)
        }
        try {
            val params = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details)
                .apply { if (offerToken != null) setOfferToken(offerToken) }
                .build()
            var launchResult: BillingResult? = null
            // The flow is launched in onSubscription, after the collector is attached, so a result
            // the listener emits right after launch cannot be missed.
            val result = billingFlowResult
                .onSubscription {
                    launchResult = billingClient.launchBillingFlow(
                        activity,
                        BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build()
                    )
                    // A launch that Play rejects at once never reaches the listener, so it is
                    // emitted here; otherwise first() would wait indefinitely.
                    launchResult?.takeIf { it.responseCode != BillingClient.BillingResponseCode.OK }?.let { emit(it) }
                }
                .first()
            log.info { "Billing flow of ${details.productId} ended: ${describe(result)}" }
            // OK means the flow succeeded and USER_CANCELED means the user backed out. Service and
            // billing outages become BillingUnavailableException, and any other code becomes a
            // generic BillingException.
            return when (result.responseCode) {
                BillingClient.BillingResponseCode.OK -> BillingBuyResult.Success
                BillingClient.BillingResponseCode.USER_CANCELED -> BillingBuyResult.UserCanceled
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> BillingBuyResult.Error(ItemAlreadyOwnedException)
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED ->
                    BillingBuyResult.Error(if (isSubscription) SubscriptionNotSupported else BillingException(describe(result), null))
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED ->
                    BillingBuyResult.Error(BillingUnavailableException(describe(result)))
                else -> BillingBuyResult.Error(BillingException(describe(result), null))
            }
        } finally {
            // Cleared on every exit, including cancellation while suspended in first().
            billingFlowInProgress.set(false)
        }
    }

    override fun isBillingFlowInProgress(): Boolean = billingFlowInProgress.get()

    override fun observeLocalPurchases(): Flow<List<Purchase>> = purchaseDao.observeUnsentPurchases()

    override suspend fun waitPendingPurchasesProcessing() {
        // Suspends until the unsent list emits empty, and returns at once if the first list is
        // already empty.
        purchaseDao.observeUnsentPurchases().first { it.isEmpty() }
    }

    /**
     * The when is exhaustive over the app's two types, so a new type fails to compile until it is
     * mapped.
     */
    private fun StoreProduct.Type.playType(): String = when (this) {
        StoreProduct.Type.IN_APP -> BillingClient.ProductType.INAPP
        StoreProduct.Type.SUBSCRIPTION -> BillingClient.ProductType.SUBS
    }
}
