/*
 * Keeps locally stored question packs in step with server product settings, billing purchases and
 * read offers. consume turns per-question products into package form, then in one transaction
 * removes rows the server no longer sends, updates existing rows and inserts new ones. The first
 * consume call also starts two collectors in appScope: one copies in-app store prices into the
 * DAO, the other waits for billing and then moves PURCHASED rows to WAS_SEND. buyQuestionPack
 * marks a row PURCHASED after a successful purchase, and the init block applies unsynced read
 * offers as they arrive.
 */
package com.bravovel.soltetra.questionpacks

import com.bravovel.soltetra.billing.BillingBuyResult
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.billing.StoreProduct
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.TransactionService
import com.bravovel.soltetra.readpurchase.ReadPurchaseOfferService
import com.bravovel.soltetra.room.RoomTransactionService
import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.Product
import java.time.Instant
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mu.KotlinLogging

class QuestionPackServiceImpl(
    private val questionPackDao: QuestionPackDao,
    transactionService: RoomTransactionService,
    private val billingService: BillingService,
    private val appScope: AppScope,
    private val readPurchaseOfferService: ReadPurchaseOfferService,
) : QuestionPackService,
    ChangesListener {
    /**
     * Stored as the TransactionService interface, so only withinTransaction is used from the
     * Room-specific service.
     */
    private val transactionService: TransactionService = transactionService

    private val log = KotlinLogging.logger {}

    /**
     * Set once by compareAndSet in consume, so the price and purchase collectors are launched at
     * most once even when consume runs repeatedly or concurrently.
     */
    private val observingPurchasesAndPrices = AtomicBoolean(false)

    /**
     * Starts at construction and runs for the life of appScope; null emissions are dropped, and
     * each offer in a list is marked read by offerId with its readDate.
     */
    init {
        readPurchaseOfferService
            .observeUnSyncedReadPurchaseOffers()
            .filterNotNull()
            .onEach { offers ->
                offers.forEach {
                    questionPackDao.markRead(it.offerId, it.readDate)
                }
            }
            .launchIn(appScope)
    }

    /**
     * Billing is never called when the pack row is missing or has no storeProductId; an Error
     * result is returned instead.
     */
    override suspend fun buyQuestionPack(id: Int): BillingBuyResult {
        log.info { "Start buying $id" }
        val storeProductId = questionPackDao.getByIdAsync(id)?.storeProductId

        if (storeProductId == null) {
            log.info { "No storeProductId found" }
            return BillingBuyResult.Error(IllegalStateException("No storeProductId found for product with id = $id"))
        }

        val result = billingService.buyInApp(storeProductId)
        // Only Success changes the status; any other result is returned unchanged and the row
        // keeps its previous status.
        if (result is BillingBuyResult.Success) {
            questionPackDao.changeProductStatus(
                QuestionPackEntity.Status.PURCHASED,
                id,
            )
        }
        return result
    }

    override suspend fun consume(changes: Changes) {
        // Per-question products are stored as question packages as well
        val perQuestionProducts =
            changes.applicationSettings.products.filterIsInstance<Product.PerQuestion>()
                .map {
                    Product.QuestionsPackage(
                        it.id,
                        it.text,
                        it.storeProductId,
                        it.deleteDate,
                        it.readSubscription,
                        it.firstDescriptionLine,
                        it.secondDescriptionLine,
                        it.thirdDescriptionLine,
                        it.priceOptionsScreen,
                    )
                }

        // Used in the transaction to tell converted per-question products (QUESTION) from real
        // packages (PACKAGE).
        val perQuestionProductIds = perQuestionProducts.map { it.id }

        val newProducts =
            changes.applicationSettings.products.filterIsInstance<Product.QuestionsPackage>()
                .plus(perQuestionProducts)

        transactionService.withinTransaction {
            // One timestamp for the whole batch, so every updated row gets the same syncDate and
            // readDate.
            val now = Instant.now()
            // Loaded inside the transaction, so the remove and save below work from the same
            // snapshot.
            val existingProducts = questionPackDao.findAllProducts()
            val loadedProductIds = existingProducts.map { it.id }.toHashSet()
            // Example: stored ids {1, 2, 3} and server ids {2, 3, 4} remove 1, update 2 and 3 from
            // the server data, and create 4 with toQuestionPackEntity.
            val productIdsToRemove = loadedProductIds.minus(newProducts.map { it.id }.toSet())
            questionPackDao.remove(productIdsToRemove)

            val allProducts =
                newProducts.map { serverProduct ->
                    val productType =
                        if (serverProduct.id in perQuestionProductIds) {
                            QuestionPackEntity.ProductType.QUESTION
                        } else {
                            QuestionPackEntity.ProductType.PACKAGE
                        }
                    // Linear search per server product, so the cost grows with stored rows times
                    // server products.
                    val existingProduct = existingProducts.firstOrNull { it.id == serverProduct.id }
                    if (existingProduct != null) {
                        // readDate is overwritten every sync: now when readSubscription is set,
                        // otherwise null. A deleteDate keeps the row but sets deleted, and a null
                        // priceOptionsScreen becomes true.
                        existingProduct.copy(
                            storeProductId = serverProduct.storeProductId,
                            questionCount = serverProduct.questionsCount,
                            text = serverProduct.text,
                            discountDescription = serverProduct.discountDescription,
                            readDate = if (serverProduct.readSubscription) now else null,
                            syncDate = now,
                            deleted = serverProduct.deleteDate != null,
                            firstDescriptionLine = serverProduct.firstDescriptionLine,
                            secondDescriptionLine = serverProduct.secondDescriptionLine,
                            thirdDescriptionLine = serverProduct.thirdDescriptionLine,
                            ordinal = serverProduct.ordinalNumber,
                            priceOptionsScreen = serverProduct.priceOptionsScreen ?: true,
                            productType = productType,
                            purpose = serverProduct.purpose,
                            selectedByDefault = serverProduct.selectedByDefault,
                        )
                    } else {
                        serverProduct.toQuestionPackEntity(now, productType)
                    }
                }
            // Updated and new rows are saved in one call within the same transaction as the
            // removal.
            questionPackDao.saveProduct(allProducts)
        }

        if (observingPurchasesAndPrices.compareAndSet(false, true)) {
            // Only IN_APP products with a formatted price are passed on, keyed by productId; if a
            // productId appears twice, associate keeps the last price.
            billingService
                .observeStoreProducts()
                .onEach { storeProducts ->
                    questionPackDao.updatePrices(
                        storeProducts
                            .filter { it.type == StoreProduct.Type.IN_APP && it.formattedPrice != null }
                            .associate { it.productId to (it.formattedPrice ?: "") },
                    )
                }.launchIn(appScope)

            // Each true emission runs processSendingFactOfPurchase inside the collector, so later
            // emissions wait until it finishes.
            questionPackDao.observeHasPurchasedProducts().onEach { hasPurchased ->
                if (hasPurchased) {
                    log.debug("There is BUYING question pack - waiting billing processing.")
                    processSendingFactOfPurchase()
                } else {
                    log.debug("There is NO BUYING question pack.")
                }
            }.launchIn(appScope)
        }
    }

    override suspend fun markRead(id: Int) {
        readPurchaseOfferService.readPurchaseOffer(id)
    }

    /**
     * Returns an empty list when there are no bundle products, even if a question product exists.
     * Otherwise it appends at most the first question product.
     */
    override suspend fun getActualBundleProducts(): List<QuestionPack> {
        val bundleProducts = questionPackDao.getActualBundleProducts()
        if (bundleProducts.isEmpty()) {
            return emptyList()
        }
        return bundleProducts + listOfNotNull(questionPackDao.getActualQuestionProduct().firstOrNull())
    }

    /**
     * Only the presence of QUESTION in productType is checked; any other values give the plain
     * price-options flow. With QUESTION, combine emits only after both DAO flows have emitted.
     */
    override fun observeActualPriceOptionsProducts(
        vararg productType: QuestionPackEntity.ProductType,
    ): Flow<List<QuestionPack>> =
        if (productType.contains(QuestionPackEntity.ProductType.QUESTION)) {
            questionPackDao
                .observeActualPriceOptionsProducts()
                .combine(questionPackDao.observeActualQuestionProduct()) { actualPriceProducts, questionProducts ->
                    actualPriceProducts + listOfNotNull(questionProducts.firstOrNull())
                }
        } else {
            questionPackDao.observeActualPriceOptionsProducts()
        }

    override fun observeHasPurchasedQuestionPack(): Flow<Boolean> = questionPackDao.observeHasPurchasedProducts()

    /**
     * Runs on Dispatchers.IO. It waits 100 ms, then suspends until billing has processed pending
     * purchases, and only then updates status.
     */
    override suspend fun processSendingFactOfPurchase() =
        withContext(Dispatchers.IO) {
            delay(100L)
            billingService.waitPendingPurchasesProcessing()
            log.debug { "Billing await complete - processing question pack." }

            // Every row still PURCHASED is moved to WAS_SEND in one transaction, so a pack bought
            // while the wait was running is included too.
            transactionService.withinTransaction {
                val notProcessedPlaneSpread =
                    questionPackDao.findAllProducts()
                        .filter { it.status == QuestionPackEntity.Status.PURCHASED }
                notProcessedPlaneSpread.forEach {
                    questionPackDao.changeProductStatus(
                        QuestionPackEntity.Status.WAS_SEND,
                        it.id,
                    )
                }
            }
        }
}
