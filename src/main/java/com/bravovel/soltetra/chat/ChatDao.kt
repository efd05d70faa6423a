/*
 * Room data access for the chat store: message rows, plus the read, language-change, score, share,
 * app-rate, offer-to-rate and feedback facts kept beside them. Each save builds a Message row from
 * a domain message and writes it with an update followed by an ignore-on-conflict insert inside
 * one transaction. Readers return Room Flows that re-emit when their tables change, and the
 * message flows map raw rows to ChatMessage values. Fact tables follow a sync cycle: rows are
 * added with a null syncDate, observed while that column is null, then stamped with a date by the
 * matching mark call.
 */
package com.bravovel.soltetra.chat

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Dao
abstract class ChatDao {

    /**
     * Flags the message as deleted. Used by [markDeleted] only when the message
     * is not a question that was never sent.
     */

    @Query("UPDATE MessageEntity SET deletedLocally = :deleteDate WHERE id = :messageId")
    internal abstract suspend fun internalMarkDeleted(messageId: String, deleteDate: Instant)


    /**
     * Tries a hard delete first. The delete query matches only an unsent question, so the row
     * count it returns shows which case applied. A count of 0 means the message was sent or is not
     * a question, and it is soft-deleted by stamping deleteDate instead. Both steps run in one
     * transaction, so the row cannot change between the check and the flag.
     */
    @Transaction
    open suspend fun markDeleted(messageId: String, deleteDate: Instant) {
        val tryToDeleteNotSendQuestion = tryToDeleteNotSendQuestion(messageId)
        // Room returns the number of rows deleted. For example, an unsent question gives 1 and is
        // already gone, so it needs no flag.
        if (tryToDeleteNotSendQuestion <= 0) {
            internalMarkDeleted(messageId, deleteDate)
        }
    }

    /**
     * Removes the messages and their language-change facts by the same id set in one transaction,
     * so no language-change fact is left for a removed message; an empty set removes nothing.
     */
    @Transaction
    open suspend fun removeMessages(serverIds: Set<String>) {
        internalRemoveMessages(serverIds)
        internalRemoveLanguageChangeFacts(serverIds)
    }


    @Transaction
    @Query("DELETE FROM messages WHERE id in (:ids)")
    internal abstract suspend fun internalRemoveMessages(ids: Set<String>)

    @Transaction
    @Query("DELETE FROM language_change_facts WHERE messageId in (:messageIds)")
    internal abstract suspend fun internalRemoveLanguageChangeFacts(messageIds: Set<String>)


    /**
     * Deletes only a row that meets all three conditions: type QUESTION, the given id and no
     * sendDate. The returned Int is the count of rows removed.
     */
    @Query("DELETE FROM messages WHERE type = 'QUESTION' AND id = :messageId AND sendDate IS null")
    internal abstract suspend fun tryToDeleteNotSendQuestion(messageId: String): Int

    /**
     * The left join keeps messages that have no read fact, and for those messages factReadDate and
     * factSyncDate come back null.
     */
    @Transaction
    @Query("SELECT messages.id, text, messages.postTimestamp, messages.type, author, hasScoreConfig, score, shareText, scoreConfig, translation, buttons, quid, status, readDate, deleteDate, read_facts.readDate as factReadDate, read_facts.syncDate as factSyncDate FROM messages LEFT JOIN read_facts ON messages.id = read_facts.messageId")
    internal abstract fun findRawChatMessages(): Flow<List<MessageForRead>>

    @Query("SELECT * FROM messages WHERE id = :id")
    internal abstract suspend fun findRawMessageById(id: String): MessageForRead?

    suspend fun findChatMessageById(id: String): ChatMessage? {
        // Null when no row has this id, or when the row found cannot be turned into a ChatMessage.
        return findRawMessageById(id)?.let {
            it.toChatMessage()
        }
    }

    /**
     * Rows that cannot be turned into a chat message are skipped.
     */
    fun observeMessages(): Flow<List<ChatMessage>> =
        findRawChatMessages().map { rawMessages -> rawMessages.mapNotNull { it.toChatMessage() } }


    /**
     * Emits the id of any one locally deleted message, or null when there is none, and emits again
     * when the table changes.
     */
    @Query("SELECT id FROM MessageEntity WHERE deletedLocally IS NOT NULL LIMIT 1")
    abstract fun observeUnSendDeleted(): Flow<String?>

    @Transaction
    open suspend fun save(message: TechnicalMessage) {
        Message(
            id = message.id,
            text = message.text,
            postTimestamp = message.postTimestamp,
            messageType = com.bravovel.soltetra.server.Message.Type.TECHNICAL,
            buttonConfig = message.buttonConfig,
            translation = message.translation,
            readDate = message.readDate
        ).apply {
            // Upsert in two steps. The update rewrites an existing row with this id, and the
            // IGNORE insert adds the row only when the id is new. On an existing row, columns not
            // passed to Message here are also written with Message's default values.
            update(this)
            insert(this)
        }
    }

    @Update
    internal abstract suspend fun update(message: Message)

    @Transaction
    open suspend fun save(message: Question) {
        // Uses the post time as readDate, so the user's own question never matches the readDate IS
        // NULL unread queries.
        Message(
            id = message.id,
            text = message.text,
            postTimestamp = message.postTimestamp,
            messageType = com.bravovel.soltetra.server.Message.Type.QUESTION,
            quid = message.quid,
            questionStatus = message.status,
            readDate = message.postTimestamp
        ).apply {
            update(this)
            insert(this)
        }
    }

    /**
     * Uses the same update-then-insert upsert as the other save overloads.
     */
    @Transaction
    open suspend fun save(message: AstrologerMessage) {
        // canBeScored is derived from scoreConfig being present, so the flag and the config stay
        // consistent.
        Message(
            id = message.id,
            text = message.text,
            postTimestamp = message.postTimestamp,
            messageType = message.messageType,
            author = message.author,
            canBeScored = message.scoreConfig != null,
            score = message.score,
            shareText = message.shareText,
            scoreConfig = message.scoreConfig,
            translation = message.translation,
            buttonConfig = message.buttonConfig,
            rectificationButtonText = message.rectificationButtonText,
            readDate = message.readDate
        ).apply {
            update(this)
            insert(this)
        }
    }

    /**
     * IGNORE leaves an existing row untouched, which the save methods rely on after their update.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    internal abstract suspend fun insert(message: Message)

    internal abstract suspend fun internalRemoveAllLanguageChangeFacts()

    internal abstract suspend fun internalRemoveAllAppRateFact()

    internal abstract suspend fun internalRemoveAllOfferToRateApp()

    internal abstract suspend fun internalRemoveAllMessageScoreFact()

    internal abstract suspend fun internalRemoveAllMessageShareFact()

    internal abstract suspend fun internalRemoveAllPendingQuestions()

    internal abstract suspend fun internalRemoveAllFeedBackFact()

    internal abstract suspend fun internalRemoveAllMessages()

    @Transaction
    internal abstract suspend fun internalRemoveAllRectificationFormEntity()

    @Transaction
    internal abstract suspend fun internalRemoveAllRectificationFormDataEntity()

    /**
     * Runs all ten removal calls in one transaction, so if any call throws, the earlier ones are
     * rolled back.
     */
    @Transaction
    open suspend fun deleteAllData() {
        internalRemoveAllMessages()
        internalRemoveAllLanguageChangeFacts()
        internalRemoveAllAppRateFact()
        internalRemoveAllOfferToRateApp()
        internalRemoveAllMessageScoreFact()
        internalRemoveAllMessageShareFact()
        internalRemoveAllPendingQuestions()
        internalRemoveAllFeedBackFact()
        internalRemoveAllRectificationFormEntity()
        internalRemoveAllRectificationFormDataEntity()
    }

    /**
     * Finds the oldest message that still has no readDate and was posted before now, so messages
     * with a future timestamp are skipped. Returns null when no message qualifies.
     */
    @Query("SELECT id FROM messages WHERE (readDate IS NULL AND postTimestamp < :now) ORDER BY postTimestamp LIMIT 1")
    abstract suspend fun findFirstUnreadMessageId(now: Instant): String?

    @Query("SELECT COUNT(id) FROM MessageEntity WHERE readDate IS NULL AND readLocally IS NULL AND deletedLocally IS NULL")
    abstract fun observeUnreadFacts(): Flow<Int>

    /**
     * The read time itself is the cutoff, so a message posted at or after readDate stays unread.
     * For example, readDate 12:00 marks a message posted at 11:59 but not one posted at 12:00.
     */
    @Transaction
    @Query("UPDATE messages SET readDate = :readDate WHERE (readDate IS NULL AND postTimestamp < :readDate)")
    internal abstract suspend fun markAllUnreadMessagesAsRead(readDate: Instant)

    /**
     * The left join includes messages that have no read_facts row. The aliased messageId carries
     * the message's own id into LocalRead.
     */
    @Transaction
    @Query("SELECT *, messages.id as messageId FROM messages LEFT JOIN read_facts ON messages.id = read_facts.messageId WHERE readDate IS NULL AND readFact IS NULL")
    internal abstract fun observeUnSendReadFacts(): Flow<List<LocalRead>>


    /**
     * Declared to emit a single fact, so Room yields the first unsynced row, or null when none
     * remain.
     */
    @Query("SELECT * FROM score_facts WHERE syncDate IS NULL")
    abstract fun observeUnSyncedScore(): Flow<MessageScoreFact?>

    /**
     * Stamps the score fact whose id matches, which removes it from observeUnSyncedScore.
     */
    @Query("UPDATE score_facts SET syncDate = :scoreDate WHERE id = :messageId")
    abstract suspend fun markScoreSynced(messageId: String, scoreDate: Instant)

    /**
     * FACTS COLLECTING
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun saveLanguageChangeFact(fact: LanguageChangeFact)

    /**
     * Partial update on the Message entity: the row is matched by the primary key that LocalRead
     * carries, and only the columns present in LocalRead are written.
     */
    @Update(entity = Message::class)
    internal abstract suspend fun markRead(read: LocalRead)

    /**
     * REPLACE means a second fact with the same key overwrites the first instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun add(fact: MessageScoreFact)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun add(fact: MessageShareFact)

    /**
     * NULLS FIRST puts unsynced rows first, and OFFSET 1 skips the first row. In SQLite, LIMIT -1
     * means no limit, and Room returns the first remaining row. For example, rows with syncDate
     * null, t1 and t2 return the t1 row.
     */
    @Query("SELECT * FROM last_app_rate ORDER BY syncDate NULLS FIRST LIMIT -1 OFFSET 1 ")
    abstract suspend fun findLastRateFact(): AppRateFact?

    @Query("SELECT * FROM last_app_rate WHERE syncDate IS NULL LIMIT 1")
    abstract fun observeUnSyncedRate(): Flow<AppRateFact?>

    /**
     * There is no WHERE clause, so every app-rate row gets the same syncDate.
     */
    @Query("UPDATE last_app_rate SET syncDate = :rateDate")
    abstract suspend fun markRateSynced(rateDate: Instant)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun add(fact: AppRateFact)

    /**
     * Any row found has a null syncDate, so the emission only shows whether an unsynced offer
     * exists.
     */
    @Query("SELECT syncDate FROM offer_to_rate_app WHERE syncDate IS NULL LIMIT 1")
    abstract fun observeUnSyncedOfferToRateApp(): Flow<UnSyncedOfferToRate?>

    /**
     * Stamps only rows that are still unsynced and leaves earlier sync dates as they were.
     */
    @Query("UPDATE offer_to_rate_app SET syncDate = :date WHERE syncDate IS NULL")
    abstract suspend fun markOfferToRateAppSynced(date: Instant)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun addOfferToRateApp(offerToRateApp: OfferToRateApp)

    /**
     * Share facts come out one at a time, and the next one is emitted after the current one is
     * marked synced.
     */
    @Query("SELECT * FROM message_share_fact WHERE syncDate IS NULL LIMIT 1")
    abstract fun observeUnSyncedMessageShareFacts(): Flow<MessageShareFact?>

    @Query("UPDATE message_share_fact SET syncDate = :shareDate WHERE messageId = :messageId")
    abstract suspend fun markMessageShareFactSynced(messageId: String, shareDate: Instant)


    /**
     * FEEDBACK
     */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun saveFeedbackFact(fact: FeedBackFact)

    @Query("UPDATE read_facts SET syncDate = :syncDate WHERE messageId IN (:factIds)")
    abstract fun confirmReadFactsSynced(serverIds: Set<String>)
}
