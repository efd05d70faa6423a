/*
 * Room DAO over the product table, read by question pack queries and written by status, price,
 * read-date and sync updates. Observe queries return Flows that emit again whenever the table
 * changes; get and find queries are one-shot suspend reads. Most reads skip rows with deleted = 1,
 * but observeHasPurchasedProducts and getByIdAsync do not filter on it.
 */
package com.bravovel.soltetra.questionpacks

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.time.Instant
import kotlinx.coroutines.flow.Flow

@Dao
abstract class QuestionPackDao {

    @Query("select * from product where productType = 'QUESTION' AND deleted != 1")
    internal abstract fun observeActualQuestionProduct(): Flow<List<QuestionPackEntity>>

    @Query("select * from product where productType = 'QUESTION' AND deleted != 1")
    internal abstract suspend fun getActualQuestionProduct(): List<QuestionPackEntity>

    /**
     * Sorted with selectedByDefault rows first, then by the stored status value descending, then
     * by ordinal ascending.
     */
    @Query("select * from product where (priceOptionsScreen = 1 OR productType = 'PACKAGE') AND deleted != 1 order by selectedByDefault desc, status desc, ordinal asc")
    internal abstract fun observeActualPriceOptionsProducts(): Flow<List<QuestionPackEntity>>

    /**
     * Same rows as observeActualPriceOptionsProducts, but unordered and read once.
     */
    @Query("select * from product where (priceOptionsScreen = 1 OR productType = 'PACKAGE') AND deleted != 1")
    internal abstract suspend fun getActualBundleProducts(): List<QuestionPackEntity>

    /**
     * Counts deleted rows too, so a purchased row marked deleted still makes this emit true.
     */
    @Query("select count(*)>0 from product where status = 'PURCHASED'")
    abstract fun observeHasPurchasedProducts(): Flow<Boolean>

    @Query("select * from product where id == :id limit 1")
    internal abstract suspend fun getByIdAsync(id: Int): QuestionPackEntity?

    @Query("select * from product where deleted != 1")
    internal abstract suspend fun findAllProducts(): List<QuestionPackEntity>

    @Query("update product set status = :status where id == :id")
    abstract suspend fun changeProductStatus(status: QuestionPackEntity.Status, id: Int)

    /**
     * Matches on the store id rather than the primary key, so every row sharing that
     * storeProductId gets the new price.
     */
    @Query("update product set price = :price where storeProductId == :storeProductId")
    abstract suspend fun updatePrice(storeProductId: String, price: String)

    /**
     * An empty set matches no row and deletes nothing.
     */
    @Query("delete from product where id in (:ids)")
    internal abstract suspend fun remove(ids: Set<Int>)

    @Query("delete from product")
    internal abstract suspend fun deleteAll()

    /**
     * REPLACE overwrites any row with the same id, including its status, price and readDate, with
     * the values in the given entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun saveProduct(products: List<QuestionPackEntity>)

    @Query("update product set readDate = :readDate where id = :id")
    abstract suspend fun markRead(id: Int, readDate: Instant)

    /**
     * Keys are store product ids and values are prices. Each entry runs its own update, so an id
     * with no row changes nothing, and an empty map does no writes.
     */
    open suspend fun updatePrices(idsAnPrices: Map<String, String>) {
        idsAnPrices.forEach { (id, price) ->
            updatePrice(storeProductId = id, price = price)
        }
    }
}
