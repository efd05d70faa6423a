/*
 * Room data access for the per_question_product table: it inserts product rows, reads one or all
 * rows, rewrites prices by id and deletes rows by id.
 */
package com.bravovel.soltetra.chat.perquestionproduct

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
internal abstract class PerQuestionDao {

    /**
     * When a row's key already exists, that row is skipped and its stored values, including the
     * price, stay unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun savePerQuestionProduct(product: List<PerQuestionProductEntity>)

    @Query("SELECT * FROM per_question_product LIMIT 1")
    abstract suspend fun findProduct(): PerQuestionProductEntity?

    @Query("SELECT * FROM per_question_product")
    abstract suspend fun findAllProducts(): List<PerQuestionProductEntity>

    @Query("UPDATE per_question_product SET price=:price where id = :id")
    abstract suspend fun updatePrice(id: String, price: String)

    /**
     * Runs one UPDATE per map entry, and an empty map does nothing.
     */
    open suspend fun updatePrices(idsAnPrices: Map<String, String>) {
        idsAnPrices.forEach { (id, price) ->
            updatePrice(id, price)
        }
    }

    @Query("DELETE from per_question_product WHERE id in (:ids)")
    abstract suspend fun remove(ids: Set<Int>)
}
