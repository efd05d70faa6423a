/*
 * Declares rectification operations: refreshing answers and form data, and flows for form load
 * state, per-form data, unread count, purchase status and products. It also has suspend calls to
 * save answers, mark items read, report a purchase, buy, validate answers and flag forms for
 * sending.
 */
package com.bravovel.soltetra.rectification

import com.bravovel.soltetra.billing.BillingBuyResult
import kotlinx.coroutines.flow.Flow

interface RectificationService {

    suspend fun actualiseAnswersAndFormData()

    fun observeFormLoadState(): Flow<FormLoadState>

    fun observeFormData(formId: String): Flow<RectificationDataLoadResult>

    fun observeUnreadCount(): Flow<Int>

    fun observeHasPurchasedRectification(): Flow<Boolean>

    suspend fun saveAnswer(answer: String, id: Long)

    suspend fun markRead(id: Int)

    suspend fun processSendingFactOfPurchase()

    suspend fun buyRectification(sessionId: Int): BillingBuyResult

    fun observeActualProducts(): Flow<List<RectificationProduct>>

    suspend fun checkAnswersIsValid(formId: Long): Boolean

    suspend fun markFormNeedSent(formId: Long, needSent: Boolean)
}
