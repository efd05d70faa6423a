/*
 * Room data access for the donation table, split into donations (rows with no purpose) and tips
 * (rows with a purpose). Several queries hide rows whose deleted flag is set, and other calls
 * track read, sync and price state by id or by store product id.
 */
package com.bravovel.soltetra.donation

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import java.time.Instant

import kotlinx.coroutines.flow.Flow

@Dao
abstract class DonationDao {

    @Query("SELECT * FROM donation")
    internal abstract suspend fun findAllProducts(): List<DonationEntity>

    /**
     * Returns only donations that are purchased or sent and not deleted, in ordinal order, and
     * re-emits when the table changes.
     */
    @Query("SELECT * FROM donation WHERE purpose IS NULL AND (status = 'PURCHASED' OR status = 'WAS_SEND') AND deleted = 0 ORDER BY ordinal ASC")
    internal abstract fun observeActualDonations(): Flow<List<DonationEntity>>

    /**
     * Any status counts here, so unpurchased tips are included as well.
     */
    @Query("SELECT * FROM donation WHERE purpose IS NOT NULL AND deleted = 0 ORDER BY ordinal ASC")
    internal abstract fun observeActualTips(): Flow<List<DonationEntity>>

    @Query("UPDATE donation SET status = :status WHERE id = :id")
    abstract suspend fun changeProductStatus(status: DonationEntity.Status, id: Int)

    @Query("SELECT * FROM donation WHERE id = :id")
    internal abstract suspend fun findProductById(id: Int): DonationEntity?

    @Query("SELECT id FROM donation WHERE syncDate is null")
    abstract fun observeUnSyncedIds(): Flow<List<Int>>

    @Query("UPDATE donation SET readDate = :readDate WHERE id = :id")
    abstract suspend fun markRead(id: Int, readDate: Instant)

    /**
     * This is not a suspend function, so the update runs on the caller's thread. Ids not in the
     * table are skipped.
     */
    @Query("UPDATE donation SET syncDate = :syncDate WHERE id IN (:ids)")
    abstract fun markSynced(ids: List<Int>, syncDate: Instant)

    /**
     * Every row with this storeProductId gets the new price, and nothing changes when no row
     * matches.
     */
    @Query("UPDATE donation SET price = :price WHERE storeProductId = :storeProductId")
    abstract suspend fun updatePrice(storeProductId: String, price: String)

    /**
     * Keys are store product ids. Each entry runs its own UPDATE, one after another, and an empty
     * map does nothing.
     */
    open suspend fun updatePrices(idsAnPrices: Map<String, String>) {
        idsAnPrices.forEach { (id, price) ->
            updatePrice(id, price)
        }
    }

    /**
     * Marks missing entities as deleted. Products, missing in PurchaseStore(not being returned, when loading list of products from PurchaseStore)
     * not returned, because there are obsolete, so they marked deleted
     */
    @Query("UPDATE donation SET deleted = 1 WHERE id IN (:ids)")
    internal abstract suspend fun remove(ids: Set<Int>)

    /**
     * Deleted rows are not filtered out. One tip, or any row not in NOT_PURCHASED, makes this
     * true.
     */
    @Query("SELECT EXISTS(SELECT * FROM donation WHERE purpose IS NOT NULL OR status != 'NOT_PURCHASED') AS hasPurchasedProducts")
    abstract fun observeHasPurchasedProducts(): Flow<Boolean>

    /**
     * REPLACE overwrites a row with the same id in full, including its readDate, syncDate and
     * deleted values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun saveProduct(products: List<DonationEntity>)
}
