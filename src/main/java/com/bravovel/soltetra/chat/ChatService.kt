/*
 * Declares the chat operations the UI uses. Flows stream the messages, the unread count and the
 * profile state. Other members act on single messages: mark read, deleted, rated or shared, record
 * language changes or feedback, score, boost a question, or post donation offers.
 * markMessageDeleted is a plain call, and the other actions suspend.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.SupportedLang
import com.bravovel.soltetra.billing.BillingBuyResult
import com.bravovel.soltetra.customer.CustomerProfile
import com.bravovel.soltetra.donation.Donation
import com.bravovel.soltetra.server.ShortDeviceMetadata
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

interface ChatService {
    fun observeUnreadMessageCount(): Flow<Int>

    /**
     * The result is nullable; the caller supplies the current instant.
     */
    suspend fun findFirstUnreadMessageId(nowInstant: Instant): String?

    suspend fun markAllUnreadMessagesAsRead()

    suspend fun markRead(id: String)

    /**
     * needSendToServer tells the implementation whether the rating should also be sent to the
     * server.
     */
    suspend fun markAppRated(messageId: String, needSendToServer: Boolean)

    fun observeProfileWasOpen(): Flow<Boolean>

    fun observeProfileWasCompleted(): Flow<Boolean>

    /**
     * Returns the billing outcome of buying boostProductId.
     */
    suspend fun boostQuestion(boostProductId: String): BillingBuyResult

    /**
     * Each emission of starter starts observing the stored messages anew.
     */
    fun observeActualMessages(starter: MutableSharedFlow<Boolean>): Flow<List<ChatMessage>>

    fun markMessageDeleted(id: String)

    fun observeProfileHasAnyFilledField(): Flow<Boolean>

    suspend fun saveLanguageChangeFact(messageId: String, selectedLanguage: SupportedLang)

    fun observeProfileWasDeleted(): Flow<Boolean>

    suspend fun saveFeedbackFact(id: String)

    suspend fun shareMessage(messageId: String, shareApp: String)

    /**
     * Puts the donations on offer into the chat as a message for this profile and gives that
     * message.
     */
    suspend fun onSoltetraDonateSoltetraInfo(donations: List<Donation>, profile: CustomerProfile): ChatMessage

    /**
     * The implementation decides whether onAppRate or onFeedback runs for a score; onFeedback is
     * given ShortDeviceMetadata.
     */
    suspend fun scoreMessage(
        messageId: String,
        messageScore: Int,
        onAppRate: suspend () -> Unit,
        onFeedback: suspend (ShortDeviceMetadata) -> Unit,
    )

}
