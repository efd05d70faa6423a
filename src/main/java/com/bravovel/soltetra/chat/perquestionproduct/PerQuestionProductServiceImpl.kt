/*
 * Keeps a local per-question product table in step with two sources: server changes that arrive
 * through consume, and store prices from the billing service. Construction starts a collector in
 * the app scope that writes formatted in-app prices into the table whenever the store product list
 * changes. consume replaces the server-owned columns inside one Room transaction. It deletes rows
 * that are no longer sent and updates or inserts the rest, while keeping any price the collector
 * already stored. findProduct only reads the table back.
 */
package com.bravovel.soltetra.chat.perquestionproduct

import androidx.room.withTransaction
import arrow.core.nonFatalOrThrow
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.billing.StoreProduct
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.room.RoomTransactionService
import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.Product
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mu.KotlinLogging

class PerQuestionProductServiceImpl internal constructor(
    internal val dao: PerQuestionDao,
    val transactionService: RoomTransactionService,
    val billingService: BillingService,
    appScope: AppScope
) : ChangesListener, PerQuestionProductService {

    val log = KotlinLogging.logger {}

    init {
        // The collector lives as long as the app scope, and each failed update is caught per
        // emission, so later price lists still get written.
        appScope.launch {
            // Null emissions are dropped and an equal list is skipped, so prices are rewritten
            // only when the store data changes.
            billingService.observeStoreProducts()
                .filterNotNull()
                .distinctUntilChanged()
                .onEach {
                    try {
                        val seriesStoreProducts =
                            it.filter { it.type == StoreProduct.Type.IN_APP && it.formattedPrice != null }
                        // Only in-app products that have a formatted price get an entry, keyed by
                        // store product id.
                        val prices = seriesStoreProducts.associate { it.productId to (it.formattedPrice ?: "") }
                        dao.updatePrices(prices)
                    } catch (e: Throwable) {
                        // Fatal throwables such as cancellation are rethrown; only ordinary
                        // failures are logged and collection goes on.
                        e.nonFatalOrThrow()
                        log.warn(e) {
                            "Error update prices for per question product"
                        }
                    }
                }
                .launchIn(this)
        }
    }

    /**
     * The removal and the save run in one transaction, so readers never see the table between the
     * delete and the upsert.
     */
    override suspend fun consume(changes: Changes): Unit = transactionService.database.withTransaction {
        // Only the first per question product is kept
        val perQuestionProductToSave = listOfNotNull(
            changes.applicationSettings.products
                .filterIsInstance<Product.PerQuestion>()
                .firstOrNull()
        )
        val savedSeries = dao.findAllProducts()

        val perQuestionProductIdToSave = perQuestionProductToSave
            .map { it.id }
            .toSet()
        // Example: stored ids {3, 5} and incoming per-question id 5 give a removal set of {3};
        // when no per-question product arrives, every stored row is removed.
        val perQuestionProductToRemove =
            savedSeries.map { it.id }
                .toHashSet()
                .minus(perQuestionProductIdToSave)
        dao.remove(perQuestionProductToRemove)

        val entitiesToSave: List<PerQuestionProductEntity> = perQuestionProductToSave
            .map {
                val saved = savedSeries.find { savedSeries -> savedSeries.id == it.id }
                if (saved != null) {
                    // Price is not passed to copy, so the price already stored for this id
                    // survives the update.
                    saved.copy(
                        id = it.id,
                        storeProductId = it.storeProductId,
                        creditsToGetFreeQuestion = it.creditsToGetFreeQuestion,
                        ordinal = it.ordinalNumber,
                        visualDiscount = it.visualDiscount,
                        technicalDiscount = it.technicalDiscount
                    )
                } else {
                    // A new row starts without a price until the price collector writes one for
                    // its store product id.
                    PerQuestionProductEntity(
                        id = it.id,
                        storeProductId = it.storeProductId,
                        creditsToGetFreeQuestion = it.creditsToGetFreeQuestion,
                        ordinal = it.ordinalNumber,
                        visualDiscount = it.visualDiscount,
                        technicalDiscount = it.technicalDiscount,
                        price = null
                    )
                }
            }

        dao.savePerQuestionProduct(entitiesToSave)
    }

    /**
     * Reads the stored row straight from the dao with no billing query, so the price may still be
     * null.
     */
    override suspend fun findProduct(): PerQuestionProduct? = dao.findProduct()
}
