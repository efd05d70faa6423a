package com.bravovel.soltetra.billing

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Flowable
import java.time.Instant
import kotlinx.coroutines.flow.Flow

@Dao
internal abstract class PurchaseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract fun saveStoreProduct(identity: StoreProductIdentity)

    @Query("SELECT * FROM product WHERE actual = 1")
    internal abstract suspend fun getActualStoreProducts(): List<StoreProductEntity>

    @Query("UPDATE product SET display_cost = :cost, currency_code=:currencyCode, name=:description, original_name = :originalDescription WHERE id = :id")
    abstract suspend fun updateStoreProduct(id: String, cost: String, currencyCode: String, description: String, originalDescription: String)

    /**
     * The default ABORT strategy applies, so a duplicate primary key throws a constraint
     * exception.
     */
    @Insert
    internal abstract suspend fun saveStoreHistoryPurchase(purchases: List<StoreHistoryPurchase>)

    @Query("SELECT * FROM purchase WHERE needs_confirmation = 1")
    internal abstract fun observePurchasesNeedsConfirmation(): Flow<PurchaseEntity>

    @Query("DELETE FROM purchase WHERE id in (:ids)")
    internal abstract fun deletePendingPurchases(ids: Set<String>)

    /**
     * Rows whose primary key already exists are skipped, not overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    internal abstract fun insertStorePurchase(purchases: List<StorePurchase>)

    @Update
    internal abstract fun updateStorePurchase(purchases: List<StorePurchase>)

    @Query("SELECT * FROM purchase WHERE needs_confirmation = 1")
    internal abstract fun observeUnsentPurchases(): Flowable<List<PurchaseEntity>>

    /**
     * SQLite returns 0 or 1 here, which Room maps to Boolean.
     */
    @Query("SELECT COUNT(id) > 0 FROM purchase WHERE needs_confirmation = 1 AND product_id = :productId")
    abstract fun hasPendingPurchase(productId: String): Boolean

    /**
     * Clearing needs_confirmation removes the row from both needs-confirmation queries above.
     */
    @Query("UPDATE purchase SET needs_confirmation = 0, confirmed_at = :instant WHERE id = :id")
    abstract fun markPurchaseAsSent(id: String, instant: Instant)

    @Query("UPDATE purchase SET confirmed = 1 WHERE id = :id")
    abstract suspend fun markPurchaseAsConfirmed(id: String)

    @Query("SELECT * FROM history_purchase WHERE needs_confirmation = 1")
    internal abstract fun observeUnsentHistoryPurchases(): Flowable<List<HistoryPurchaseEntity>>

    /**
     * Once marked, these rows no longer appear in observeUnsentHistoryPurchases.
     */
    @Query("UPDATE history_purchase SET needs_confirmation = 0 WHERE id in (:ids)")
    internal abstract fun markHistoryPurchasesAsSent(ids: List<String>)

    @Query("SELECT COUNT(id) > 0 FROM history_purchase")
    abstract suspend fun hasStoreHistoryPurchases(): Boolean

    @Query("SELECT * FROM product WHERE actual = 1")
    internal abstract fun observeActualStoreProducts(): Flow<List<StoreProductEntity>>

    @Query("SELECT * FROM product WHERE id = :id")
    internal abstract suspend fun findProductById(id: String): StoreProductEntity?

    @Query("SELECT display_cost FROM product WHERE id = :id")
    abstract suspend fun findProductCostById(id: String): String

    /**
     * Returns null when no product has this id.
     */
    @Query("SELECT original_name FROM product WHERE id = :id")
    abstract suspend fun findProductOriginalDescriptionById(id: String): String?

    @Transaction
    internal open suspend fun saveStorePurchase(
            purchases: List<StorePurchase>,
            clearPending: Boolean
    ) {
        // Insert with IGNORE adds new rows and skips ids that already exist. The update then
        // overwrites those existing rows, which gives an upsert.
        if (purchases.isNotEmpty()) {
            insertStorePurchase(purchases)
            updateStorePurchase(purchases)
        }
        if (clearPending) {
            val ids = purchases.mapTo(mutableListOf(), StorePurchase::id).toSet()
            deletePendingPurchases(ids)
        }
    }

    /**
     * In one transaction, products are created and then flagged actual. Flags are only set here,
     * never cleared, so products that were actual before stay actual.
     */
    @Transaction
    open fun setActualProducts(storeProductIds: Iterable<String>, type: StoreProduct.Type) {
        storeProductIds.forEach { id -> saveStoreProduct(StoreProductIdentity(id, type)) }
        markAsActual(storeProductIds.toSet(), type)
    }

    @Query("UPDATE product SET actual = 1 WHERE id in(:storeProductIds) AND type = :type")
    abstract fun markAsActual(storeProductIds: Set<String>, type: StoreProduct.Type)
}
