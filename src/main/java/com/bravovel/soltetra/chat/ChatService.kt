package com.bravovel.soltetra.chat

import androidx.paging.PagingData
import com.bravovel.soltetra.SupportedLang
import com.bravovel.soltetra.billing.BillingBuyResult
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Chat operations for the UI: unread tracking, profile state, message actions and facts sent back.
 */
interface ChatService {
    fun observeUnreadMessageCount(): Flow<Int>

    suspend fun findFirstUnreadMessageId(after: Instant): String?

    suspend fun markAllUnreadMessagesAsRead()

    suspend fun markRead(messageId: String)

    suspend fun markAppRated(token: String, accepted: Boolean)

    fun observeProfileWasOpen(): Flow<Boolean>

    fun observeProfileWasCompleted(): Flow<Boolean>

    suspend fun boostQuestion(questionId: String): BillingBuyResult

    /**
     * Builds a new flow from the shared paging stream rather than changing it.
     */
    fun observeActualMessages(pagingData: SharedFlow<PagingData<Message>>): Flow<PagingData<Message>>

    fun markMessageDeleted(messageId: String): Unit?

    fun observeProfileHasAnyFilledField(): Flow<Boolean>

    suspend fun saveLanguageChangeFact(text: String, lang: SupportedLang)

    fun observeProfileWasDeleted(): Flow<Unit>

    suspend fun saveFeedbackFact(text: String)

    suspend fun shareMessage(messageId: String, type: String)

    /**
     * The outcome is reported through the callbacks, not a return value.
     */
    suspend fun scoreMessage(
        messageId: String,
        score: Int,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    )

}
