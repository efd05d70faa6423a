/*
 * Room DAO for billing data: store products, purchases and history purchases. A purchase keeps
 * needs_confirmation = 1 until it is marked sent, and Flow queries emit those rows whenever the
 * tables change. Products are first registered by id and type and flagged actual, then
 * updateStoreOffersDetails writes names and prices from the store's ProductDetails. For a
 * subscription, that method picks the offer by the stored tags or else by the fallback rule. Each
 * @Transaction method runs its inner calls as one unit, so a failure partway rolls back the whole
 * batch.
 */
package com.bravovel.soltetra.billing

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.android.billingclient.api.ProductDetails
import java.time.Instant
import kotlinx.coroutines.flow.Flow

@Dao
abstract class PurchaseDao {

    /**
     * REPLACE lets setActualProducts call this for ids that already exist without a constraint
     * error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun saveStoreProduct(productIdentity: StoreProductIdentity)

    @Query("UPDATE product SET display_cost = :cost, currency_code=:currencyCode, name=:description, original_name = :originalDescription WHERE id = :id")
    abstract suspend fun updateStoreProduct(
        storeProductId: String,
        title: String,
        description: String,
        offerToken: String,
        basePlanId: String,
        offerId: String?,
        offerTags: List<String>,
        formattedPrice: String?,
        priceCurrencyCode: String?,
        billingPeriod: String?,
        billingCycleCount: Int?,
        recurrenceMode: Int?,
        priceAmountMicros: Long?,
        minFormattedPrice: String?,
        minPriceAmountMicros: Long?,
    )

    abstract suspend fun updateSubscriptionInfo(
        productId: String,
        basePlanTagsByPriority: List<String>,
        offersTagsByPriority: List<String>,
        trialAvailable: Boolean,
        subscriptionPeriodDays: Int,
        trialPeriodDays: Int,
    )

    @Insert
    internal abstract suspend fun saveStoreHistoryPurchase(purchases: List<StoreHistoryPurchase>)

    @Query("SELECT * FROM purchase WHERE needs_confirmation = 1")
    internal abstract fun observePurchasesNeedsConfirmation(): Flow<List<StorePurchase>>

    @Query("DELETE FROM purchase WHERE id in (:ids)")
    internal abstract suspend fun deletePendingPurchases(ids: Set<String>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    internal abstract suspend fun insertStorePurchase(purchases: List<StorePurchase>)

    @Update
    internal abstract suspend fun updateStorePurchase(purchases: List<StorePurchase>)

    @Query("SELECT * FROM purchase WHERE needs_confirmation = 1")
    internal abstract fun observeUnsentPurchases(): Flow<List<StorePurchase>>

    /**
     * True when at least one unsent purchase exists for the product, e.g. when checking before
     * starting a new purchase of it.
     */
    @Query("SELECT COUNT(id) > 0 FROM purchase WHERE needs_confirmation = 1 AND product_id = :productId")
    abstract suspend fun hasPendingPurchase(productId: String): Boolean

    /**
     * Setting the sync date removes the row from the unsent query above.
     */
    @Query("UPDATE purchase SET needs_confirmation = 0, confirmed_at = :instant WHERE id = :id")
    abstract suspend fun markPurchaseAsSent(purchaseId: String, syncDate: Instant)

    /**
     * The confirmed flag is set apart from needs_confirmation, so a row can be sent but not yet
     * confirmed.
     */
    @Query("UPDATE purchase SET confirmed = 1 WHERE id = :id")
    abstract suspend fun markPurchaseAsConfirmed(purchaseId: String)

    @Query("SELECT * FROM history_purchase WHERE needs_confirmation = 1")
    internal abstract fun observeUnsentHistoryPurchases(): Flow<List<StoreHistoryPurchase>>

    /**
     * Rows whose ids are listed stop appearing in observeUnsentHistoryPurchases.
     */
    @Query("UPDATE history_purchase SET needs_confirmation = 0 WHERE id in (:ids)")
    internal abstract suspend fun markHistoryPurchasesAsSent(purchaseIds: List<String>)

    /**
     * True when the history table holds any row at all, whatever its flags.
     */
    @Query("SELECT COUNT(id) > 0 FROM history_purchase")
    abstract suspend fun hasStoreHistoryPurchases(): Boolean

    @Query("SELECT * FROM product WHERE actual = 1")
    internal abstract fun observeActualStoreProducts(): Flow<List<StoreProductEntity>>

    /**
     * Returns null for an id with no row, and updateStoreOffersDetails then falls back to default
     * trial and period values.
     */
    @Query("SELECT * FROM product WHERE id = :id")
    internal abstract suspend fun findProductById(storeProductId: String): StoreProductEntity?

    @Query("SELECT display_cost FROM product WHERE id = :id")
    abstract suspend fun findProductFormattedPriceById(storeProductId: String): String?

    @Transaction
    internal open suspend fun saveStorePurchase(
            purchases: List<StorePurchase>,
            clearPending: Boolean
    ) {
        // With an empty list, both writes are skipped.
        if (purchases.isNotEmpty()) {
            // Insert-with-IGNORE adds new ids and leaves existing ones untouched; the Update then
            // writes the given values onto every matching row. Together they store each purchase
            // as given without REPLACE's delete-and-reinsert.
            insertStorePurchase(purchases)
            updateStorePurchase(purchases)
        }
        if (clearPending) {
            // Set of the ids just saved. With clearPending and an empty list, the set is empty and
            // the delete matches nothing.
            val ids = purchases.mapTo(mutableListOf(), StorePurchase::id).toSet()
            deletePendingPurchases(ids)
        }
    }

    abstract suspend fun setActualProducts(storeProductIds: List<String>)

    abstract suspend fun setActualSubs(subscriptions: List<String>)

    @Transaction
    open suspend fun setActualProducts(storeProductIds: Iterable<String>, type: StoreProduct.Type) {
        // A row must exist for each id before markAsActual can flag it.
        storeProductIds.forEach { id -> saveStoreProduct(StoreProductIdentity(id, type)) }
        // Only sets actual = 1; products left out of the list keep whatever actual value they
        // already had. toSet drops repeated ids.
        markAsActual(storeProductIds.toSet(), type)
    }

    @Transaction
    open suspend fun setActualSubs(subscriptions: List<String>, type: StoreProduct.Type) =
        setActualProducts(subscriptions, type)

    /**
     * Matches on id and type together, so an id saved under the other type is not flagged.
     */
    @Query("UPDATE product SET actual = 1 WHERE id in(:storeProductIds) AND type = :type")
    abstract suspend fun markAsActual(storeProductIds: Set<String>, type: StoreProduct.Type)

    /**
     * Stores what the store tells of each product: its title and description and, for a
     * subscription, the offer picked by the stored tags (else by the fallback rule) with its
     * price, and its cheapest phase as the trial price.
     */
    @Transaction
    open suspend fun updateStoreOffersDetails(productDetails: List<ProductDetails>) {
        // Each product gets one updateStoreProduct call, all inside this transaction.
        for (details in productDetails) {
            val offers = details.subscriptionOfferDetails
            // A product with no subscription offers is stored as a one-time product: token and
            // plan are empty, billing fields are null, and the prices are null if the store gave
            // no one-time offer either.
            if (offers.isNullOrEmpty()) {
                val oneTime = details.oneTimePurchaseOfferDetails
                updateStoreProduct(
                    storeProductId = details.productId,
                    title = details.title,
                    description = details.description,
                    offerToken = "",
                    basePlanId = "",
                    offerId = null,
                    offerTags = emptyList(),
                    formattedPrice = oneTime?.formattedPrice,
                    priceCurrencyCode = oneTime?.priceCurrencyCode,
                    billingPeriod = null,
                    billingCycleCount = null,
                    recurrenceMode = null,
                    priceAmountMicros = oneTime?.priceAmountMicros,
                    minFormattedPrice = null,
                    minPriceAmountMicros = null,
                )
                // Skips the subscription path for this product.
                continue
            }
            // The stored entity supplies the tag priorities and trial values; it is null for a
            // product never saved.
            val stored = findProductById(details.productId)
            // If there is no stored row or no offer matches the tags, the fallback rule chooses.
            // It receives false, 0, 0 when the row is missing.
            val offer = stored?.let {
                details.findOfferByTags(it.basePlanTagsByPriority, it.offersTagsByPriority)
            } ?: offers.findOfferFallbackAlgorithm(
                details.productId,
                stored?.trialAvailable ?: false,
                stored?.trialPeriodDays ?: 0,
                stored?.subscriptionPeriodDays ?: 0,
            )
            // The price shown is the recurring phase's: the last one of the offer.
            val phase = offer.pricingPhases.pricingPhaseList.last()
            // This may be null, and then both min price columns are written as null.
            val minPhase = offer.getMinPricedOfferPhase()
            updateStoreProduct(
                storeProductId = details.productId,
                title = details.title,
                description = details.description,
                offerToken = offer.offerToken,
                basePlanId = offer.basePlanId,
                offerId = offer.offerId,
                offerTags = offer.offerTags,
                formattedPrice = phase.formattedPrice,
                priceCurrencyCode = phase.priceCurrencyCode,
                billingPeriod = phase.billingPeriod,
                billingCycleCount = phase.billingCycleCount,
                recurrenceMode = phase.recurrenceMode,
                priceAmountMicros = phase.priceAmountMicros,
                minFormattedPrice = minPhase?.formattedPrice,
                minPriceAmountMicros = minPhase?.priceAmountMicros,
            )
        }
    }
}
