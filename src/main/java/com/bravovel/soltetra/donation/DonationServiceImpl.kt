/*
 * Keeps the local donation catalogue in line with server changes and the billing store, records
 * purchases, and reports read donations to the server. consume replaces the stored donation rows
 * inside a transaction. Its first call also starts two flows in the app scope: one copies store
 * prices into the DAO, the other marks purchased donations as sent. buyDonation sets a row to
 * PURCHASED on success, and that status is what the second flow reacts to. composeNetworkJob posts
 * unsynced ids and stamps them synced using the server-adjusted clock.
 */
package com.bravovel.soltetra.donation

import arrow.core.nonFatalOrThrow
import com.bravovel.soltetra.billing.BillingBuyResult
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.billing.StoreProduct
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.TransactionService
import com.bravovel.soltetra.donation.DonationEntity.Status
import com.bravovel.soltetra.room.RoomTransactionService
import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.Product
import com.bravovel.soltetra.server.ReadPurchaseOffer
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.TimeSynchronization
import com.bravovel.soltetra.server.SoltetraApi
import java.time.Instant
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mu.KotlinLogging

internal class DonationServiceImpl(
    private val donationDao: DonationDao,
    transactionService: RoomTransactionService,
    private val billingService: BillingService,
    private val appScope: AppScope,
    private val timeSynchronization: TimeSynchronization,
    private val soltetraApi: SoltetraApi
) : DonationService,
    ChangesListener,
    SuspendableNetworkJobSource {

    private val transactionService: TransactionService = transactionService
    private val log = KotlinLogging.logger { }
    /**
     * Set by the first consume call, so the price and purchase observers are launched only once
     * however many change batches arrive.
     */
    private val observingPurchasesAndPrices = AtomicBoolean(false)

    /**
     * Waits until billing has finished its pending purchases. It then moves every PURCHASED row to
     * WAS_SEND in one transaction, so each purchase is moved only once.
     */
    private suspend fun processSendingFactOfPurchase() {
        billingService.waitPendingPurchasesProcessing()
        // short pause after pending purchases were processed
        delay(100)
        log.debug { "Billing await complete - processing donation." }
        transactionService.withinTransaction {
            val purchased = donationDao.findAllProducts().filter { it.status == Status.PURCHASED }
            purchased.forEach {
                donationDao.changeProductStatus(Status.WAS_SEND, it.id)
            }
        }
    }

    /**
     * A missing local row yields an Error result without calling billing. Only a Success result
     * sets the row to PURCHASED; any other result is returned unchanged.
     */
    override suspend fun buyDonation(id: Int): BillingBuyResult {
        val productId = donationDao.findProductById(id)?.storeProductId
        return if (productId == null) {
            log.info { "No donation with id = $id presented in local DB" }
            BillingBuyResult.Error(IllegalStateException("No donation with id = $id presented in local DB"))
        } else {
            val result = billingService.buyInApp(productId)
            if (result is BillingBuyResult.Success) {
                donationDao.changeProductStatus(Status.PURCHASED, id)
            }
            return result
        }
    }

    override suspend fun composeNetworkJob() {
        // debounce(200) waits until the id list has been stable for 200 ms, so a burst of markRead
        // calls becomes one request. Null and empty lists are skipped.
        donationDao.observeUnSyncedIds()
            .debounce(200)
            .filterNotNull()
            .filter { it.isNotEmpty() }
            .collect { unSyncedIds ->
                try {
                    soltetraApi.readPurchaseOffers(ReadPurchaseOffer(unSyncedIds))
                    donationDao.markSynced(
                        unSyncedIds,
                        timeSynchronization.applyServerTimeOffsetTo(Instant.now())
                    )
                } catch (t: Throwable) {
                    // Fatal throwables are rethrown. For any other failure the ids are not marked
                    // synced, and collection goes on with the next emission.
                    t.nonFatalOrThrow()
                    log.warn(t) { "Fail to sync read donations $unSyncedIds" }
                }
            }
    }

    override suspend fun consume(changes: Changes) {
        transactionService.withinTransaction {
            val now = timeSynchronization.applyServerTimeOffsetTo(Instant.now())
            // Only Donation products are kept. Stored ids absent from the incoming list are
            // deleted; for example, stored {1,2,3} with incoming {2,4} removes 1 and 3.
            val donations = changes.applicationSettings.products.filterIsInstance<Product.Donation>()
            val existing = donationDao.findAllProducts()
            val existingIds = existing.map { it.id }.toHashSet()
            val newSet = donations.map { it.id }.toSet()
            donationDao.remove(existingIds - newSet)
            donationDao.saveProduct(donations.map {
                // For a known id, the local price and purchase status are kept, while server
                // fields replace the rest. A new id starts as NOT_PURCHASED with a null price
                // until the store price flow fills it in. readAt is set to now only when
                // readSubscription is true, and is otherwise null.
                val currEntity = existing.firstOrNull { e -> e.id == it.id }
                val readAt = if (it.readSubscription) now else null
                currEntity?.run {
                    DonationEntity(
                        id,
                        it.storeProductId,
                        it.text,
                        this.price,
                        it.selectedByDefault,
                        it.deleteDate != null,//deleteDate
                        it.ordinalNumber,
                        status,
                        it.purpose,
                        readAt,
                        now
                    )
                } ?: DonationEntity(
                    it.id,
                    it.storeProductId,
                    it.text,
                    null,
                    it.selectedByDefault,
                    it.deleteDate != null,//deleteDate
                    it.ordinalNumber,
                    Status.NOT_PURCHASED,
                    it.purpose,
                    readAt,
                    now
                )
            })
        }
        if (observingPurchasesAndPrices.compareAndSet(false, true)) {
            billingService.observeStoreProducts()
                .onEach { prods ->
                    val locale =
                        prods
                            .filter { it.type == StoreProduct.Type.IN_APP && it.formattedPrice != null }
                            .associate { it.productId to (it.formattedPrice ?: "") }
                    val map: Map<String, String> = locale
                    donationDao.updatePrices(map)
                }
                .launchIn(appScope)
            donationDao.observeHasPurchasedProducts()
                .onEach {
                    // Runs processSendingFactOfPurchase only when the DAO reports that some
                    // purchased products exist.
                    if (it) {
                        processSendingFactOfPurchase()
                    }
                }
                .launchIn(appScope)
        }
    }

    override suspend fun markRead(id: Int) {
        // The read time uses the server-adjusted clock, matching the timestamps written in consume
        // and composeNetworkJob.
        val now = timeSynchronization.applyServerTimeOffsetTo(Instant.now())
        donationDao.markRead(id, now)
    }

    override fun observeDonations(): Flow<List<Donation>> {
        return donationDao.observeActualDonations()
    }

    override fun observeTips(): Flow<List<Donation>> {
        return donationDao.observeActualTips()
    }

}
