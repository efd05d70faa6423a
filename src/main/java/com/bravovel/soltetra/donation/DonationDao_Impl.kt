/*
 * Maps DonationDao calls onto SQL against the DonationEntity table: writes bind values into
 * insert, update or delete statements run inside a transaction, and reads turn cursor rows into
 * DonationEntity objects or single values. The suspend writes and one-shot reads hand a Callable
 * to CoroutinesRoom.execute, which runs it on Room's executors while the caller suspends. The
 * observe methods wrap a Callable in CoroutinesRoom.createFlow, which re-runs it and emits a new
 * value each time the DonationEntity table is reported changed. Shared statements are borrowed per
 * call with acquire and handed back with release, so concurrent callers never bind into the same
 * compiled statement at once.
 */
package com.bravovel.soltetra.donation

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.bravovel.soltetra.donation.DonationEntity.Status
import com.bravovel.soltetra.room.DbConverters
import com.bravovel.soltetra.room.SoltetraDatabase
import com.bravovel.soltetra.server.Product
import java.time.Instant
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Implements DonationDao on SoltetraDatabase. The three update statements are built once per instance
 * and reused across calls.
 */
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DonationDao_Impl(
  __db: SoltetraDatabase,
) : DonationDao() {
  /**
   * Database that every statement compiles against and whose beginTransaction and endTransaction
   * calls frame each write.
   */
  private val __db: RoomDatabase

  /**
   * Writes whole DonationEntity rows with INSERT OR REPLACE; only saveProduct uses it.
   */
  private val __insertionAdapterOfDonationEntity: EntityInsertionAdapter<DonationEntity>

  /**
   * Borrowed and released only by updatePrice.
   */
  private val __preparedStmtOfUpdatePrice: SharedSQLiteStatement

  /**
   * Borrowed and released only by changeProductStatus.
   */
  private val __preparedStmtOfChangeProductStatus: SharedSQLiteStatement

  /**
   * Borrowed and released only by markRead.
   */
  private val __preparedStmtOfMarkRead: SharedSQLiteStatement

  /**
   * Constructing these objects runs no SQL; each statement is compiled against __db when it is
   * first acquired.
   */
  init {
    this.__db = __db
    this.__insertionAdapterOfDonationEntity = DonationEntityInsertionAdapter(__db)
    this.__preparedStmtOfUpdatePrice = UpdatePriceStatement(__db)
    this.__preparedStmtOfChangeProductStatus = ChangeProductStatusStatement(__db)
    this.__preparedStmtOfMarkRead = MarkReadStatement(__db)
  }

  /**
   * Inserts the whole list inside one transaction, so either every row is written or, if any
   * insert throws, endTransaction runs without setTransactionSuccessful and nothing is kept.
   */
  internal override suspend fun saveProduct(products: List<DonationEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfDonationEntity.insert(products)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun updatePrice(storeId: String, price: String): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdatePrice.acquire()
      // Bind order follows the SQL: index 1 is the new price (SET price = ?), index 2 the store id
      // (WHERE storeProductId = ?). For example, updatePrice("a", "1.99") runs SET price = '1.99'
      // WHERE storeProductId = 'a'; every row with that storeProductId changes, and zero matches
      // is not an error.
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, price)
      _argIndex = 2
      _stmt.bindString(_argIndex, storeId)
      // The outer finally hands the borrowed statement back after the transaction ends, even when
      // executeUpdateDelete throws, so the next acquire can reuse it.
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfUpdatePrice.release(_stmt)
      }
    }
  })

  /**
   * Stores the enum constant's name as text in status for the row with this id. For example,
   * Status.PURCHASED writes 'PURCHASED', which is the value observeHasPurchasedProducts counts;
   * the read paths turn it back with Status.valueOf.
   */
  public override suspend fun changeProductStatus(status: Status, id: Int): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfChangeProductStatus.acquire()
      var _argIndex: Int = 1
      val _tmpStatus: String? = status?.name
      if (_tmpStatus == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _tmpStatus)
      }
      _argIndex = 2
      _stmt.bindLong(_argIndex, id.toLong())
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfChangeProductStatus.release(_stmt)
      }
    }
  })

  /**
   * Writes readDate for one row. The Instant goes through DbConverters.fromInstant and is bound as
   * SQL NULL if the converter returns null. A readDate later than syncDate is what makes the row
   * appear in observeUnSyncedIds.
   */
  public override suspend fun markRead(id: Int, readDate: Instant): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkRead.acquire()
      var _argIndex: Int = 1
      val _tmp: Long? = DbConverters.fromInstant(readDate)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmp)
      }
      _argIndex = 2
      _stmt.bindLong(_argIndex, id.toLong())
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfMarkRead.release(_stmt)
      }
    }
  })

  /**
   * Runs the DonationDao body of updatePrices inside withTransaction, so all the writes it makes
   * commit together or roll back together if it throws. The coroutine suspends rather than
   * blocking while the transaction is held.
   */
  public override suspend fun updatePrices(idsAnPrices: Map<String, String>): Unit =
      __db.withTransaction {
    super@DonationDao_Impl.updatePrices(idsAnPrices)
  }

  /**
   * Unlike the other writes, this is a plain function: it runs on the caller's thread and blocks
   * until the update commits.
   */
  public override fun markSynced(ids: List<Int>, syncDate: Instant) {
    // Throws IllegalStateException when called from inside a suspending withTransaction block, so
    // this blocking call is never mixed into one.
    __db.assertNotSuspendingTransaction()
    // The IN list is built per call because its length follows ids. For example, ids = [4, 7, 9]
    // gives UPDATE DonationEntity SET syncDate = ? WHERE id IN (?,?,?), so the statement is
    // compiled fresh each time instead of shared.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE DonationEntity SET syncDate = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" WHERE id IN (")
    val _inputSize: Int = ids.size
    // An empty list appends no placeholders, giving IN (), which SQLite accepts and which matches
    // no row. Very long lists can exceed SQLite's limit on host parameters and make
    // compileStatement fail.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
    var _argIndex: Int = 1
    val _tmp: Long? = DbConverters.fromInstant(syncDate)
    if (_tmp == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindLong(_argIndex, _tmp)
    }
    // The ids take indexes 2 through ids.size + 1 in list order, after syncDate at index 1. For
    // [4, 7, 9] that is 2→4, 3→7, 4→9.
    _argIndex = 2
    for (_item: Int in ids) {
      _stmt.bindLong(_argIndex, _item.toLong())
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
   * Deletes the rows with the given ids in one statement inside a transaction; ids not in the
   * table are ignored. As in markSynced, the SQL is built and compiled per call, and an empty set
   * yields IN (), which deletes nothing.
   */
  internal override suspend fun remove(ids: Set<Int>): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stringBuilder: StringBuilder = StringBuilder()
      _stringBuilder.append("DELETE FROM DonationEntity WHERE id IN (")
      val _inputSize: Int = ids.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      var _argIndex: Int = 1
      // Set iteration order decides which placeholder each id fills, which does not change the
      // result of an IN test.
      for (_item: Int in ids) {
        _stmt.bindLong(_argIndex, _item.toLong())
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

  /**
   * Emits the ids of rows read after their last sync, oldest readDate first, and emits again
   * whenever DonationEntity changes, for example after markRead or markSynced. A row whose
   * readDate or syncDate is NULL is left out, because a comparison with NULL is never true in SQL.
   */
  public override fun observeUnSyncedIds(): Flow<List<Int>> {
    val _sql: String = "SELECT id FROM DonationEntity WHERE readDate > syncDate ORDER BY readDate ASC"
    // Acquired once per returned Flow and reused by every re-run of call(), which is why it is
    // released in finalize rather than after each query.
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    // The false argument runs the query outside a transaction. The table array names what
    // createFlow watches, so changes to other tables never trigger a re-run.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("DonationEntity"), object : Callable<List<Int>> {
      public override fun call(): List<Int> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: MutableList<Int> = mutableListOf<Int>()
          while (_cursor.moveToNext()) {
            val _item: Int
            // Column 0 is id, the only selected column.
            _item = _cursor.getInt(0)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Runs when this Callable is garbage collected, once nothing holds the Flow, returning the
      // query object to Room's pool.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Emits non-deleted donation rows in ordinal order. A row whose purpose is NULL counts as a
   * donation, so rows saved without a purpose appear here and never in observeActualTips. Each
   * change to DonationEntity re-runs the query and emits a full new list.
   */
  internal override fun observeActualDonations(): Flow<List<DonationEntity>> {
    val _sql: String =
        "SELECT * FROM DonationEntity WHERE deleted = 0 AND (purpose IS NULL OR purpose = 'DONATION') ORDER BY ordinal ASC"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("DonationEntity"), object :
        Callable<List<DonationEntity>> {
      public override fun call(): List<DonationEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column positions are looked up by name on each run rather than assumed from SELECT *;
          // getColumnIndexOrThrow throws if a column is missing.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfStoreProductId: Int = getColumnIndexOrThrow(_cursor, "storeProductId")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
          val _cursorIndexOfSelectedByDefault: Int = getColumnIndexOrThrow(_cursor, "selectedByDefault")
          val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _cursorIndexOfOrdinal: Int = getColumnIndexOrThrow(_cursor, "ordinal")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfPurpose: Int = getColumnIndexOrThrow(_cursor, "purpose")
          val _cursorIndexOfReadDate: Int = getColumnIndexOrThrow(_cursor, "readDate")
          val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "syncDate")
          // Sized to the row count up front, so adding rows never regrows the list.
          val _result: MutableList<DonationEntity> = ArrayList<DonationEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: DonationEntity
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpStoreProductId: String
            _tmpStoreProductId = _cursor.getString(_cursorIndexOfStoreProductId)
            val _tmpText: String
            _tmpText = _cursor.getString(_cursorIndexOfText)
            // price is nullable, so NULL is checked before reading, and a NULL cell stays null
            // instead of being read as text.
            val _tmpPrice: String?
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice)
            }
            val _tmpSelectedByDefault: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfSelectedByDefault)
            // Booleans are stored as integers, and any non-zero value reads as true: 1 → true, 0 →
            // false, matching the 1/0 the insertion adapter writes.
            _tmpSelectedByDefault = _tmp != 0
            val _tmpDeleted: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted)
            _tmpDeleted = _tmp_1 != 0
            val _tmpOrdinal: Int
            _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal)
            val _tmpStatus: Status
            val _tmp_2: String?
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus)
            }
            // status must be present and spell a Status constant. NULL makes checkNotNull throw
            // IllegalStateException, and an unknown name makes valueOf throw
            // IllegalArgumentException; either exception reaches the Flow's collector.
            _tmpStatus = Status.valueOf(checkNotNull(_tmp_2) {
              "Expected NON-NULL 'com.bravovel.soltetra.donation.DonationEntity.Status', but it was NULL."
            })
            val _tmpPurpose: Product.Purpose?
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfPurpose)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPurpose)
            }
            // The purpose text, possibly null, is turned into a Product.Purpose by
            // DbConverters.fromPurpose.
            _tmpPurpose = DbConverters.fromPurpose(_tmp_3)
            val _tmpReadDate: Instant?
            val _tmp_4: Long?
            if (_cursor.isNull(_cursorIndexOfReadDate)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfReadDate)
            }
            // readDate and syncDate are stored as Long and turned back into Instant by
            // DbConverters.toInstant; a NULL cell is passed to the converter as null.
            _tmpReadDate = DbConverters.toInstant(_tmp_4)
            val _tmpSyncDate: Instant?
            val _tmp_5: Long?
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfSyncDate)
            }
            _tmpSyncDate = DbConverters.toInstant(_tmp_5)
            // Constructor arguments are positional and must follow DonationEntity's parameter
            // order.
            _item =
                DonationEntity(_tmpId,_tmpStoreProductId,_tmpText,_tmpPrice,_tmpSelectedByDefault,_tmpDeleted,_tmpOrdinal,_tmpStatus,_tmpPurpose,_tmpReadDate,_tmpSyncDate)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Released when this Callable is collected, as in observeUnSyncedIds.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Emits non-deleted rows whose purpose is exactly 'TIP', ordered by ordinal, with equal ordinals
   * broken by ascending id. A NULL purpose never matches here. Rows are mapped the same way as in
   * observeActualDonations, including the exceptions on a missing or unknown status.
   */
  internal override fun observeActualTips(): Flow<List<DonationEntity>> {
    val _sql: String =
        "SELECT * FROM DonationEntity WHERE deleted = 0 AND purpose = 'TIP' ORDER BY ordinal, id ASC"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("DonationEntity"), object :
        Callable<List<DonationEntity>> {
      public override fun call(): List<DonationEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfStoreProductId: Int = getColumnIndexOrThrow(_cursor, "storeProductId")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
          val _cursorIndexOfSelectedByDefault: Int = getColumnIndexOrThrow(_cursor, "selectedByDefault")
          val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _cursorIndexOfOrdinal: Int = getColumnIndexOrThrow(_cursor, "ordinal")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfPurpose: Int = getColumnIndexOrThrow(_cursor, "purpose")
          val _cursorIndexOfReadDate: Int = getColumnIndexOrThrow(_cursor, "readDate")
          val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "syncDate")
          val _result: MutableList<DonationEntity> = ArrayList<DonationEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: DonationEntity
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpStoreProductId: String
            _tmpStoreProductId = _cursor.getString(_cursorIndexOfStoreProductId)
            val _tmpText: String
            _tmpText = _cursor.getString(_cursorIndexOfText)
            val _tmpPrice: String?
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice)
            }
            val _tmpSelectedByDefault: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfSelectedByDefault)
            _tmpSelectedByDefault = _tmp != 0
            val _tmpDeleted: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted)
            _tmpDeleted = _tmp_1 != 0
            val _tmpOrdinal: Int
            _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal)
            val _tmpStatus: Status
            val _tmp_2: String?
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus)
            }
            _tmpStatus = Status.valueOf(checkNotNull(_tmp_2) {
              "Expected NON-NULL 'com.bravovel.soltetra.donation.DonationEntity.Status', but it was NULL."
            })
            val _tmpPurpose: Product.Purpose?
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfPurpose)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPurpose)
            }
            _tmpPurpose = DbConverters.fromPurpose(_tmp_3)
            val _tmpReadDate: Instant?
            val _tmp_4: Long?
            if (_cursor.isNull(_cursorIndexOfReadDate)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfReadDate)
            }
            _tmpReadDate = DbConverters.toInstant(_tmp_4)
            val _tmpSyncDate: Instant?
            val _tmp_5: Long?
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfSyncDate)
            }
            _tmpSyncDate = DbConverters.toInstant(_tmp_5)
            _item =
                DonationEntity(_tmpId,_tmpStoreProductId,_tmpText,_tmpPrice,_tmpSelectedByDefault,_tmpDeleted,_tmpOrdinal,_tmpStatus,_tmpPurpose,_tmpReadDate,_tmpSyncDate)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Released when this Callable is collected, since the query object is shared by all re-runs
      // of this Flow.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Emits true while at least one row has status 'PURCHASED', and re-checks on every
   * DonationEntity change; in SQLite, count(*) > 0 yields 1 or 0.
   */
  public override fun observeHasPurchasedProducts(): Flow<Boolean> {
    val _sql: String = "SELECT count(*) > 0 FROM DonationEntity WHERE status = 'PURCHASED'"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("DonationEntity"), object : Callable<Boolean> {
      public override fun call(): Boolean {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Boolean
          // An aggregate query returns one row, so the false branch only covers a cursor with no
          // rows.
          if (_cursor.moveToFirst()) {
            val _tmp: Int
            _tmp = _cursor.getInt(0)
            _result = _tmp != 0
          } else {
            _result = false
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
   * One-shot read of every row, including deleted ones and all purposes, ordered by ordinal. The
   * CancellationSignal lets cancelling the calling coroutine cancel the running query.
   */
  internal override suspend fun findAllProducts(): List<DonationEntity> {
    val _sql: String = "SELECT * FROM DonationEntity ORDER BY ordinal ASC"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    return CoroutinesRoom.execute(__db, false, CancellationSignal(), object :
        Callable<List<DonationEntity>> {
      public override fun call(): List<DonationEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfStoreProductId: Int = getColumnIndexOrThrow(_cursor, "storeProductId")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
          val _cursorIndexOfSelectedByDefault: Int = getColumnIndexOrThrow(_cursor, "selectedByDefault")
          val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _cursorIndexOfOrdinal: Int = getColumnIndexOrThrow(_cursor, "ordinal")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfPurpose: Int = getColumnIndexOrThrow(_cursor, "purpose")
          val _cursorIndexOfReadDate: Int = getColumnIndexOrThrow(_cursor, "readDate")
          val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "syncDate")
          val _result: MutableList<DonationEntity> = ArrayList<DonationEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: DonationEntity
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpStoreProductId: String
            _tmpStoreProductId = _cursor.getString(_cursorIndexOfStoreProductId)
            val _tmpText: String
            _tmpText = _cursor.getString(_cursorIndexOfText)
            val _tmpPrice: String?
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice)
            }
            val _tmpSelectedByDefault: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfSelectedByDefault)
            _tmpSelectedByDefault = _tmp != 0
            val _tmpDeleted: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted)
            _tmpDeleted = _tmp_1 != 0
            val _tmpOrdinal: Int
            _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal)
            val _tmpStatus: Status
            val _tmp_2: String?
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus)
            }
            _tmpStatus = Status.valueOf(checkNotNull(_tmp_2) {
              "Expected NON-NULL 'com.bravovel.soltetra.donation.DonationEntity.Status', but it was NULL."
            })
            val _tmpPurpose: Product.Purpose?
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfPurpose)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPurpose)
            }
            _tmpPurpose = DbConverters.fromPurpose(_tmp_3)
            val _tmpReadDate: Instant?
            val _tmp_4: Long?
            if (_cursor.isNull(_cursorIndexOfReadDate)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfReadDate)
            }
            _tmpReadDate = DbConverters.toInstant(_tmp_4)
            val _tmpSyncDate: Instant?
            val _tmp_5: Long?
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfSyncDate)
            }
            _tmpSyncDate = DbConverters.toInstant(_tmp_5)
            _item =
                DonationEntity(_tmpId,_tmpStoreProductId,_tmpText,_tmpPrice,_tmpSelectedByDefault,_tmpDeleted,_tmpOrdinal,_tmpStatus,_tmpPurpose,_tmpReadDate,_tmpSyncDate)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          // A one-shot query is released right after its single use, unlike the Flow queries that
          // keep theirs for re-runs.
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns the row with this id, or null when none matches; if several rows match, only the first
   * one the cursor returns is mapped.
   */
  internal override suspend fun findProductById(id: Int): DonationEntity? {
    val _sql: String = "SELECT * FROM DonationEntity WHERE id = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    // Bound once before execution, since this query object serves a single run and is released in
    // the finally below.
    _statement.bindLong(_argIndex, id.toLong())
    return CoroutinesRoom.execute(__db, false, CancellationSignal(), object : Callable<DonationEntity?> {
      public override fun call(): DonationEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfStoreProductId: Int = getColumnIndexOrThrow(_cursor, "storeProductId")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
          val _cursorIndexOfSelectedByDefault: Int = getColumnIndexOrThrow(_cursor, "selectedByDefault")
          val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _cursorIndexOfOrdinal: Int = getColumnIndexOrThrow(_cursor, "ordinal")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfPurpose: Int = getColumnIndexOrThrow(_cursor, "purpose")
          val _cursorIndexOfReadDate: Int = getColumnIndexOrThrow(_cursor, "readDate")
          val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "syncDate")
          val _result: DonationEntity?
          if (_cursor.moveToFirst()) {
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpStoreProductId: String
            _tmpStoreProductId = _cursor.getString(_cursorIndexOfStoreProductId)
            val _tmpText: String
            _tmpText = _cursor.getString(_cursorIndexOfText)
            val _tmpPrice: String?
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice)
            }
            val _tmpSelectedByDefault: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfSelectedByDefault)
            _tmpSelectedByDefault = _tmp != 0
            val _tmpDeleted: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted)
            _tmpDeleted = _tmp_1 != 0
            val _tmpOrdinal: Int
            _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal)
            val _tmpStatus: Status
            val _tmp_2: String?
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus)
            }
            _tmpStatus = Status.valueOf(checkNotNull(_tmp_2) {
              "Expected NON-NULL 'com.bravovel.soltetra.donation.DonationEntity.Status', but it was NULL."
            })
            val _tmpPurpose: Product.Purpose?
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfPurpose)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPurpose)
            }
            _tmpPurpose = DbConverters.fromPurpose(_tmp_3)
            val _tmpReadDate: Instant?
            val _tmp_4: Long?
            if (_cursor.isNull(_cursorIndexOfReadDate)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfReadDate)
            }
            _tmpReadDate = DbConverters.toInstant(_tmp_4)
            val _tmpSyncDate: Instant?
            val _tmp_5: Long?
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfSyncDate)
            }
            _tmpSyncDate = DbConverters.toInstant(_tmp_5)
            _result =
                DonationEntity(_tmpId,_tmpStoreProductId,_tmpText,_tmpPrice,_tmpSelectedByDefault,_tmpDeleted,_tmpOrdinal,_tmpStatus,_tmpPurpose,_tmpReadDate,_tmpSyncDate)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }
}
