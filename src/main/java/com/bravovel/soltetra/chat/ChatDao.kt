package com.bravovel.soltetra.chat

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Completable
import io.reactivex.Flowable
import java.time.Instant

@Dao
abstract class ChatDao {

    /**
     * Flags the message as deleted. Used by [markDeleted] only when the message
     * is not a question that was never sent.
     */

    internal abstract fun internalMarkDeleted(messageId: String, deleteDate: Instant)


    /**
     * Hard-deletes the message only if it is a never-sent question; when that removes zero rows,
     * the message is flagged deleted instead.
     */
    fun markDeleted(messageId: String, deleteDate: Instant) {
        val tryToDeleteNotSendQuestion = tryToDeleteNotSendQuestion(messageId)
        if (tryToDeleteNotSendQuestion <= 0) {
            internalMarkDeleted(messageId, deleteDate)
        }
    }

    /**
     * Runs both deletes in one transaction so a message and its language change facts are removed
     * together or not at all.
     */
    @Transaction
    open fun removeMessages(ids: Set<String>) {
        internalRemoveMessages(ids)
        internalRemoveLanguageChangeFacts(ids)
    }


    @Transaction
    @Query("DELETE FROM messages WHERE id in (:ids)")
    internal abstract fun internalRemoveMessages(ids: Set<String>)

    @Transaction
    @Query("DELETE FROM language_change_facts WHERE messageId in (:messageIds)")
    internal abstract fun internalRemoveLanguageChangeFacts(messageIds: Set<String>)


    /**
     * Matches only a QUESTION row with a null sendDate and returns the number of rows deleted,
     * either 0 or 1.
     */
    @Query("DELETE FROM messages WHERE type = 'QUESTION' AND id = :messageId AND sendDate IS null")
    internal abstract fun tryToDeleteNotSendQuestion(messageId: String): Int

    /**
     * LEFT JOIN keeps messages that have no read fact; factReadDate and factSyncDate are then
     * null.
     */
    @Transaction
    @Query("SELECT messages.id, text, messages.postTimestamp, messages.type, author, hasScoreConfig, score, shareText, scoreConfig, translation, buttons, quid, status, readDate, deleteDate, read_facts.readDate as factReadDate, read_facts.syncDate as factSyncDate FROM messages LEFT JOIN read_facts ON messages.id = read_facts.messageId")
    internal abstract fun findRawChatMessages(): Flowable<List<MessageForRead>>

    @Query("SELECT * FROM messages WHERE id = :id")
    internal abstract fun findRawMessageById(id: String): MessageForRead?

    fun findChatMessageById(id: String): ChatMessage? {
        return findRawMessageById(id)?.let {
            it.toChatMessage()
        }
    }


    abstract fun observeUnSendDeleted(): Flowable<String>

    /**
     * Update runs first so an existing row with this id is rewritten; insert then adds the row
     * when it was not there yet.
     */
    @Transaction
    open fun save(message: TechnicalMessage) {
        Message(
            id = message.id,
            text = message.text,
            postTimestamp = message.postTimestamp,
            type = com.bravovel.soltetra.server.Message.Type.TECHNICAL,
            buttonsRaw = message.buttonConfig,
            translationRaw = message.translation,
            readDate = message.readDate
        ).apply {
            update(this)
            insert(this)
        }
    }

    internal abstract fun update(message: Message)

    /**
     * readDate is set to postTimestamp, so the user's own questions never match the readDate IS
     * NULL unread filters below.
     */
    @Transaction
    open fun save(message: Question) {
        Message(
            id = message.id,
            text = message.text,
            postTimestamp = message.postTimestamp,
            type = com.bravovel.soltetra.server.Message.Type.QUESTION,
            quid = message.quid,
            status = message.status,
            readDate = message.postTimestamp
        ).apply {
            update(this)
            insert(this)
        }
    }

    @Transaction
    open fun save(message: AstrologerMessage) {
        // hasScoreConfig is derived from scoreConfig being present, so the flag and the raw config
        // stay consistent.
        Message(
            id = message.id,
            text = message.text,
            postTimestamp = message.postTimestamp,
            type = message.messageType,
            author = message.author,
            hasScoreConfig = message.scoreConfig != null,
            score = message.score,
            shareText = message.shareText,
            scoreConfigRaw = message.scoreConfig,
            translationRaw = message.translation,
            buttonsRaw = message.buttonConfig,
            readDate = message.readDate
        ).apply {
            update(this)
            insert(this)
        }
    }

    internal abstract fun insert(message: Message)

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
     * Wrapped in one transaction so every table is cleared together or none are.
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
     * Uses the same filter as markAllUnreadMessagesAsRead, so it finds the earliest message that
     * call would mark.
     */
    @Query("SELECT id FROM messages WHERE (readDate IS NULL AND postTimestamp < :readDate) ORDER BY postTimestamp LIMIT 1")
    abstract suspend fun findFirstUnreadMessageId(readDate: Instant): String?

    abstract fun observeUnreadFacts(): Flowable<Int>

    /**
     * Only messages posted before readDate are touched; messages that already have a readDate are
     * left alone.
     */
    @Transaction
    @Query("UPDATE messages SET readDate = :readDate WHERE (readDate IS NULL AND postTimestamp < :readDate)")
    internal abstract suspend fun markAllUnreadMessagesAsRead(readDate: Instant)

    @Transaction
    @Query("SELECT *, messages.id as messageId FROM messages LEFT JOIN read_facts ON messages.id = read_facts.messageId WHERE readDate IS NULL AND readFact IS NULL")
    internal abstract fun observeUnSendReadFacts(): Flowable<List<LocalRead>>


    @Query("SELECT * FROM score_facts WHERE syncDate IS NULL")
    abstract fun observeUnSyncedScore(): Flowable<MessageScoreFact>

    @Query("UPDATE score_facts SET syncDate = :syncDate WHERE id = :messageId")
    abstract fun markScoreSynced(syncDate: Instant, messageId: String)

    /**
     * FACTS COLLECTING
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract fun saveLanguageChangeFact(languageFact: LanguageChangeFact): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract fun markRead(read: LocalRead)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun add(messageScoreFact: MessageScoreFact): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun add(messageShareFact: MessageShareFact): Completable

    /**
     * Unsynced rows sort first; LIMIT -1 sets no limit in SQLite and OFFSET 1 skips the first row.
     * For rows (null, T1, T2) with T1 < T2, this returns T1.
     */
    @Query("SELECT * FROM last_app_rate ORDER BY syncDate NULLS FIRST LIMIT -1 OFFSET 1 ")
    abstract fun findLastRateFact(): AppRateFact?

    @Query("SELECT * FROM last_app_rate WHERE syncDate IS NULL LIMIT 1")
    abstract fun observeUnSyncedRate(): Flowable<AppRateFact>

    /**
     * Has no WHERE clause, so every row in last_app_rate gets this syncDate.
     */
    @Query("UPDATE last_app_rate SET syncDate = :syncDate")
    abstract fun markRateSynced(syncDate: Instant)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun add(fact: AppRateFact): Completable

    @Query("SELECT syncDate FROM offer_to_rate_app WHERE syncDate IS NULL LIMIT 1")
    abstract fun observeUnSyncedOfferToRateApp(): Flowable<Instant>

    /**
     * Only unsynced offers are stamped; offers already synced keep their earlier syncDate.
     */
    @Query("UPDATE offer_to_rate_app SET syncDate = :syncDate WHERE syncDate IS NULL")
    abstract fun markOfferToRateAppSynced(syncDate: Instant)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun addOfferToRateApp(fact: OfferToRateApp)

    @Query("SELECT * FROM message_share_fact WHERE syncDate IS NULL LIMIT 1")
    abstract fun observeUnSyncedMessageShareFacts(): Flowable<MessageShareFact>

    @Query("UPDATE message_share_fact SET syncDate = :syncDate WHERE messageId = :messageId")
    abstract fun markMessageShareFactSynced(syncDate: Instant, messageId: String)


    /**
     * FEEDBACK
     */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveFeedbackFact(feedbackFact: FeedBackFact): Completable

    /**
     * factIds are message ids, because read facts are keyed by messageId.
     */
    @Query("UPDATE read_facts SET syncDate = :syncDate WHERE messageId IN (:factIds)")
    abstract fun confirmReadFactsSynced(factIds: Set<String>)
}
