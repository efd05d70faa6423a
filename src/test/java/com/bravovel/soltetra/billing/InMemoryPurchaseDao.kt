/*
 * Implements PurchaseDao's abstract queries over three MutableStateFlow maps, keyed by product id,
 * purchase id and history purchase id. It leaves the members not overridden here, such as
 * saveStorePurchase and the two-argument setActualProducts and setActualSubs, to run on top of
 * them. Every change goes through MutableStateFlow.update as a compare-and-set of a new immutable
 * map. As a result, each observe flow re-emits after a write, and readers get snapshots that later
 * writes do not alter.
 */
package com.bravovel.soltetra.billing

import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/** Test double of the purchase tables: PurchaseDao's rows kept in memory, with its default methods. */
class InMemoryPurchaseDao : PurchaseDao() {
    /**
     * Public, so tests can wait for a product's price to be filled in.
     */
    val products = MutableStateFlow<Map<String, StoreProductEntity>>(emptyMap())
    private val purchases = MutableStateFlow<Map<String, PurchaseEntity>>(emptyMap())
    private val history = MutableStateFlow<Map<String, HistoryPurchaseEntity>>(emptyMap())

    /**
     * Applies f only to an existing product; an unknown id leaves the map unchanged instead of
     * creating a row.
     */
    private fun product(id: String, f: (StoreProductEntity) -> StoreProductEntity) =
        products.update { m -> m[id]?.let { m + (id to f(it)) } ?: m }

    /**
     * Upsert: an existing product keeps all its fields and only gets the new identity. A new
     * product starts with blank, empty and null details until updateStoreProduct fills them.
     */
    override suspend fun saveStoreProduct(productIdentity: StoreProductIdentity) = products.update { m ->
        m + (productIdentity.productId to (m[productIdentity.productId]?.copy(identity = productIdentity)
            ?: StoreProductEntity(productIdentity, false, "", "", null, null, null, emptyList(), null, null, null,
                null, null, null, emptyList(), emptyList(), false, 0, 0, null, null)))
    }

    /**
     * Does nothing for a product that was not saved first, so saveStoreProduct must come before
     * this call.
     */
    override suspend fun updateStoreProduct(
        storeProductId: String, title: String, description: String, offerToken: String, basePlanId: String,
        offerId: String?, offerTags: List<String>, formattedPrice: String?, priceCurrencyCode: String?,
        billingPeriod: String?, billingCycleCount: Int?, recurrenceMode: Int?, priceAmountMicros: Long?,
        minFormattedPrice: String?, minPriceAmountMicros: Long?,
    ) = product(storeProductId) {
        it.copy(title = title, description = description, offerToken = offerToken, basePlanId = basePlanId,
            offerId = offerId, offerTags = offerTags, formattedPrice = formattedPrice,
            priceCurrencyCode = priceCurrencyCode, billingPeriod = billingPeriod, billingCycleCount = billingCycleCount,
            recurrenceMode = recurrenceMode, priceAmountMicros = priceAmountMicros,
            minFormattedPrice = minFormattedPrice, minPriceAmountMicros = minPriceAmountMicros)
    }

    /**
     * Also goes through product(), so unknown ids are ignored here too.
     */
    override suspend fun updateSubscriptionInfo(
        productId: String, basePlanTagsByPriority: List<String>, offersTagsByPriority: List<String>,
        trialAvailable: Boolean, subscriptionPeriodDays: Int, trialPeriodDays: Int,
    ) = product(productId) {
        it.copy(basePlanTagsByPriority = basePlanTagsByPriority, offersTagsByPriority = offersTagsByPriority,
            trialAvailable = trialAvailable, subscriptionPeriodDays = subscriptionPeriodDays, trialPeriodDays = trialPeriodDays)
    }

    /**
     * Each listed purchase is stored as not sent; an id that is already present is overwritten and
     * its sent flag reset to false.
     */
    override suspend fun saveStoreHistoryPurchase(purchases: List<StoreHistoryPurchase>) =
        history.update { m -> m + purchases.associate { it.id to HistoryPurchaseEntity(it, false) } }

    /**
     * Needs confirmation means it is sent to the server (syncDate set), PURCHASED, and not yet
     * confirmed in the store.
     */
    override fun observePurchasesNeedsConfirmation(): Flow<List<StorePurchase>> = purchases.map { m ->
        m.values.filter { it.syncDate != null && !it.isConfirmedInStore && it.state == PurchaseState.PURCHASED }
            .map { it.storePurchase }
    }

    /**
     * Drops PENDING purchases whose ids are not in ids; non-pending purchases are always kept.
     */
    override suspend fun deletePendingPurchases(ids: Set<String>) = purchases.update { m ->
        m.filterValues { it.state != PurchaseState.PENDING || it.storePurchase.id in ids }
    }

    /**
     * Inserts only new ids; existing rows keep their stored purchase, sync date and confirmation.
     */
    override suspend fun insertStorePurchase(purchases: List<StorePurchase>) = this.purchases.update { m ->
        m + purchases.filter { it.id !in m }.associate { it.id to PurchaseEntity(it, null, null, false) }
    }

    /**
     * Replaces the purchase data of existing rows only and carries over inAppQuid, syncDate and
     * isConfirmedInStore; unknown ids are ignored.
     */
    override suspend fun updateStorePurchase(purchases: List<StorePurchase>) = this.purchases.update { m ->
        m + purchases.filter { it.id in m }.associate { it.id to PurchaseEntity(it, m[it.id]!!.inAppQuid, m[it.id]!!.syncDate, m[it.id]!!.isConfirmedInStore) }
    }

    /**
     * Unsent means no syncDate; a row leaves this flow only through markPurchaseAsSent.
     */
    override fun observeUnsentPurchases(): Flow<List<StorePurchase>> =
        purchases.map { m -> m.values.filter { it.syncDate == null }.map { it.storePurchase } }

    /**
     * Reads the current snapshot once; productId has to be among the purchase's store product ids.
     */
    override suspend fun hasPendingPurchase(productId: String): Boolean =
        purchases.value.values.any { it.state == PurchaseState.PENDING && productId in it.storeProductIds }

    /**
     * An unknown purchase id leaves the map as it is; the same holds for markPurchaseAsConfirmed
     * below.
     */
    override suspend fun markPurchaseAsSent(purchaseId: String, syncDate: Instant) = purchases.update { m ->
        m[purchaseId]?.let { m + (purchaseId to PurchaseEntity(it.storePurchase, it.inAppQuid, syncDate, it.isConfirmedInStore)) } ?: m
    }

    override suspend fun markPurchaseAsConfirmed(purchaseId: String) = purchases.update { m ->
        m[purchaseId]?.let { m + (purchaseId to PurchaseEntity(it.storePurchase, it.inAppQuid, it.syncDate, true)) } ?: m
    }

    override fun observeUnsentHistoryPurchases(): Flow<List<StoreHistoryPurchase>> =
        history.map { m -> m.values.filter { !it.isSentToServer }.map { it.storeHistoryPurchase } }

    /**
     * Only listed ids are flagged and the rows stay, so hasStoreHistoryPurchases remains true
     * after sending.
     */
    override suspend fun markHistoryPurchasesAsSent(purchaseIds: List<String>) = history.update { m ->
        m.mapValues { (id, e) -> if (id in purchaseIds) e.copy(isSentToServer = true) else e }
    }

    override suspend fun hasStoreHistoryPurchases(): Boolean = history.value.isNotEmpty()

    /**
     * Sorted by product id, so the emitted order does not depend on the order rows were inserted.
     */
    override fun observeActualStoreProducts(): Flow<List<StoreProductEntity>> =
        products.map { m -> m.values.filter { it.isActual }.sortedBy { it.productId } }

    override suspend fun findProductById(storeProductId: String): StoreProductEntity? = products.value[storeProductId]

    override suspend fun findProductFormattedPriceById(storeProductId: String): String? =
        products.value[storeProductId]?.formattedPrice

    /**
     * Delegates to the two-argument overload with StoreProduct.Type.IN_APP.
     */
    override suspend fun setActualProducts(storeProductIds: List<String>) =
        setActualProducts(storeProductIds, StoreProduct.Type.IN_APP)

    override suspend fun setActualSubs(subscriptions: List<String>) =
        setActualSubs(subscriptions, StoreProduct.Type.SUBSCRIPTION)

    /**
     * Only sets isActual to true for the listed ids of the given type; it never clears the flag on
     * other rows.
     */
    override suspend fun markAsActual(storeProductIds: Set<String>, type: StoreProduct.Type) = products.update { m ->
        m.mapValues { (id, e) -> if (id in storeProductIds && e.type == type) e.copy(isActual = true) else e }
    }

    /**
     * A snapshot list for assertions, in the map's insertion order.
     */
    fun storedPurchases(): List<PurchaseEntity> = purchases.value.values.toList()
}
