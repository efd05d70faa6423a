/*
 * Room data-access object over three tables: rectification_forms, rectification_form_data and
 * rectification_products. A form's formStatus text moves it through the queries here: saveFormData
 * sets DATA_LOADED, and other queries select rows by FORM_FILLED and NEW. The Flow-returning
 * queries re-emit whenever their tables change. Product reads are tracked by comparing readDate
 * with syncDate, so read products not yet synced can be found and then marked.
 */
package com.bravovel.soltetra.rectification

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import java.time.Instant

import kotlinx.coroutines.flow.Flow

@Dao
abstract class RectificationDao {
    /**
     * REPLACE overwrites any existing row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun saveForm(forms: List<RectificationFormEntity>)

    @Query("SELECT * from rectification_forms")
    internal abstract suspend fun findAllForms(): List<RectificationFormEntity>

    /**
     * Matches the storeProductId column against the messageId argument and emits null while no
     * form matches.
     */
    @Query("SELECT * FROM rectification_forms WHERE storeProductId = :messageId")
    abstract fun observeForm(messageId: String): Flow<RectificationFormEntity?>

    @Query("UPDATE rectification_forms SET completeDate = :currentDate WHERE id= :formId")
    abstract suspend fun fillCompleteDate(formId: Long, currentDate: Instant)

    @Query("SELECT completeDate FROM rectification_forms WHERE id= :formId")
    abstract suspend fun getCompleteDate(formId: Long): Instant?

    @Transaction
    open fun saveFormData(formId: Long, header: String, questions: List<RectificationFormDataEntity>) {
        // Questions are inserted before the form is updated, and the @Transaction wrapper rolls
        // both writes back if either fails.
        innerSaveFormData(questions)
        markFormDataLoaded(formId, header)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract fun innerSaveFormData(questions: List<RectificationFormDataEntity>)

    /**
     * The status is written as the literal text DATA_LOADED, the same stored form the status
     * filters in the later queries compare against.
     */
    @Query("UPDATE rectification_forms SET header = :header, formStatus = 'DATA_LOADED' WHERE id = :formId")
    abstract fun markFormDataLoaded(formId: Long, header: String)

    @Query("SELECT * FROM rectification_products WHERE id = :id")
    internal abstract suspend fun getByIdAsync(id: Int): RectificationProductEntity?

    @Query("SELECT * FROM rectification_form_data WHERE formId IN (SELECT id FROM rectification_forms WHERE storeProductId = :messageId)")
    internal abstract fun observeActualFormData(messageId: String): Flow<List<RectificationFormDataEntity>>

    @Query("SELECT * FROM rectification_form_data WHERE formId = :formID")
    internal abstract suspend fun findAllFormsData(formID: Long): List<RectificationFormDataEntity>

    @Query("SELECT * FROM rectification_form_data WHERE formId = :formId")
    abstract suspend fun getFormData(formId: Long): List<RectificationFormDataEntity>

    @Query("UPDATE rectification_form_data SET answer = :answer WHERE id = :questionId")
    abstract suspend fun updateAnswer(questionId: Long, answer: String?)

    @Query("UPDATE rectification_forms SET answersSent = :wasSent WHERE id = :formId")
    abstract suspend fun changeFormSendStatus(formId: Long, wasSent: Boolean)

    /**
     * Emits at most one id, the lowest one whose status is neither FORM_FILLED nor NEW, which
     * includes DATA_LOADED forms. It emits an empty list when no form qualifies.
     */
    @Query("SELECT id FROM rectification_forms WHERE formStatus NOT IN ('FORM_FILLED', 'NEW') ORDER BY id LIMIT 1")
    abstract fun observeNextFormIdWithoutData(): Flow<List<Long>>

    /**
     * answersSent = 0 matches false, since Room stores Booleans as integers. The query yields the
     * lowest filled form whose answers are unsent, or an empty list.
     */
    @Query("SELECT id FROM rectification_forms WHERE answersSent = 0 AND formStatus = 'FORM_FILLED' ORDER BY id LIMIT 1")
    abstract fun observeFormIdsWithUnSentAnswers(): Flow<List<Long>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun saveRectificationProduct(products: List<RectificationProductEntity>)

    @Query("SELECT * FROM rectification_products")
    internal abstract suspend fun findAllProducts(): List<RectificationProductEntity>

    @Query("SELECT * FROM rectification_products WHERE deleted = 0 ORDER BY ordinal")
    internal abstract fun observeActualProducts(): Flow<List<RectificationProductEntity>>

    @Query("DELETE FROM rectification_products WHERE id IN (:ids)")
    internal abstract suspend fun remove(ids: Set<Int>)

    @Query("UPDATE rectification_products SET readDate = :readDate WHERE id = :id")
    abstract suspend fun markRead(id: Int, readDate: Instant)

    /**
     * Not suspend, so it blocks the calling thread while the update runs.
     */
    @Query("UPDATE rectification_products SET syncDate = :date WHERE id IN (:ids)")
    abstract fun markSynced(ids: List<Int>, date: Instant)

    /**
     * For example, a product synced at T1 and read later at T2 is listed. Once markSynced stores a
     * date at or after T2, the product drops out. Products never read stay out.
     */
    @Query("SELECT id FROM rectification_products WHERE readDate IS NOT NULL AND readDate > syncDate")
    abstract fun observeUnSyncedIds(): Flow<List<Int>>

    /**
     * Deleted products are excluded even when they are unread.
     */
    @Query("SELECT COUNT(*) FROM rectification_products WHERE readDate IS NULL AND deleted = 0")
    abstract fun observeUnreadCount(): Flow<Int>

    /**
     * True once any product, deleted or not, has any status at all.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM rectification_products WHERE status IS NOT NULL)")
    abstract fun observeHasPurchasedRectification(): Flow<Boolean>

    @Query("UPDATE rectification_products SET status = :status WHERE id = :id")
    abstract suspend fun changeProductStatus(status: RectificationProductEntity.Status, id: Int)

    /**
     * Updates every row that shares the store id, not just one.
     */
    @Query("UPDATE rectification_products SET price = :price WHERE storeProductId = :storeProductId")
    abstract suspend fun updatePrice(storeProductId: String, price: String)

    // Keys are store product ids, values are prices
    @Transaction
    open suspend fun updatePrices(idsAnPrices: Map<String, String>) {
        // Each entry runs as one UPDATE inside the same transaction. Ids that match no product
        // change nothing.
        for ((storeProductId, price) in idsAnPrices) {
            updatePrice(storeProductId, price)
        }
    }

    /** Moves every product in [status] to [newStatus]. */
    open suspend fun changeProductStatusByStatus(newStatus: RectificationProductEntity.Status, status: RectificationProductEntity.Status) {
        // Products are loaded once and then updated one by one. For example, moving PURCHASED to
        // DELIVERING touches only products whose status is PURCHASED, and a null status never
        // matches.
        findAllProducts().filter { it.status == status }.forEach { changeProductStatus(newStatus, it.id) }
    }
}
