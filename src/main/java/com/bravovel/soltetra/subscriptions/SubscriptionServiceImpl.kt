/*
 * Keeps a local subscription store in step with server settings, the billing store and read marks.
 * Server changes arrive through consume, which saves the subscription products and, on its first
 * call only, starts two collectors in appScope: one turns local purchases into visual statuses per
 * store product id, the other writes subscription prices. The init block copies unsynced read
 * marks into the DAO. Buying looks up the stored entry and hands its ids to billing, while most
 * other methods pass DAO queries and flows straight through.
 */
package com.bravovel.soltetra.subscriptions

import com.bravovel.soltetra.billing.BillingBuyResult
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.billing.PurchaseState
import com.bravovel.soltetra.billing.StoreProduct
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.readpurchase.ReadPurchaseOfferService
import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.Product
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mu.KotlinLogging

class SubscriptionServiceImpl(
    private val subscriptionDao: SubscriptionDao,
    private val billingService: BillingService,
    private val readPurchaseOfferService: ReadPurchaseOfferService,
    private val appScope: AppScope
) : SubscriptionService, ChangesListener {

    private val log = KotlinLogging.logger {}

    init {
        readPurchaseOfferService.observeUnSyncedReadPurchaseOffers()
            .filterNotNull()
            .onEach {
                // Runs on every non-null emission, applying each offer's read date to the DAO
                // entry with that offer id.
                it.forEach { offer -> subscriptionDao.markRead(offer.offerId, offer.readDate) }
            }
            .launchIn(appScope)
    }

    override suspend fun buySubscription(id: Int): BillingBuyResult {
        log.info { "Start buying $id" }
        // An unknown id yields an Error result instead of an exception; a found entry passes its
        // storeProductId as the product and its replaceProductIds as offerTags.
        return (subscriptionDao.getByIdAsync(id)
            ?: return BillingBuyResult.Error(IllegalStateException("Not found subs for id = $id")))
            .let {
                return@let billingService.buySubscription(
                    productId = it.storeProductId,
                    offerTags = it.replaceProductIds
                )
            }
    }

    override suspend fun getPrimarySubscriptions(): List<SubscriptionOffer> {
        return subscriptionDao.getPrimarySubscriptions()
    }

    override suspend fun getSecondarySubscriptions(): List<SubscriptionOffer> {
        return subscriptionDao.getSecondarySubscriptions()
    }

    /**
     * Repeated equal values are dropped, so true, true, false reaches collectors as true, false.
     */
    override fun observeHasActualFact(): Flow<Boolean> {
        return subscriptionDao.observeHasActual()
            .distinctUntilChanged()
    }

    /**
     * The DAO is not written here; it gets read marks only through the collector started in init.
     */
    override suspend fun markRead(id: Int) {
        readPurchaseOfferService.readPurchaseOffer(id)
    }

    override fun observeActual(): Flow<List<Subscription>> {
        return subscriptionDao.observeActual()
    }

    override fun observeUnreadCount(): Flow<Int> {
        return subscriptionDao.observeUnreadCount()
    }

    override fun observeSubscriptionsOffer() = subscriptionDao.observeSubscriptionsOffer()

    /**
     * Suspends until billing has finished processing pending purchases.
     */
    override suspend fun processSendingFactOfPurchase() {
        billingService.waitPendingPurchasesProcessing()
    }

    override fun observeSendingPurchaseFactSubscriptions(): Flow<Boolean> {
        return subscriptionDao.observeSendingPurchaseFactSubscriptions()
    }

    /**
     * Starts false; the compareAndSet in consume flips it once, so concurrent or repeated calls
     * launch the collectors only one time.
     */
    private val observingPurchasesAndPrices = AtomicBoolean(false)
    override suspend fun consume(changes: Changes) {
        val subscriptions: List<Product.Subscription> = changes.applicationSettings.products
            .filterIsInstance<Product.Subscription>()
        subscriptionDao.save(subscriptions)

        if (observingPurchasesAndPrices.compareAndSet(false, true)) {
            billingService.observeLocalPurchases()
                .filterNotNull()
                .onEach {
                    // Built anew for each emission; if two purchases share a product id, the later
                    // one in the list wins, e.g. PENDING then PURCHASED gives
                    // SENDING_PURCHASE_FACT.
                    val map = mutableMapOf<String, LocalVisualStatus>()
                    it.forEach { purchase ->
                        purchase.storeProductIds.forEach { productId ->
                            map[productId] = when (purchase.state) {
                                PurchaseState.PENDING -> LocalVisualStatus.PENDING
                                PurchaseState.PURCHASED -> LocalVisualStatus.SENDING_PURCHASE_FACT
                            }
                        }
                    }
                    subscriptionDao.updateLocalPurchaseStatuses(map)
                }
                .launchIn(appScope)
            billingService.observeStoreProducts()
                .filterNotNull()
                .onEach {
                    val productId2price = mutableMapOf<String, String>()
                    // Non-subscription products and those without a formatted price are left out
                    // of the map.
                    it.filter { it.type == StoreProduct.Type.SUBSCRIPTION && it.formattedPrice != null }
                        .forEach { storeProduct ->
                            productId2price[storeProduct.productId] = storeProduct.formattedPrice ?: ""
                        }
                    // An emission with no priced subscriptions still calls updatePrices, with an
                    // empty map.
                    subscriptionDao.updatePrices(productId2price)
                }
                .launchIn(appScope)
        }

    }

}
