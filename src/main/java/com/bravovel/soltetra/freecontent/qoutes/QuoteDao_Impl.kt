/*
 * Stores and reads Quote rows in a Room database. Each Quote is written as eleven bound columns,
 * and each cursor row is mapped back into a Quote. Writes run through CoroutinesRoom.execute
 * inside a transaction. Reads come back either as Flows that re-query whenever the Quote table
 * changes or as one-shot suspend lookups. Two sync cycles share the table: markConsumed sets
 * readDate, so findUnSynced emits the row until markSynced stores a syncDate at least as large.
 * addToCollection and removeFromCollection reset isCollectionSynced to 0, so
 * findUnSyncedCollection emits the row until markCollectionSynced sets it back to 1.
 */
package com.bravovel.soltetra.freecontent.qoutes

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.CoroutinesRoom.Companion.execute
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.bravovel.soltetra.room.DbConverters
import com.bravovel.soltetra.room.SoltetraDatabase
import java.time.Instant
import java.time.LocalDate
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Implements QuoteDao over the given SoltetraDatabase. Every statement object is built once in
 * init and then shared by all calls made through this instance.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_ELSE_IN_WHEN")
class QuoteDao_Impl(
  __db: SoltetraDatabase,
) : QuoteDao() {
  /**
   * Held as the base RoomDatabase type; every query, transaction and shared statement below goes
   * through this one instance.
   */
  private val __db: RoomDatabase

  /**
   * Writes whole Quote entities for save; its column list fixes the bind positions 1 to 11 used in
   * bind.
   */
  private val __insertionAdapterOfQuote: EntityInsertionAdapter<Quote>

  /**
   * Each SharedSQLiteStatement field compiles its SQL once, is handed out by acquire and is taken
   * back by release. Every update method releases it in a finally block so it can be reused.
   */
  private val __preparedStmtOfMarkSynced: SharedSQLiteStatement

  private val __preparedStmtOfMarkConsumed: SharedSQLiteStatement

  private val __preparedStmtOfAddToCollection: SharedSQLiteStatement

  private val __preparedStmtOfRemoveFromCollection: SharedSQLiteStatement

  private val __preparedStmtOfMarkCollectionSynced: SharedSQLiteStatement

  private val __preparedStmtOfInternalRemoveAllQuotes: SharedSQLiteStatement

  init {
    this.__db = __db
    // INSERT OR REPLACE means a Quote that clashes with an existing row on a unique key deletes
    // the old row and inserts the new one instead of failing.
    this.__insertionAdapterOfQuote = object : EntityInsertionAdapter<Quote>(__db) {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Quote` (`id`,`contentDate`,`header`,`footer`,`text`,`author`,`readDate`,`syncDate`,`isInCollection`,`isCollectionSynced`,`isLiked`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      // Binds values in the exact order of the column list above; moving a column in the SQL
      // without moving its bind call would store data in the wrong column.
      public override fun bind(statement: SupportSQLiteStatement, entity: Quote) {
        statement.bindLong(1, entity.id)
        // contentDate goes through DbConverters as text; a null from the converter is bound as SQL
        // NULL rather than passed to bindString.
        val _tmp: String? = DbConverters.fromLocalDate(entity.contentDate)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmp)
        }
        // header, footer, text and author are bound with bindString without a null check, so these
        // four fields must hold non-null strings.
        statement.bindString(3, entity.header)
        statement.bindString(4, entity.footer)
        statement.bindString(5, entity.text)
        statement.bindString(6, entity.author)
        // readDate and syncDate are stored as the Long from DbConverters.fromInstant, and
        // findUnSynced compares these stored numbers directly in SQL.
        val _tmp_1: Long? = DbConverters.fromInstant(entity.readDate)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp_1)
        }
        val _tmp_2: Long? = DbConverters.fromInstant(entity.syncDate)
        if (_tmp_2 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp_2)
        }
        // Booleans are stored as 1 or 0; the readers treat any non-zero value as true, so isLiked
        // = true is written as 1 and read back as true.
        val _tmp_3: Int = if (entity.isInCollection) 1 else 0
        statement.bindLong(9, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.isCollectionSynced) 1 else 0
        statement.bindLong(10, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.isLiked) 1 else 0
        statement.bindLong(11, _tmp_5.toLong())
      }
    }
    // Overwrites syncDate of one row: bind index 1 is the date and index 2 the id.
    this.__preparedStmtOfMarkSynced = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE Quote SET syncDate = ? WHERE id = ?"
        return _query
      }
    }
    this.__preparedStmtOfMarkConsumed = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE Quote SET readDate = ? WHERE id = ?"
        return _query
      }
    }
    // Adding to the collection also likes the quote and marks its collection state unsynced, which
    // puts the row into findUnSyncedCollection's results.
    this.__preparedStmtOfAddToCollection = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String =
            "UPDATE Quote SET isInCollection = 1, isLiked = 1, isCollectionSynced = 0 WHERE id = ?"
        return _query
      }
    }
    // Removal clears both flags and also resets isCollectionSynced to 0. The removal is then
    // reported by findUnSyncedCollection, and deleteExceptActualAndCollection keeps the row until
    // markCollectionSynced runs.
    this.__preparedStmtOfRemoveFromCollection = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String =
            "UPDATE Quote SET isInCollection = 0, isLiked = 0, isCollectionSynced = 0 WHERE id = ?"
        return _query
      }
    }
    this.__preparedStmtOfMarkCollectionSynced = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE Quote SET isCollectionSynced = 1 WHERE id = ?"
        return _query
      }
    }
    // Deletes every Quote row with no condition.
    this.__preparedStmtOfInternalRemoveAllQuotes = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM Quote"
        return _query
      }
    }
  }

  /**
   * Inserts all quotes in one transaction: either every row in the list is written or, if one
   * insert throws, none are.
   */
  internal override suspend fun save(quotes: List<Quote>): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfQuote.insert(quotes)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Sets syncDate for one id; an id with no row updates nothing and raises no error. Arguments are
   * bound before the transaction opens, and the outer finally releases the shared statement even
   * if the update throws.
   */
  public override suspend fun markSynced(id: Long, syncDate: Instant): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkSynced.acquire()
      var _argIndex: Int = 1
      // If the converter returns null, NULL is stored. For that row readDate > syncDate then
      // evaluates to NULL, so findUnSynced no longer emits it.
      val _tmp: Long? = DbConverters.fromInstant(syncDate)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmp)
      }
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      try {
        __db.beginTransaction()
        try {
          // executeUpdateDelete returns the number of changed rows, which is discarded here.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfMarkSynced.release(_stmt)
      }
    }
  })

  /**
   * Records when a quote was read, and findUnSynced emits the row once its stored readDate exceeds
   * its syncDate. For example, readDate 200 against syncDate 100 is emitted. A later markSynced
   * storing 200 drops it, since 200 > 200 is false.
   */
  public override suspend fun markConsumed(id: Long, readDate: Instant): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkConsumed.acquire()
      var _argIndex: Int = 1
      val _tmp: Long? = DbConverters.fromInstant(readDate)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmp)
      }
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfMarkConsumed.release(_stmt)
      }
    }
  })

  /**
   * Flags one quote as in the collection and liked inside a write transaction; a missing id
   * changes no row.
   */
  public override suspend fun addToCollection(id: Long): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfAddToCollection.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfAddToCollection.release(_stmt)
      }
    }
  })

  /**
   * Same shape as addToCollection with both flags cleared; both methods leave isCollectionSynced
   * at 0, so the change waits for markCollectionSynced.
   */
  public override suspend fun removeFromCollection(id: Long): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfRemoveFromCollection.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfRemoveFromCollection.release(_stmt)
      }
    }
  })

  /**
   * Closes the collection sync cycle for one id: findUnSyncedCollection stops returning the row,
   * and if isInCollection is 0 the row can now be removed by deleteExceptActualAndCollection.
   */
  public override suspend fun markCollectionSynced(id: Long): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkCollectionSynced.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfMarkCollectionSynced.release(_stmt)
      }
    }
  })

  /**
   * Empties the Quote table in one transaction. Every Flow built on this table then re-queries and
   * sees an empty list, null or a count of 0.
   */
  internal override suspend fun internalRemoveAllQuotes(): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfInternalRemoveAllQuotes.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfInternalRemoveAllQuotes.release(_stmt)
      }
    }
  })

  /**
   * Emits every quote except id 0, newest contentDate first and, on equal dates, higher id first.
   * The list is rebuilt from a fresh query each time the Quote table is invalidated.
   */
  public override fun observeActual(): Flow<List<Quote>> {
    val _sql: String = "SELECT * FROM Quote WHERE id <> 0 ORDER BY contentDate DESC, id DESC"
    // The query object is created once and reused for every re-run of the Flow, so it is released
    // in finalize rather than after each call.
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    // createFlow watches the Quote table and re-runs call after each write to it; the false
    // argument means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("Quote"), object : Callable<List<Quote>> {
      public override fun call(): List<Quote> {
        // Runs on each emission; the cursor is closed in finally even when mapping a row throws.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are looked up by name once per query, so the mapping does not depend on the
          // table's column order; a missing column throws.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfContentDate: Int = getColumnIndexOrThrow(_cursor, "contentDate")
          val _cursorIndexOfHeader: Int = getColumnIndexOrThrow(_cursor, "header")
          val _cursorIndexOfFooter: Int = getColumnIndexOrThrow(_cursor, "footer")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _cursorIndexOfAuthor: Int = getColumnIndexOrThrow(_cursor, "author")
          val _cursorIndexOfReadDate: Int = getColumnIndexOrThrow(_cursor, "readDate")
          val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "syncDate")
          val _cursorIndexOfIsInCollection: Int = getColumnIndexOrThrow(_cursor, "isInCollection")
          val _cursorIndexOfIsCollectionSynced: Int = getColumnIndexOrThrow(_cursor,
              "isCollectionSynced")
          val _cursorIndexOfIsLiked: Int = getColumnIndexOrThrow(_cursor, "isLiked")
          // Sized from the cursor's row count so the list does not need to grow while it fills.
          val _result: MutableList<Quote> = ArrayList(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Quote
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpContentDate: LocalDate?
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfContentDate)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContentDate)
            }
            // contentDate must convert to a non-null LocalDate; a NULL column or a null converter
            // result throws IllegalStateException and fails the whole emission.
            _tmpContentDate = DbConverters.toLocalDate(_tmp)
                ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
            val _tmpHeader: String
            _tmpHeader = _cursor.getString(_cursorIndexOfHeader)
            val _tmpFooter: String
            _tmpFooter = _cursor.getString(_cursorIndexOfFooter)
            val _tmpText: String
            _tmpText = _cursor.getString(_cursorIndexOfText)
            val _tmpAuthor: String
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor)
            val _tmpReadDate: Instant?
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfReadDate)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfReadDate)
            }
            // readDate may stay null; these are the same rows that observeUnreadQuotesCount
            // counts.
            _tmpReadDate = DbConverters.toInstant(_tmp_1)
            val _tmpSyncDate: Instant
            val _tmp_2: Long?
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfSyncDate)
            }
            // Unlike readDate, syncDate must be non-null: a row whose syncDate is NULL, or
            // converts to null, makes this read throw IllegalStateException.
            _tmpSyncDate = DbConverters.toInstant(_tmp_2)
                ?: throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            val _tmpIsInCollection: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsInCollection)
            // Any stored value other than 0 maps to true, so 1 and 2 both read as true.
            _tmpIsInCollection = _tmp_3 != 0
            val _tmpIsCollectionSynced: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsCollectionSynced)
            _tmpIsCollectionSynced = _tmp_4 != 0
            val _tmpIsLiked: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsLiked)
            _tmpIsLiked = _tmp_5 != 0
            _item = Quote(_tmpId,_tmpContentDate,_tmpHeader,_tmpFooter,_tmpText,_tmpAuthor,_tmpReadDate,_tmpSyncDate,_tmpIsInCollection,_tmpIsCollectionSynced,_tmpIsLiked)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Releases the shared query only when the Callable is garbage collected, because the Flow
      // may call it again at any time before then.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Emits the earliest-read quote whose stored readDate is greater than its syncDate, or null when
   * none qualifies; a NULL in either date never matches. It re-emits after every table change, so
   * after markSynced on the emitted row the caller receives the next one.
   */
  public override fun findUnSynced(): Flow<Quote?> {
    val _sql: String = "SELECT * FROM Quote WHERE readDate > syncDate ORDER BY readDate ASC"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("Quote"), object : Callable<Quote?> {
      public override fun call(): Quote? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfContentDate: Int = getColumnIndexOrThrow(_cursor, "contentDate")
          val _cursorIndexOfHeader: Int = getColumnIndexOrThrow(_cursor, "header")
          val _cursorIndexOfFooter: Int = getColumnIndexOrThrow(_cursor, "footer")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _cursorIndexOfAuthor: Int = getColumnIndexOrThrow(_cursor, "author")
          val _cursorIndexOfReadDate: Int = getColumnIndexOrThrow(_cursor, "readDate")
          val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "syncDate")
          val _cursorIndexOfIsInCollection: Int = getColumnIndexOrThrow(_cursor, "isInCollection")
          val _cursorIndexOfIsCollectionSynced: Int = getColumnIndexOrThrow(_cursor,
              "isCollectionSynced")
          val _cursorIndexOfIsLiked: Int = getColumnIndexOrThrow(_cursor, "isLiked")
          val _result: Quote?
          if (_cursor.moveToFirst()) {
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpContentDate: LocalDate?
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfContentDate)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContentDate)
            }
            _tmpContentDate = DbConverters.toLocalDate(_tmp)
                ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
            val _tmpHeader: String
            _tmpHeader = _cursor.getString(_cursorIndexOfHeader)
            val _tmpFooter: String
            _tmpFooter = _cursor.getString(_cursorIndexOfFooter)
            val _tmpText: String
            _tmpText = _cursor.getString(_cursorIndexOfText)
            val _tmpAuthor: String
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor)
            val _tmpReadDate: Instant?
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfReadDate)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfReadDate)
            }
            _tmpReadDate = DbConverters.toInstant(_tmp_1)
            val _tmpSyncDate: Instant
            val _tmp_2: Long?
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfSyncDate)
            }
            _tmpSyncDate = DbConverters.toInstant(_tmp_2)
                ?: throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            val _tmpIsInCollection: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsInCollection)
            _tmpIsInCollection = _tmp_3 != 0
            val _tmpIsCollectionSynced: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsCollectionSynced)
            _tmpIsCollectionSynced = _tmp_4 != 0
            val _tmpIsLiked: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsLiked)
            _tmpIsLiked = _tmp_5 != 0
            _result = Quote(_tmpId,_tmpContentDate,_tmpHeader,_tmpFooter,_tmpText,_tmpAuthor,_tmpReadDate,_tmpSyncDate,_tmpIsInCollection,_tmpIsCollectionSynced,_tmpIsLiked)
          } else {
            // No matching row yields null rather than an exception.
            _result = null
          }
          return _result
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
   * Emits the quote with isCollectionSynced = 0 and the smallest readDate, or null when every row
   * is synced. SQLite sorts NULL first in ascending order, so a pending row with no readDate comes
   * before any row that has one.
   */
  public override fun findUnSyncedCollection(): Flow<Quote?> {
    val _sql: String = "SELECT * FROM Quote WHERE isCollectionSynced = 0 ORDER BY readDate ASC"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("Quote"), object : Callable<Quote?> {
      public override fun call(): Quote? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfContentDate: Int = getColumnIndexOrThrow(_cursor, "contentDate")
          val _cursorIndexOfHeader: Int = getColumnIndexOrThrow(_cursor, "header")
          val _cursorIndexOfFooter: Int = getColumnIndexOrThrow(_cursor, "footer")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _cursorIndexOfAuthor: Int = getColumnIndexOrThrow(_cursor, "author")
          val _cursorIndexOfReadDate: Int = getColumnIndexOrThrow(_cursor, "readDate")
          val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "syncDate")
          val _cursorIndexOfIsInCollection: Int = getColumnIndexOrThrow(_cursor, "isInCollection")
          val _cursorIndexOfIsCollectionSynced: Int = getColumnIndexOrThrow(_cursor,
              "isCollectionSynced")
          val _cursorIndexOfIsLiked: Int = getColumnIndexOrThrow(_cursor, "isLiked")
          val _result: Quote?
          if (_cursor.moveToFirst()) {
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpContentDate: LocalDate?
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfContentDate)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContentDate)
            }
            _tmpContentDate = DbConverters.toLocalDate(_tmp)
                ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
            val _tmpHeader: String
            _tmpHeader = _cursor.getString(_cursorIndexOfHeader)
            val _tmpFooter: String
            _tmpFooter = _cursor.getString(_cursorIndexOfFooter)
            val _tmpText: String
            _tmpText = _cursor.getString(_cursorIndexOfText)
            val _tmpAuthor: String
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor)
            val _tmpReadDate: Instant?
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfReadDate)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfReadDate)
            }
            _tmpReadDate = DbConverters.toInstant(_tmp_1)
            val _tmpSyncDate: Instant
            val _tmp_2: Long?
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfSyncDate)
            }
            _tmpSyncDate = DbConverters.toInstant(_tmp_2)
                ?: throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            val _tmpIsInCollection: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsInCollection)
            _tmpIsInCollection = _tmp_3 != 0
            val _tmpIsCollectionSynced: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsCollectionSynced)
            _tmpIsCollectionSynced = _tmp_4 != 0
            val _tmpIsLiked: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsLiked)
            _tmpIsLiked = _tmp_5 != 0
            _result = Quote(_tmpId,_tmpContentDate,_tmpHeader,_tmpFooter,_tmpText,_tmpAuthor,_tmpReadDate,_tmpSyncDate,_tmpIsInCollection,_tmpIsCollectionSynced,_tmpIsLiked)
          } else {
            _result = null
          }
          return _result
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
   * Counts rows whose readDate is NULL and re-emits on every table change. count(*) always yields
   * exactly one row, so the 0 fallback only covers an empty cursor.
   */
  public override fun observeUnreadQuotesCount(): Flow<Int> {
    val _sql: String = "SELECT count(*) FROM Quote WHERE readDate IS NULL"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("Quote"), object : Callable<Int> {
      public override fun call(): Int {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Int
          if (_cursor.moveToFirst()) {
            val _tmp: Int
            _tmp = _cursor.getInt(0)
            _result = _tmp
          } else {
            _result = 0
          }
          return _result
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
   * One-shot lookup of the row observeActual would list first: id 0 excluded, latest contentDate,
   * highest id on ties. Returns null if no such row exists.
   */
  internal override suspend fun findLastActual(): Quote? {
    val _sql: String = "SELECT * FROM Quote WHERE id <> 0 ORDER BY contentDate DESC, id DESC LIMIT 1"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    // Runs inside a transaction with a new CancellationSignal, so cancelling the calling coroutine
    // can also cancel the running query.
    return execute(__db, true, CancellationSignal(), object : Callable<Quote?> {
      public override fun call(): Quote? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfContentDate: Int = getColumnIndexOrThrow(_cursor, "contentDate")
          val _cursorIndexOfHeader: Int = getColumnIndexOrThrow(_cursor, "header")
          val _cursorIndexOfFooter: Int = getColumnIndexOrThrow(_cursor, "footer")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _cursorIndexOfAuthor: Int = getColumnIndexOrThrow(_cursor, "author")
          val _cursorIndexOfReadDate: Int = getColumnIndexOrThrow(_cursor, "readDate")
          val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "syncDate")
          val _cursorIndexOfIsInCollection: Int = getColumnIndexOrThrow(_cursor, "isInCollection")
          val _cursorIndexOfIsCollectionSynced: Int = getColumnIndexOrThrow(_cursor,
              "isCollectionSynced")
          val _cursorIndexOfIsLiked: Int = getColumnIndexOrThrow(_cursor, "isLiked")
          val _result: Quote?
          if (_cursor.moveToFirst()) {
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpContentDate: LocalDate?
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfContentDate)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContentDate)
            }
            _tmpContentDate = DbConverters.toLocalDate(_tmp)
                ?: throw IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.")
            val _tmpHeader: String
            _tmpHeader = _cursor.getString(_cursorIndexOfHeader)
            val _tmpFooter: String
            _tmpFooter = _cursor.getString(_cursorIndexOfFooter)
            val _tmpText: String
            _tmpText = _cursor.getString(_cursorIndexOfText)
            val _tmpAuthor: String
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor)
            val _tmpReadDate: Instant?
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfReadDate)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfReadDate)
            }
            _tmpReadDate = DbConverters.toInstant(_tmp_1)
            val _tmpSyncDate: Instant
            val _tmp_2: Long?
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfSyncDate)
            }
            _tmpSyncDate = DbConverters.toInstant(_tmp_2)
                ?: throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            val _tmpIsInCollection: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsInCollection)
            _tmpIsInCollection = _tmp_3 != 0
            val _tmpIsCollectionSynced: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsCollectionSynced)
            _tmpIsCollectionSynced = _tmp_4 != 0
            val _tmpIsLiked: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsLiked)
            _tmpIsLiked = _tmp_5 != 0
            _result = Quote(_tmpId,_tmpContentDate,_tmpHeader,_tmpFooter,_tmpText,_tmpAuthor,_tmpReadDate,_tmpSyncDate,_tmpIsInCollection,_tmpIsCollectionSynced,_tmpIsLiked)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // Unlike the Flow readers, this query runs only once, so it is released right after the
          // cursor closes.
          _statement.release()
        }
      }
    })
  }

  /**
   * Deletes quotes that meet all four conditions: id not in actualIds, isInCollection = 0,
   * isCollectionSynced = 1, and contentDate before today's local date. With an empty set, SQLite
   * treats NOT IN () as true, so only the other three conditions decide.
   */
  override suspend fun deleteExceptActualAndCollection(actualIds: Set<Long>) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        // The SQL is built per call because the number of placeholders depends on actualIds.size.
        // For {3, 7} it becomes NOT IN (?,?), with 3 bound at index 1 and 7 at index 2.
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("DELETE FROM Quote WHERE id NOT IN (")
        val _inputSize: Int = actualIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        // DATE('now', 'localtime') gives the device's local date as YYYY-MM-DD text, and the
        // comparison is textual. It orders by date only if DbConverters stores contentDate in that
        // same text form.
        _stringBuilder.append(") AND isInCollection = 0 AND isCollectionSynced = 1 AND contentDate < DATE('now', 'localtime')")
        val _sql: String = _stringBuilder.toString()
        // Compiled per call and not shared, since the SQL text changes with the set size.
        val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
        var _argIndex: Int = 1
        // Placeholders are numbered from 1; ids are bound in the set's iteration order, which does
        // not change the result because NOT IN ignores order.
        for (_item: Long in actualIds) {
          _stmt.bindLong(_argIndex, _item)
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
  }

  /**
   * Runs the QuoteDao version of deleteAllData inside one Room transaction. The DAO calls it makes
   * either commit together or are all rolled back if one of them throws.
   */
  public override suspend fun deleteAllData(): Unit = __db.withTransaction {
    super@QuoteDao_Impl.deleteAllData()
  }

  /**
   * Same wrapping for saveActual: every write made by the QuoteDao version happens within a single
   * Room transaction and is rolled back as a whole on failure.
   */
  public override suspend fun saveActual(quotes: List<Quote>) = __db.withTransaction {
    super@QuoteDao_Impl.saveActual(quotes)
  }
}
