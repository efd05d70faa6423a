/*
 * Keeps the chat's messages and the user's facts in one RoomDatabase and hands them to the rest of
 * the app as one-shot reads or as Flows. Single writes go through CoroutinesRoom.execute with a
 * Callable that opens, commits and ends its own transaction. Multi-step operations inherited from
 * ChatDao are wrapped in withTransaction, so their steps commit or roll back together. The
 * device-side marks and the synced flags are the state shared by three groups of methods: those
 * that record them, the observe queries that pick the next item for the server, and the confirm
 * and mark-synced methods called once the server has answered.
 */
package com.bravovel.soltetra.chat

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.bravovel.soltetra.room.DbConverters
import com.bravovel.soltetra.room.SoltetraDatabase
import java.time.Instant
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Implements ChatDao on SoltetraDatabase. Messages live in MessageEntity; read and delete marks
 * made on the device are the readLocally and deletedLocally columns of the same rows, and the
 * facts sent to the server have their own tables with a synced flag.
 */
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ChatDao_Impl(
  __db: SoltetraDatabase,
) : ChatDao() {
  /**
   * Every adapter, shared statement and query below is bound to this database, and every
   * transaction opened here is opened on it.
   */
  internal val __db: RoomDatabase

  /**
   * Besides inserting, this adapter's bind fills slots 1 to 22 for the message update adapter, so
   * the two stay in step only while both use the same column order.
   */
  internal val __insertionAdapterOfMessageAsMessageEntity: EntityInsertionAdapter<Message>

  internal val __insertionAdapterOfLanguageChangeFact: EntityInsertionAdapter<LanguageChangeFact>

  internal val __insertionAdapterOfMessageScoreFact: EntityInsertionAdapter<MessageScoreFact>

  internal val __insertionAdapterOfMessageShareFact: EntityInsertionAdapter<MessageShareFact>

  internal val __insertionAdapterOfAppRateFact: EntityInsertionAdapter<AppRateFact>

  internal val __insertionAdapterOfOfferToRateApp: EntityInsertionAdapter<OfferToRateApp>

  internal val __insertionAdapterOfFeedBackFact: EntityInsertionAdapter<FeedBackFact>

  internal val __updateAdapterOfMessageAsMessageEntity: EntityDeletionOrUpdateAdapter<Message>

  /**
   * Used only by markRead; it writes a LocalRead onto the existing MessageEntity row with that id.
   */
  internal val __updateAdapterOfLocalReadAsMessageEntity: EntityDeletionOrUpdateAdapter<LocalRead>

  /**
   * Each SharedSQLiteStatement keeps one compiled statement for reuse. Callers must pair acquire
   * with release in a finally block, as markAllUnreadMessagesAsRead does, or the cached statement
   * stays locked.
   */
  internal val __preparedStmtOfInternalMarkDeleted: SharedSQLiteStatement

  internal val __preparedStmtOfTryToDeleteNotSendQuestion: SharedSQLiteStatement

  internal val __preparedStmtOfInternalRemoveAllLanguageChangeFacts: SharedSQLiteStatement

  internal val __preparedStmtOfInternalRemoveAllAppRateFact: SharedSQLiteStatement

  internal val __preparedStmtOfInternalRemoveAllOfferToRateApp: SharedSQLiteStatement

  internal val __preparedStmtOfInternalRemoveAllMessageScoreFact: SharedSQLiteStatement

  internal val __preparedStmtOfInternalRemoveAllMessageShareFact: SharedSQLiteStatement

  internal val __preparedStmtOfInternalRemoveAllPendingQuestions: SharedSQLiteStatement

  internal val __preparedStmtOfInternalRemoveAllFeedBackFact: SharedSQLiteStatement

  internal val __preparedStmtOfInternalRemoveAllMessages: SharedSQLiteStatement

  internal val __preparedStmtOfInternalRemoveAllRectificationFormEntity: SharedSQLiteStatement

  internal val __preparedStmtOfInternalRemoveAllRectificationFormDataEntity: SharedSQLiteStatement

  internal val __preparedStmtOfMarkAllUnreadMessagesAsRead: SharedSQLiteStatement

  internal val __preparedStmtOfMarkScoreSynced: SharedSQLiteStatement

  internal val __preparedStmtOfMarkMessageShareFactSynced: SharedSQLiteStatement

  internal val __preparedStmtOfMarkRateSynced: SharedSQLiteStatement

  internal val __preparedStmtOfMarkOfferToRateAppSynced: SharedSQLiteStatement

  /**
   * __db must be assigned first, because every adapter and statement constructor below takes it.
   */
  init {
    this.__db = __db
    this.__insertionAdapterOfMessageAsMessageEntity = ChatDaoImplMessageInsertAdapter(__db)
    this.__insertionAdapterOfLanguageChangeFact = ChatDaoImplLanguageChangeInsertAdapter(__db)
    this.__insertionAdapterOfMessageScoreFact = MessageScoreFactInsertionAdapter(__db)
    this.__insertionAdapterOfMessageShareFact = MessageShareFactInsertionAdapter(__db)
    this.__insertionAdapterOfAppRateFact = ChatDaoImplAppRateInsertAdapter(__db)
    this.__insertionAdapterOfOfferToRateApp = OfferToRateAppInsertionAdapter(__db)
    this.__insertionAdapterOfFeedBackFact = FeedBackFactInsertionAdapter(__db)
    this.__updateAdapterOfMessageAsMessageEntity = object :
        EntityDeletionOrUpdateAdapter<Message>(__db) {
      /**
       * Rewrites every column the insert adapter writes; readLocally and deletedLocally are not
       * part of Message, so the marks made on the device survive a server update.
       */
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `MessageEntity` SET `id` = ?,`text` = ?,`postTimestamp` = ?,`messageType` = ?,`canBeScored` = ?,`score` = ?,`scoreFromFacts` = ?,`shareText` = ?,`rectificationButtonText` = ?,`quid` = ?,`questionStatus` = ?,`readDate` = ?,`authorname` = ?,`authorsurname` = ?,`authorphotoId` = ?,`scoreConfminScore` = ?,`scoreConfaskFeedbackAfterNegativeRate` = ?,`originalMessageLang` = ?,`translatedMessage` = ?,`translatedMessageLang` = ?,`buttonConfigtype` = ?,`buttonConfigtext` = ? WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: Message) {
        // Slots 1 to 22 are bound exactly as the insert adapter binds them; slot 23 is the key.
        (__insertionAdapterOfMessageAsMessageEntity as ChatDaoImplMessageInsertAdapter).bind(statement, entity)
        statement.bindString(23, entity.id)
      }
    }
    this.__updateAdapterOfLocalReadAsMessageEntity = LocalReadUpdateAdapter(__db)
    this.__preparedStmtOfInternalMarkDeleted = ChatDaoImplMarkDeletedLocallyStatement(__db)
    this.__preparedStmtOfTryToDeleteNotSendQuestion = ChatDaoImplDeleteQuestionStatement(__db)
    this.__preparedStmtOfInternalRemoveAllLanguageChangeFacts = ChatDaoImplDeleteLanguageChangeStatement(__db)
    this.__preparedStmtOfInternalRemoveAllAppRateFact = ChatDaoImplDeleteAppRateStatement(__db)
    this.__preparedStmtOfInternalRemoveAllOfferToRateApp = ChatDaoImplDeleteOfferStatement(__db)
    this.__preparedStmtOfInternalRemoveAllMessageScoreFact = ChatDaoImplDeleteScoreStatement(__db)
    this.__preparedStmtOfInternalRemoveAllMessageShareFact = ChatDaoImplDeleteShareStatement(__db)
    this.__preparedStmtOfInternalRemoveAllPendingQuestions = ChatDaoImplDeletePendingQuestionStatement(__db)
    this.__preparedStmtOfInternalRemoveAllFeedBackFact = ChatDaoImplDeleteFeedBackStatement(__db)
    this.__preparedStmtOfInternalRemoveAllMessages = ChatDaoImplDeleteAllMessagesStatement(__db)
    this.__preparedStmtOfInternalRemoveAllRectificationFormEntity = ChatDaoImplDeleteRectificationFormStatement(__db)
    this.__preparedStmtOfInternalRemoveAllRectificationFormDataEntity = ChatDaoImplDeleteRectificationFormDataStatement(__db)
    this.__preparedStmtOfMarkAllUnreadMessagesAsRead = ChatDaoImplMarkReadLocallyStatement(__db)
    this.__preparedStmtOfMarkScoreSynced = ChatDaoImplMarkScoreSyncedStatement(__db)
    this.__preparedStmtOfMarkMessageShareFactSynced = ChatDaoImplMarkShareSyncedStatement(__db)
    this.__preparedStmtOfMarkRateSynced = ChatDaoImplMarkAppRateSyncedStatement(__db)
    this.__preparedStmtOfMarkOfferToRateAppSynced = ChatDaoImplMarkOfferSyncedStatement(__db)
  }

  /**
   * The true flag makes CoroutinesRoom.execute treat the Callable as a write. If a transaction is
   * already open on the calling thread, as inside withTransaction, the Callable runs directly in
   * it.
   */
  internal override suspend fun insert(message: Message): Unit = CoroutinesRoom.execute(__db, true,
      ChatDaoImplMessageCallable(this, message))

  internal override suspend fun update(message: Message): Unit = CoroutinesRoom.execute(__db, true,
      UpdateMessageCallable(this, message))

  /**
   * handle returns the count of rows updated, which is dropped here. A LocalRead whose id has no
   * row therefore changes nothing and raises no error.
   */
  internal override suspend fun markRead(read: LocalRead): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      // endTransaction sits in the finally block and rolls back unless setTransactionSuccessful
      // was reached. An exception from the adapter thus leaves the table unchanged and still
      // reaches the caller. Each Callable in this class repeats this pattern.
      __db.beginTransaction()
      try {
        __updateAdapterOfLocalReadAsMessageEntity.handle(read)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  internal override suspend fun saveLanguageChangeFact(fact: LanguageChangeFact): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfLanguageChangeFact.insert(fact)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * The add overloads are chosen by the fact's type, and each writes to that fact's own table.
   */
  public override suspend fun add(fact: MessageScoreFact): Unit = CoroutinesRoom.execute(__db, true,
      InsertMessageScoreFactCallable(this, fact))

  public override suspend fun add(fact: MessageShareFact): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfMessageShareFact.insert(fact)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun add(fact: AppRateFact): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfAppRateFact.insert(fact)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun addOfferToRateApp(offerToRateApp: OfferToRateApp): Unit =
      CoroutinesRoom.execute(__db, true, InsertOfferToRateAppCallable(this, offerToRateApp))

  internal override suspend fun saveFeedbackFact(fact: FeedBackFact): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfFeedBackFact.insert(fact)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * The inherited implementation runs inside one transaction: a question that was never sent is
   * removed, any other message only gets its deletedLocally mark.
   */
  public override suspend fun markDeleted(messageId: String, deleteDate: Instant): Unit =
      __db.withTransaction {
    // The inherited body may call several of this DAO's suspend methods. Inside withTransaction
    // their CoroutinesRoom.execute calls join this one transaction instead of committing
    // separately.
    super@ChatDao_Impl.markDeleted(messageId, deleteDate)
  }

  /**
   * If any step of the inherited removal throws, every deletion made so far is rolled back with
   * it.
   */
  public override suspend fun removeMessages(serverIds: Set<String>): Unit = __db.withTransaction {
    super@ChatDao_Impl.removeMessages(serverIds)
  }

  public override suspend fun save(message: TechnicalMessage): Unit = __db.withTransaction {
    super@ChatDao_Impl.save(message)
  }

  public override suspend fun save(message: Question): Unit = __db.withTransaction {
    super@ChatDao_Impl.save(message)
  }

  public override suspend fun save(message: AstrologerMessage): Unit = __db.withTransaction {
    super@ChatDao_Impl.save(message)
  }

  /**
   * The whole wipe commits at once, so Flows created below are only invalidated after the commit
   * and never observe half-cleared tables.
   */
  public override suspend fun deleteAllData(): Unit = __db.withTransaction {
    super@ChatDao_Impl.deleteAllData()
  }

  /**
   * The internal* methods are the single steps that the inherited multi-step operations above
   * combine; each runs its own Callable in write mode.
   */
  internal override suspend fun internalMarkDeleted(messageId: String, deleteDate: Instant): Unit =
      CoroutinesRoom.execute(__db, true, InternalMarkDeletedCallable(this, messageId, deleteDate))

  internal override suspend fun internalRemoveMessages(ids: Set<String>): Unit =
      CoroutinesRoom.execute(__db, true, DeleteMessagesByIdsCallable(this, ids))

  internal override suspend fun internalRemoveLanguageChangeFacts(messageIds: Set<String>): Unit =
      CoroutinesRoom.execute(__db, true, DeleteLanguageChangeFactsCallable(this, messageIds))

  internal override suspend fun tryToDeleteNotSendQuestion(messageId: String): Int =
      CoroutinesRoom.execute(__db, true, TryToDeleteNotSendQuestionCallable(this, messageId))

  internal override suspend fun internalRemoveAllLanguageChangeFacts(): Unit =
      CoroutinesRoom.execute(__db, true, InternalRemoveAllLanguageChangeFactsCallable(this))

  internal override suspend fun internalRemoveAllAppRateFact(): Unit =
      CoroutinesRoom.execute(__db, true, InternalRemoveAllAppRateFactCallable(this))

  internal override suspend fun internalRemoveAllOfferToRateApp(): Unit =
      CoroutinesRoom.execute(__db, true, InternalRemoveAllOfferToRateAppCallable(this))

  internal override suspend fun internalRemoveAllMessageScoreFact(): Unit =
      CoroutinesRoom.execute(__db, true, InternalRemoveAllMessageScoreFactCallable(this))

  internal override suspend fun internalRemoveAllMessageShareFact(): Unit =
      CoroutinesRoom.execute(__db, true, InternalRemoveAllMessageShareFactCallable(this))

  internal override suspend fun internalRemoveAllPendingQuestions(): Unit =
      CoroutinesRoom.execute(__db, true, InternalRemoveAllPendingQuestionsCallable(this))

  internal override suspend fun internalRemoveAllFeedBackFact(): Unit =
      CoroutinesRoom.execute(__db, true, InternalRemoveAllFeedBackFactCallable(this))

  internal override suspend fun internalRemoveAllMessages(): Unit =
      CoroutinesRoom.execute(__db, true, InternalRemoveAllMessagesCallable(this))

  internal override suspend fun internalRemoveAllRectificationFormEntity(): Unit =
      CoroutinesRoom.execute(__db, true, InternalRemoveAllRectificationFormEntityCallable(this))

  internal override suspend fun internalRemoveAllRectificationFormDataEntity(): Unit =
      CoroutinesRoom.execute(__db, true, InternalRemoveAllRectificationFormDataEntityCallable(this))

  /**
   * Marks as read on the device every message posted before readDate that is neither read nor
   * marked yet; observeUnSendReadFacts then hands the marks to the server.
   */
  internal override suspend fun markAllUnreadMessagesAsRead(readDate: Instant): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkAllUnreadMessagesAsRead.acquire()
      val _tmp: Long? = DbConverters.fromInstant(readDate)
      // The same value is the new mark (slot 1) and the cutoff (slot 2).
      if (_tmp == null) {
        _stmt.bindNull(1)
        _stmt.bindNull(2)
      } else {
        _stmt.bindLong(1, _tmp)
        _stmt.bindLong(2, _tmp)
      }
      try {
        // Binding happens before the transaction begins, so only the executeUpdateDelete call runs
        // inside it.
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfMarkAllUnreadMessagesAsRead.release(_stmt)
      }
    }
  })

  public override suspend fun markScoreSynced(messageId: String, scoreDate: Instant): Unit =
      CoroutinesRoom.execute(__db, true, MarkScoreSyncedCallable(this, messageId, scoreDate))

  public override suspend fun markMessageShareFactSynced(messageId: String, shareDate: Instant):
      Unit = CoroutinesRoom.execute(__db, true, MarkMessageShareFactSyncedCallable(this, messageId,
      shareDate))

  /**
   * Follows the same acquire, bind, transaction and release sequence as
   * markAllUnreadMessagesAsRead, but the statement takes a single slot, the converted rateDate.
   */
  public override suspend fun markRateSynced(rateDate: Instant): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkRateSynced.acquire()
      val _tmp: Long? = DbConverters.fromInstant(rateDate)
      if (_tmp == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindLong(1, _tmp)
      }
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfMarkRateSynced.release(_stmt)
      }
    }
  })

  /**
   * Same sequence as markRateSynced, applied to the OfferToRateApp statement and bound with the
   * offer date.
   */
  public override suspend fun markOfferToRateAppSynced(date: Instant): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkOfferToRateAppSynced.acquire()
      val _tmp: Long? = DbConverters.fromInstant(date)
      if (_tmp == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindLong(1, _tmp)
      }
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfMarkOfferToRateAppSynced.release(_stmt)
      }
    }
  })

  /**
   * The server confirmed these read marks: readLocally becomes the message's readDate. Blocking,
   * like the other non-suspending writes of Room.
   */
  public override fun confirmReadFactsSynced(serverIds: Set<String>) {
    // Throws if called from inside a suspending withTransaction block, because this blocking
    // method cannot join that coroutine's transaction.
    __db.assertNotSuspendingTransaction()
    val _stringBuilder: StringBuilder = StringBuilder()
    // Rows with no readLocally are skipped, so a server id with no mark made on the device keeps
    // its current readDate.
    _stringBuilder.append("UPDATE MessageEntity SET readDate = readLocally WHERE readLocally IS NOT NULL AND id IN (")
    val _inputSize: Int = serverIds.size
    // Writes one comma-separated "?" per id; three ids give "IN (?,?,?)". An empty set gives "IN
    // ()", which SQLite accepts and which matches no row.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The statement is compiled on every call because the placeholder count depends on the size of
    // the set, unlike the fixed SQL of the shared statements.
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
    // SQLite arguments are numbered from 1. Order does not matter for IN, and a Set cannot bind
    // the same id twice.
    var _argIndex: Int = 1
    for (_item: String in serverIds) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * One row per message that is not deleted on the device, oldest first. The columns follow the
   * constructor order of MessageForRead (author, button and score config and translation are
   * read from their flattened columns); scoreFromFacts is the latest score the user gave, and a
   * message read on the device counts as read.
   */
  internal override fun findRawChatMessages(): Flow<List<MessageForRead>> {
    // Messages marked deleted on the device disappear from the list at once, before the server has
    // removed them.
    val _sql: String = MESSAGE_FOR_READ_SELECT + " WHERE m.deletedLocally IS NULL ORDER BY m.postTimestamp ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The Flow re-queries when any listed table changes. MessageScoreFact and LanguageChangeFact
    // must stay in the list because the select reads them; without them a new score or language
    // choice would not refresh the list.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("MessageEntity", "MessageScoreFact",
        "LanguageChangeFact"), MessagesForReadCallable(this, _statement)) as Flow<List<MessageForRead>>
  }

  internal override suspend fun findRawMessageById(id: String): MessageForRead? {
    // No deletedLocally filter here, so a message deleted on the device can still be found by its
    // id.
    val _sql: String = MESSAGE_FOR_READ_SELECT + " WHERE m.id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statement.bindString(1, id)
    return CoroutinesRoom.execute(__db, false, MessageForReadCallable(this, _statement)) as MessageForRead?
  }

  public override suspend fun findFirstUnreadMessageId(now: Instant): String? {
    // A message counts only if it is unread on both the server and the device, not deleted, and
    // posted strictly before now. With unread messages at 10:00 and 10:05 and now at 10:03, the
    // 10:00 id is returned.
    val _sql: String = "SELECT id FROM MessageEntity WHERE readDate IS NULL AND readLocally IS NULL AND deletedLocally IS NULL AND postTimestamp < ? ORDER BY postTimestamp LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    val _tmp: Long? = DbConverters.fromInstant(now)
    if (_tmp == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindLong(1, _tmp)
    }
    return CoroutinesRoom.execute(__db, false, FirstStringQueryCallable(this, _statement))
  }

  public override fun observeUnSendDeleted(): Flow<String?> {
    // LIMIT 1 without ORDER BY, so when several messages are marked deleted, which id comes out is
    // not fixed.
    val _sql: String = "SELECT id FROM MessageEntity WHERE deletedLocally IS NOT NULL LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("MessageEntity"),
        FirstStringQueryCallable(this, _statement))
  }

  public override fun observeUnreadFacts(): Flow<Int> {
    // Unlike findFirstUnreadMessageId there is no time cutoff, so an unread message with a
    // postTimestamp later than the current time is still counted.
    val _sql: String = "SELECT COUNT(id) FROM MessageEntity WHERE readDate IS NULL AND readLocally IS NULL AND deletedLocally IS NULL"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("MessageEntity"), CountCallable(this,
        _statement)) as Flow<Int>
  }

  internal override fun observeUnSendReadFacts(): Flow<List<LocalRead>> {
    // After confirmReadFactsSynced copies readLocally into readDate, that row stops matching and
    // the Flow re-emits without it.
    val _sql: String = "SELECT id, readLocally FROM MessageEntity WHERE readLocally IS NOT NULL AND readDate IS NULL"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("MessageEntity"), LocalReadCallable(this,
        _statement)) as Flow<List<LocalRead>>
  }

  public override fun observeUnSyncedScore(): Flow<MessageScoreFact?> {
    // Only the oldest unsynced score is emitted. The next one appears only after this row no
    // longer matches synced = 0.
    val _sql: String = "SELECT * FROM MessageScoreFact WHERE synced = 0 ORDER BY scoreDate LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("MessageScoreFact"),
        MessageScoreFactCallable(this, _statement)) as Flow<MessageScoreFact?>
  }

  public override fun observeUnSyncedMessageShareFacts(): Flow<MessageShareFact?> {
    // Share facts are handed out one at a time, oldest date first, the same way as scores.
    val _sql: String = "SELECT * FROM MessageShareFact WHERE synced = 0 ORDER BY date LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("MessageShareFact"),
        MessageShareFactCallable(this, _statement)) as Flow<MessageShareFact?>
  }

  /**
   * The latest rate the user gave, synced or not.
   */
  public override suspend fun findLastRateFact(): AppRateFact? {
    // Ordered newest first, while observeUnSyncedRate orders by the same column oldest first.
    val _sql: String = "SELECT * FROM AppRateFact ORDER BY rateDate DESC LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.execute(__db, false, AppRateFactCallable(this, _statement)) as AppRateFact?
  }

  public override fun observeUnSyncedRate(): Flow<AppRateFact?> {
    val _sql: String = "SELECT * FROM AppRateFact WHERE synced = 0 ORDER BY rateDate LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("AppRateFact"),
        AppRateFactOnceCallable(this, _statement)) as Flow<AppRateFact?>
  }

  public override fun observeUnSyncedOfferToRateApp(): Flow<UnSyncedOfferToRate?> {
    // Only the date column is selected, so UnSyncedOfferToRateCallable has nothing but the date to
    // build its result from.
    val _sql: String = "SELECT date FROM OfferToRateApp WHERE synced = 0 ORDER BY date LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("OfferToRateApp"),
        UnSyncedOfferToRateCallable(this, _statement)) as Flow<UnSyncedOfferToRate?>
  }

  /**
   * The shared select resolves two values per message. scoreFromFacts is the score of the newest
   * MessageScoreFact for that message: facts scoring 3 at 10:00 and 5 at 10:02 give 5, and with no
   * fact the stored column is used. readDate takes the server date when present, otherwise the
   * device mark. The LEFT JOIN keeps messages that have no LanguageChangeFact, with
   * selectedLanguage null.
   */
  public companion object {
    /**
     * The 23 columns that MessagesForReadCallable and MessageForReadCallable read by position.
     */
    private const val MESSAGE_FOR_READ_SELECT: String = "SELECT m.id, m.text, m.postTimestamp, m.messageType, m.authorname, m.authorsurname, m.authorphotoId, m.canBeScored, m.score, m.quid, m.questionStatus, COALESCE((SELECT f.messageScore FROM MessageScoreFact AS f WHERE f.messageId = m.id ORDER BY f.scoreDate DESC LIMIT 1), m.scoreFromFacts) AS scoreFromFacts, m.shareText, m.buttonConfigtype, m.buttonConfigtext, m.rectificationButtonText, m.scoreConfminScore, m.scoreConfaskFeedbackAfterNegativeRate, m.originalMessageLang, m.translatedMessage, m.translatedMessageLang, l.selectedLanguage, COALESCE(m.readDate, m.readLocally) AS readDate FROM MessageEntity AS m LEFT JOIN LanguageChangeFact AS l ON l.messageId = m.id"

    /**
     * Empty because the Instant conversions in this class call DbConverters.fromInstant directly,
     * so no converter instance has to be supplied.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
