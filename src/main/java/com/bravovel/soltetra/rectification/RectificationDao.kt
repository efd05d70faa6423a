package com.bravovel.soltetra.rectification

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import java.time.Instant

@Dao
internal abstract class RectificationDao {
    /**
     * REPLACE deletes and reinserts a row with the same key, so incoming values overwrite local
     * columns such as completeDate and answersSent.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract fun saveForm(forms: List<RectificationFormEntity>)

    @Query("SELECT * from rectification_forms")
    internal abstract fun findAllForms(): List<RectificationFormEntity>

    @Query("SELECT * FROM rectification_forms WHERE storeProductId = :storeProductId")
    abstract fun observeForm(storeProductId: String): Flowable<RectificationFormEntity>

    @Query("UPDATE rectification_forms SET completeDate = :date WHERE id= :formId")
    abstract fun fillCompleteDate(formId: Long, date: Instant?)

    @Query("SELECT completeDate FROM rectification_forms WHERE id= :formId")
    abstract fun getCompleteDate(formId: Long): Instant?

    @Transaction
    open fun saveFormData(formId: Long, header: String, questions: List<RectificationFormDataEntity>) {
        // Both steps run in one transaction, so formStatus becomes DATA_LOADED only together with
        // the saved question rows.
        innerSaveFormData(questions)
        markFormDataLoaded(formId, header)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract fun innerSaveFormData(questions: List<RectificationFormDataEntity>)

    @Query("UPDATE rectification_forms SET header = :header, formStatus = 'DATA_LOADED' WHERE id = :formId")
    abstract fun markFormDataLoaded(formId: Long, header: String)

    @Query("SELECT * FROM rectification_products WHERE id = :id")
    internal abstract fun getByIdAsync(id: Int): Single<RectificationProductEntity>

    @Query("SELECT * FROM rectification_form_data WHERE formId IN (SELECT id FROM rectification_forms WHERE storeProductId = :storeProductId)")
    internal abstract fun observeActualFormData(storeProductId: String): Flowable<List<RectificationFormDataEntity>>

    @Query("SELECT * FROM rectification_form_data WHERE formId = :formId")
    internal abstract fun findAllFormsData(formId: Long): Single<List<RectificationFormDataEntity>>

    @Query("SELECT * FROM rectification_form_data WHERE formId = :formId")
    abstract fun getFormData(formId: Long): List<RectificationFormDataEntity>

    @Query("UPDATE rectification_form_data SET answer = :answer WHERE id = :questionId")
    abstract fun updateAnswer(questionId: Long, answer: String?): Completable

    @Query("UPDATE rectification_forms SET answersSent = :send WHERE id = :formId")
    abstract fun changeFormSendStatus(formId: Long, send: Boolean)

    /**
     * Emits a list of at most one id: the lowest-id form whose status is neither FORM_FILLED nor
     * NEW. It emits an empty list when there is none.
     */
    @Query("SELECT id FROM rectification_forms WHERE formStatus NOT IN ('FORM_FILLED', 'NEW') ORDER BY id LIMIT 1")
    abstract fun observeNextFormIdWithoutData(): Flowable<List<Long>>

    /**
     * Emits at most one id: the oldest filled form whose answers are not yet sent. It emits an
     * empty list when there is none.
     */
    @Query("SELECT id FROM rectification_forms WHERE answersSent = 0 AND formStatus = 'FORM_FILLED' ORDER BY id LIMIT 1")
    abstract fun observeFormIdsWithUnSentAnswers(): Flowable<List<Long>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract fun saveRectificationProduct(products: List<RectificationProductEntity>)

    @Query("SELECT * FROM rectification_products")
    internal abstract fun findAllProducts(): List<RectificationProductEntity>

    @Query("SELECT * FROM rectification_products WHERE deleted = 0 ORDER BY ordinal")
    internal abstract fun observeActualProducts(): Flowable<List<RectificationProductEntity>>

    /**
     * An empty set deletes nothing.
     */
    @Query("DELETE FROM rectification_products WHERE id IN (:ids)")
    internal abstract fun remove(ids: Set<Int>)

    @Query("UPDATE rectification_products SET readDate = :date WHERE id = :id")
    abstract fun markRead(id: Int, date: Instant): Completable

    @Query("UPDATE rectification_products SET syncDate = :date WHERE id IN (:ids)")
    abstract fun markSynced(ids: List<Int>, date: Instant)

    /**
     * Products never read are excluded. Reading again after a sync makes readDate exceed syncDate,
     * so the product is reported again.
     */
    @Query("SELECT id FROM rectification_products WHERE readDate IS NOT NULL AND readDate > syncDate")
    abstract fun observeUnSyncedIds(): Flowable<List<Int>>

    @Query("SELECT COUNT(*) FROM rectification_products WHERE readDate IS NULL AND deleted = 0")
    abstract fun observeUnreadCount(): Flowable<Int>

    /**
     * A product counts as purchased once it has any non-null status, even if it is marked deleted.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM rectification_products WHERE status IS NOT NULL)")
    abstract fun observeHasPurchasedRectification(): Flowable<Boolean>

    @Query("UPDATE rectification_products SET status = :status WHERE id = :id")
    abstract fun changeProductStatus(status: RectificationProductEntity.Status, id: Int)

    @Query("UPDATE rectification_products SET price = :price WHERE storeProductId = :storeProductId")
    abstract fun updatePrice(storeProductId: String, price: String)

    // Keys are store product ids, values are prices
    @Transaction
    open fun updatePrices(idsAnPrices: Map<String, String>) {
        // A storeProductId with no matching row changes nothing. All updates commit together.
        for ((storeProductId, price) in idsAnPrices) {
            updatePrice(storeProductId, price)
        }
    }
}
