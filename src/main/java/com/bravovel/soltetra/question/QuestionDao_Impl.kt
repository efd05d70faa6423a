/*
 * Write methods run through CoroutinesRoom.execute with the flag true, which puts them on Room's
 * transaction dispatcher, and each wraps its statement in begin, setTransactionSuccessful and
 * endTransaction. The one-shot reads acquire a RoomSQLiteQuery, map the cursor rows and release
 * the query in finally. The observe methods build Room flows that rerun a fixed query whenever a
 * watched table changes, so their query is released only when the callable is finalized.
 */
package com.bravovel.soltetra.question

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.bravovel.soltetra.room.DbConverters
import com.bravovel.soltetra.room.SoltetraDatabase
import com.bravovel.soltetra.server.UnaskedQuestion
import java.time.Instant
import java.util.UUID
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Implements QuestionDao on SoltetraDatabase: the questions being asked live in PendingQuestion
 * (keyed by quid, the chosen astrologer stored as text through Converters), the questions that
 * could not be asked in UnAskedQuestionEntity until the server has them.
 */
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class QuestionDao_Impl(
  __db: SoltetraDatabase,
) : QuestionDao() {
  private val __db: RoomDatabase

  private val __insertionAdapterOfUnAskedQuestionEntity: EntityInsertionAdapter<UnAskedQuestionEntity>

  private val __insertionAdapterOfPendingQuestion: EntityInsertionAdapter<PendingQuestion>

  /**
   * Each shared statement is acquire()d before binding and release()d in finally, so the next
   * caller can reuse it.
   */
  private val __preparedStmtOfChangeStatus: SharedSQLiteStatement

  private val __preparedStmtOfSetChosenAstrologer: SharedSQLiteStatement

  private val __preparedStmtOfRemoveUnAsked: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfUnAskedQuestionEntity = object :
        EntityInsertionAdapter<UnAskedQuestionEntity>(__db) {
      // The key is the date: a second entry with the same date is skipped.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `UnAskedQuestionEntity` (`date`,`quid`,`text`,`reason`,`reasonDescription`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: UnAskedQuestionEntity) {
        // A null conversion result is bound as SQL NULL rather than failing. Position 1 is the
        // date column.
        val _tmp: Long? = DbConverters.fromInstant(entity.date)
        if (_tmp == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmp)
        }
        statement.bindString(2, entity.quid)
        statement.bindString(3, entity.text)
        // The reason is stored by its enum name, and findUnAsked reads it back with valueOf, so
        // renaming a constant leaves older rows unreadable.
        statement.bindString(4, entity.reason.name)
        val _tmpReasonDescription: String? = entity.reasonDescription
        if (_tmpReasonDescription == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpReasonDescription)
        }
      }
    }
    this.__insertionAdapterOfPendingQuestion = object : EntityInsertionAdapter<PendingQuestion>(__db) {
      // REPLACE rewrites the whole row of an existing quid.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `PendingQuestion` (`quid`,`text`,`askTime`,`status`,`chosenAstrologer`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: PendingQuestion) {
        // The UUID is stored as its string form, the same form that changeStatus,
        // setChosenAstrologer and findUserMessage bind for questionId.
        statement.bindString(1, entity.quid.toString())
        statement.bindString(2, entity.text)
        val _tmp: Long? = DbConverters.fromInstant(entity.askTime)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmp)
        }
        // Status is stored by name, and the observe queries compare it with the literals 'BUYING',
        // 'BUYING_INTERRUPTED' and 'SENDING'. Renaming those constants makes those queries match
        // nothing.
        statement.bindString(4, entity.status.name)
        // A null from the converter goes in as SQL NULL. __readPendingQuestion passes that NULL
        // back to toChosenAstrologer as null.
        val _tmp_1: String? = Converters.fromChosenAstrologer(entity.chosenAstrologer)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmp_1)
        }
      }
    }
    this.__preparedStmtOfChangeStatus = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE PendingQuestion SET status = ? WHERE quid = ?"
    }
    this.__preparedStmtOfSetChosenAstrologer = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE PendingQuestion SET chosenAstrologer = ? WHERE quid = ?"
    }
    this.__preparedStmtOfRemoveUnAsked = object : SharedSQLiteStatement(__db) {
      // Strictly earlier: an entry dated exactly askTime stays.
      public override fun createQuery(): String = "DELETE FROM UnAskedQuestionEntity WHERE date < ?"
    }
  }

  /**
   * A second entry with an existing date is dropped by the OR IGNORE query, and the call still
   * returns normally.
   */
  public override suspend fun add(entity: UnAskedQuestionEntity): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfUnAskedQuestionEntity.insert(entity)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Calling this again with the same quid overwrites every column, including a status or
   * astrologer set earlier by changeStatus or setChosenAstrologer.
   */
  public override suspend fun addOrUpdate(question: PendingQuestion): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfPendingQuestion.insert(question)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * The inherited implementation runs in one transaction, so status and chosen astrologer change
   * together or not at all.
   */
  public override suspend fun change(
    questionId: UUID,
    status: PendingQuestion.Status,
    chosenAstrologer: ChosenAstrologer?,
  ): Unit = __db.withTransaction {
    // super@QuestionDao_Impl runs QuestionDao's own body of change, not this override, so the call
    // does not recurse.
    super@QuestionDao_Impl.change(questionId, status, chosenAstrologer)
  }

  public override suspend fun changeStatus(questionId: UUID, status: PendingQuestion.Status): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfChangeStatus.acquire()
      // Status is bound by name and the id as its UUID string, the same forms addOrUpdate writes.
      // An id with no row updates zero rows without error.
      _stmt.bindString(1, status.name)
      _stmt.bindString(2, questionId.toString())
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        // Releasing in the outer finally hands the statement back even when the update or the
        // commit throws.
        __preparedStmtOfChangeStatus.release(_stmt)
      }
    }
  })

  public override suspend fun setChosenAstrologer(questionId: UUID, chosenAstrologer: ChosenAstrologer?):
      Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfSetChosenAstrologer.acquire()
      // A null chosen astrologer, or one the converter turns into null, clears the column to NULL.
      val _tmp: String? = Converters.fromChosenAstrologer(chosenAstrologer)
      if (_tmp == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindString(1, _tmp)
      }
      _stmt.bindString(2, questionId.toString())
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfSetChosenAstrologer.release(_stmt)
      }
    }
  })

  public override suspend fun removeUnAsked(askTime: Instant): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfRemoveUnAsked.acquire()
      // askTime goes through the same DbConverters.fromInstant as add(), so both sides of date < ?
      // are in the same units.
      val _tmp: Long? = DbConverters.fromInstant(askTime)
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
        __preparedStmtOfRemoveUnAsked.release(_stmt)
      }
    }
  })

  /**
   * Oldest first.
   */
  public override suspend fun findUnAsked(): List<UnAskedQuestionEntity> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM UnAskedQuestionEntity ORDER BY date ASC", 0)
    return CoroutinesRoom.execute(__db, false, object : Callable<List<UnAskedQuestionEntity>> {
      public override fun call(): List<UnAskedQuestionEntity> {
        // Each call runs the query once and maps every row in date order.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
          val _cursorIndexOfQuid: Int = getColumnIndexOrThrow(_cursor, "quid")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _cursorIndexOfReason: Int = getColumnIndexOrThrow(_cursor, "reason")
          val _cursorIndexOfReasonDescription: Int = getColumnIndexOrThrow(_cursor, "reasonDescription")
          // Sizing the list by the row count avoids regrowing it.
          val _result: MutableList<UnAskedQuestionEntity> = ArrayList<UnAskedQuestionEntity>(_cursor.count)
          while (_cursor.moveToNext()) {
            // If toInstant gives null, error() throws IllegalStateException. A reason name missing
            // from the enum makes valueOf throw. Either way the whole read fails rather than
            // skipping the row.
            _result.add(UnAskedQuestionEntity(
                DbConverters.toInstant(_cursor.getLong(_cursorIndexOfDate))
                    ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL."),
                _cursor.getString(_cursorIndexOfQuid),
                _cursor.getString(_cursorIndexOfText),
                UnaskedQuestion.UnaskedReason.valueOf(_cursor.getString(_cursorIndexOfReason)),
                if (_cursor.isNull(_cursorIndexOfReasonDescription)) null else _cursor.getString(_cursorIndexOfReasonDescription)))
          }
          return _result
        } finally {
          _cursor.close()
          // The query is released right after its single run, unlike the flow queries below that
          // rerun theirs.
          _statement.release()
        }
      }
    })
  }

  /**
   * One placeholder per id; an empty set deletes nothing.
   */
  public override suspend fun removePendings(ids: Set<String>): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      val _stringBuilder: StringBuilder = StringBuilder()
      _stringBuilder.append("DELETE FROM PendingQuestion WHERE quid IN (")
      // For ids {a, b} this builds DELETE FROM PendingQuestion WHERE quid IN (?,?) and binds a at
      // 1 and b at 2. The set's iteration order decides the positions.
      appendPlaceholders(_stringBuilder, ids.size)
      _stringBuilder.append(")")
      // The statement is compiled on every call because the placeholder count depends on ids.size,
      // so no shared statement fits.
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_stringBuilder.toString())
      var _argIndex: Int = 1
      for (_item: String in ids) {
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
  })

  public override suspend fun findUserMessage(questionId: UUID): PendingQuestion? {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM PendingQuestion WHERE quid = ?", 1)
    // The id is bound before the callable runs. The query object serves this one call and is
    // released in finally.
    _statement.bindString(1, questionId.toString())
    return CoroutinesRoom.execute(__db, false, object : Callable<PendingQuestion?> {
      public override fun call(): PendingQuestion? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Only the first row is read, and no row gives null.
          return if (_cursor.moveToFirst()) __readPendingQuestion(_cursor) else null
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Oldest question first. No status given matches nothing.
   */
  public override suspend fun findQuestionsByStatus(vararg status: PendingQuestion.Status):
      List<PendingQuestion> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM PendingQuestion WHERE status IN (")
    // With two statuses this yields IN (?,?) ORDER BY askTime ASC.
    appendPlaceholders(_stringBuilder, status.size)
    _stringBuilder.append(") ORDER BY askTime ASC")
    // The argument count given to acquire must equal the placeholders, here status.size.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_stringBuilder.toString(), status.size)
    var _argIndex: Int = 1
    for (_item: PendingQuestion.Status in status) {
      _statement.bindString(_argIndex, _item.name)
      _argIndex++
    }
    return CoroutinesRoom.execute(__db, false, object : Callable<List<PendingQuestion>> {
      public override fun call(): List<PendingQuestion> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: MutableList<PendingQuestion> = ArrayList<PendingQuestion>(_cursor.count)
          while (_cursor.moveToNext()) {
            _result.add(__readPendingQuestion(_cursor))
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * EXISTS yields 0 or 1, which __observeBoolean turns into false or true.
   */
  public override fun observeHasInterruptedQuestions(): Flow<Boolean> =
      __observeBoolean("SELECT EXISTS (SELECT quid FROM PendingQuestion WHERE status = 'BUYING_INTERRUPTED')")

  /**
   * __observeBoolean emits only true or false, so this flow never emits null despite the nullable
   * type.
   */
  public override fun observeBuyingQuestions(): Flow<Boolean?> =
      __observeBoolean("SELECT EXISTS (SELECT quid FROM PendingQuestion WHERE status = 'BUYING')")

  /**
   * True while a question that could not be asked waits for the server, or a question is being
   * sent.
   */
  public override fun observeUnSendUnAsked(): Flow<Boolean?> =
      __observeBoolean("SELECT EXISTS (SELECT quid FROM UnAskedQuestionEntity) OR (SELECT COUNT(quid) FROM PendingQuestion WHERE status = 'SENDING')")

  public override fun observeUnsentQuestion(): Flow<Int?> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT COUNT(quid) FROM PendingQuestion WHERE status = 'SENDING'", 0)
    // Only PendingQuestion is watched, the one table this count reads.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("PendingQuestion"), object : Callable<Int?> {
      public override fun call(): Int? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // COUNT without GROUP BY returns one row, so this emits 0 when nothing is SENDING.
          return if (_cursor.moveToFirst() && !_cursor.isNull(0)) _cursor.getInt(0) else null
        } finally {
          _cursor.close()
        }
      }

      // The flow reruns the same query object on every table change, so it is released only when
      // the callable itself is finalized.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  private fun __observeBoolean(sql: String): Flow<Boolean> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, 0)
    // Both tables are watched for every query passed in. A write to either table reruns it, even
    // when the query reads only one, such as observeBuyingQuestions.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("PendingQuestion", "UnAskedQuestionEntity"),
        object : Callable<Boolean> {
      public override fun call(): Boolean {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // An empty result or a 0 is false, and any nonzero first column is true.
          return _cursor.moveToFirst() && _cursor.getInt(0) != 0
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Column indexes are looked up by name on each row. getColumnIndexOrThrow throws if a caller's
   * SELECT lacks any of the five columns, so callers select *.
   */
  private fun __readPendingQuestion(_cursor: Cursor): PendingQuestion {
    val _cursorIndexOfQuid: Int = getColumnIndexOrThrow(_cursor, "quid")
    val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
    val _cursorIndexOfAskTime: Int = getColumnIndexOrThrow(_cursor, "askTime")
    val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
    val _cursorIndexOfChosenAstrologer: Int = getColumnIndexOrThrow(_cursor, "chosenAstrologer")
    // UUID.fromString throws on a quid that is not a UUID string, which addOrUpdate never writes.
    val _tmpQuid: UUID = UUID.fromString(_cursor.getString(_cursorIndexOfQuid))
    val _tmpText: String = _cursor.getString(_cursorIndexOfText)
    // If toInstant gives null, error() throws IllegalStateException rather than building a
    // question without an ask time.
    val _tmpAskTime: Instant = DbConverters.toInstant(_cursor.getLong(_cursorIndexOfAskTime))
        ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
    // valueOf throws IllegalArgumentException for a status name that the enum no longer has.
    val _tmpStatus: PendingQuestion.Status = PendingQuestion.Status.valueOf(_cursor.getString(_cursorIndexOfStatus))
    val _tmpChosenAstrologer: ChosenAstrologer? = Converters.toChosenAstrologer(
        if (_cursor.isNull(_cursorIndexOfChosenAstrologer)) null else _cursor.getString(_cursorIndexOfChosenAstrologer))
    return PendingQuestion(_tmpQuid, _tmpText, _tmpAskTime, _tmpStatus, _tmpChosenAstrologer)
  }
}
