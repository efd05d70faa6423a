/*
 * Pushes locally stored purchases to the server and refreshes the stored product catalogue from
 * server changes. composeNetworkJob merges two collectors over the DAO's unsent-purchase streams:
 * history purchases are uploaded in one batch, and new purchases are uploaded one at a time while
 * a SENDING visual status is shown. Each successful upload marks the rows as sent. A failed
 * new-purchase upload is published on uploadPurchaseErrorFlow. consume writes the in-app and
 * subscription product ids, and the subscription details, into the DAO.
 */
package com.bravovel.soltetra.billing

import arrow.core.nonFatalOrThrow
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.analytics.EventsTracker
import com.bravovel.soltetra.analytics.PurchaseEvent
import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.Product
import com.bravovel.soltetra.server.Receipt
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.toBase64
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import com.bravovel.soltetra.visualstatus.statusActiveUntilCompete
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import mu.KotlinLogging

/**
 * Acts both as a network job source, whose job runs through composeNetworkJob, and as a listener
 * for server Changes.
 */
internal class ServerPurchaseSynchronization(
    private val purchaseDao: PurchaseDao,
    private val soltetraApi: SoltetraApi,
    private val visualStatusManager: VisualStatusManager<AstrologerVisualStatus>,
    private val appEventsTracker: EventsTracker,
) : ChangesListener, SuspendableNetworkJobSource {

    private val log = KotlinLogging.logger {}

    /**
     * With no replay or buffer, emit drops the error when nobody collects and suspends the upload
     * loop until every current subscriber has received it.
     */
    val uploadPurchaseErrorFlow = MutableSharedFlow<PurchaseError>()

    /**
     * Only the first store product id is looked up, and products with a trial available are never
     * tracked. Errors are swallowed except cancellation, so tracking cannot undo a purchase
     * already marked as sent.
     */
    private suspend fun trackPurchase(purchase: StorePurchase) {
        try {
            val skuKey: String? = purchase.storeProductIds.firstOrNull()
            if (skuKey == null) {
                log.info { "trackPurchase storeProductId == null" }
                return
            }
            val skuDetails = purchaseDao.findProductById(skuKey)
            if (skuDetails == null) {
                log.info { "trackPurchase skuDetails from DB == null" }
                return
            }
            if (skuDetails.trialAvailable) {
                log.info { "Do not track trial product" }
            } else {
                appEventsTracker.trackEvent(PurchaseEvent(skuDetails, purchase.receipt))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            log.warn(e) { "Error trackPurchase" }
        }
    }

    /**
     * merge collects both streams concurrently, so a slow history upload does not hold back new
     * purchases.
     */
    override suspend fun composeNetworkJob() {
        val syncHistoryPurchases =
            purchaseDao.observeUnsentHistoryPurchases()
                .distinctUntilChanged()
                .filterNotNull()
                .filter { it.isNotEmpty() }
                .onEach { historyPurchases ->
                    try {
                        // Receipts are base64-encoded from their bytes and sent together in a
                        // single call.
                        val receipts =
                            historyPurchases.map { Receipt(it.receipt.toByteArray().toBase64(), it.signature) }
                        soltetraApi.uploadHistoricalPurchases(receipts)

                        // Rows are marked sent only after the whole batch uploads. On failure they
                        // stay unsent, but distinctUntilChanged skips an identical list, so the
                        // retry waits until the list changes.
                        purchaseDao.markHistoryPurchasesAsSent(historyPurchases.map { it.id })
                    } catch (e: Throwable) {
                        // Rethrows fatal throwables such as cancellation, so only ordinary errors
                        // reach the log.
                        e.nonFatalOrThrow()
                        log.warn(e) { "Fail to sent $historyPurchases" }
                    }
                }

        val uploadPurchasesStatus = AstrologerVisualStatus.SENDING
        val syncNewPurchases = purchaseDao.observeUnsentPurchases()
            // Room may hand over a list it read while the last purchase was being sent: read the rows again
            .map { purchaseDao.observeUnsentPurchases().first() }
            .distinctUntilChanged()
            .filterNotNull()
            .filter { it.isNotEmpty() }
            .onEach { entities ->
                entities.asFlow()
                    .statusActiveUntilCompete(status = uploadPurchasesStatus, manager = visualStatusManager)
                    .collect { purchase ->
                        try {
                            // The time is taken before the upload, so the sync date records when
                            // sending began.
                            val instant = Instant.now()
                            soltetraApi.uploadPurchase(
                                purchase.receipt.let {
                                    Receipt(it.toByteArray().toBase64(), purchase.signature)
                                },
                                purchaseDao.findProductFormattedPriceById(purchase.storeProductIds[0])
                            )
                            // Marking the purchase sent changes the unsent rows, which drives the
                            // next emission of the source flow.
                            purchaseDao.markPurchaseAsSent(
                                purchaseId = purchase.id,
                                syncDate = instant
                            )
                            trackPurchase(purchase)
                        } catch (e: Throwable) {
                            e.nonFatalOrThrow()
                            log.warn(e) { "Fail to sent $purchase" }
                            uploadPurchaseErrorFlow.emit(PurchaseError(purchase, e))
                        }
                    }
        }

        merge(syncHistoryPurchases, syncNewPurchases).collect()
    }

    override suspend fun consume(changes: Changes) {
        val products: List<Product> = changes.applicationSettings.products
        // The list is ordered by product type, not by server order: per-question items first and
        // donations last.
        val inAppProducts = with(products) {
            filterIsInstance<Product.PerQuestion>() +
                    filterIsInstance<Product.Rectification>() +
                    filterIsInstance<Product.QuestionsPackage>() +
                    filterIsInstance<Product.Boost>() +
                    filterIsInstance<Product.Donation>()
        }
        // An empty result leaves the stored in-app products untouched instead of clearing them.
        if (inAppProducts.isEmpty()) {
            log.warn { "Inapp products not found in server response: $inAppProducts" }
        } else {
            log.debug { "Set inapp products to $inAppProducts" }
            purchaseDao.setActualProducts(
                inAppProducts.map { it.storeProductId }
            )
        }

        val subscriptions = products.filterIsInstance<Product.Subscription>()
        // Without subscriptions the method returns early, so the stored subscription list and
        // details stay as they were.
        if (subscriptions.isEmpty()) {
            return
        }
        log.debug { "Set subscription products to $subscriptions" }
        purchaseDao.setActualSubs(subscriptions.map { it.storeProductId })
        // The offer tags, trial and period pick the store offer when the details arrive.
        subscriptions.forEach {
            // Null tag lists become empty lists and null periods become 0, for example a missing
            // trialPeriodDays is stored as 0.
            purchaseDao.updateSubscriptionInfo(
                it.storeProductId,
                it.basePlanTags ?: emptyList(),
                it.offerTags ?: emptyList(),
                it.trialAvailable,
                it.subscriptionPeriodDays ?: 0,
                it.trialPeriodDays ?: 0,
            )
        }
    }
}
