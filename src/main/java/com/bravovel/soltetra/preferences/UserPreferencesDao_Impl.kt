/*
 * Stores and reads the user's notification preferences in the UserPreferences table and tracks
 * whether they have changed since the last sync. Reads run a query, map each cursor column through
 * DbConverters, and rebuild PreferencesDetails or UserPreferences from the values. Writes bind
 * values into one of three shared UPDATE statements and run it inside a database transaction.
 * markChanged sets changeDate and markSynced sets syncDate, while findUnSyncedPreferences emits
 * the row whenever changeDate is later than syncDate. updatePreferencesWithChangeMark runs the
 * base class version inside a single transaction.
 */
package com.bravovel.soltetra.preferences

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.bravovel.soltetra.room.DbConverters
import com.bravovel.soltetra.room.SoltetraDatabase
import java.time.Instant
import java.time.LocalTime
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
public class UserPreferencesDao_Impl(
  __db: SoltetraDatabase,
) : UserPreferencesDao() {
  /**
   * Database handle used by every query, statement and transaction in this class; the three shared
   * statements below are created against it in init.
   */
  private val __db: RoomDatabase

  /**
   * Each SharedSQLiteStatement reuses one compiled statement across calls, so every acquire() must
   * be matched by release() once the update has run.
   */
  private val __preparedStmtOfMarkSynced: SharedSQLiteStatement

  private val __preparedStmtOfUpdatePreferences: SharedSQLiteStatement

  private val __preparedStmtOfMarkChanged: SharedSQLiteStatement
  init {
    this.__db = __db
    // The UPDATE has no WHERE clause, so every row in the table receives the same syncDate.
    this.__preparedStmtOfMarkSynced = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE UserPreferences SET syncDate = ? "
        return _query
      }
    }
    // The four placeholders are bound by position in updatePreferences: horoscope flag, horoscope
    // time, quote flag, quote time.
    this.__preparedStmtOfUpdatePreferences = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = """
            UPDATE UserPreferences SET wantToReceiveHoroscopePush = ?, horoscopePreferredRemindTime = ?, wantToReceiveQuotePush = ?, quotePreferredRemindTime = ?
        """.trimIndent()
        return _query
      }
    }
    this.__preparedStmtOfMarkChanged = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE UserPreferences SET changeDate = ? "
        return _query
      }
    }
  }

  /**
   * Passing the table name lets Room re-run call() each time UserPreferences is invalidated, so
   * collectors get a fresh value after every write, or null once no row matches.
   */
  internal override fun findUnSyncedPreferences(): Flow<UserPreferences?> {
    // SQLite treats a comparison with NULL as not true, so a row with a NULL changeDate or
    // syncDate never matches; e.g. changeDate 2000 and syncDate 1500 emit the row, and after
    // markSynced(2000) the flow emits null.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM UserPreferences WHERE changeDate > syncDate ", 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("UserPreferences"), object : Callable<UserPreferences?> {
      // The flow may call call() many times, so the query is released only when this callable is
      // garbage-collected rather than after each run.
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): UserPreferences? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // SELECT * gives no fixed column order, so each index is looked up by name; a missing
          // column throws IllegalArgumentException.
          val _cursorIndexOfChangeDate: Int = getColumnIndexOrThrow(_cursor, "changeDate")
          val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "syncDate")
          val _cursorIndexOfSyntheticId: Int = getColumnIndexOrThrow(_cursor, "syntheticId")
          val _cursorIndexOfWantToReceiveHoroscopePush: Int = getColumnIndexOrThrow(_cursor, "wantToReceiveHoroscopePush")
          val _cursorIndexOfHoroscopePreferredRemindTime: Int = getColumnIndexOrThrow(_cursor, "horoscopePreferredRemindTime")
          val _cursorIndexOfWantToReceiveQuotePush: Int = getColumnIndexOrThrow(_cursor, "wantToReceiveQuotePush")
          val _cursorIndexOfQuotePreferredRemindTime: Int = getColumnIndexOrThrow(_cursor, "quotePreferredRemindTime")
          val _result: UserPreferences?
          if (_cursor.moveToFirst()) {
            val _tmpChangeDate: Instant?
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfChangeDate)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfChangeDate)
            }
            // changeDate stays nullable when passed into UserPreferences, unlike syncDate and both
            // remind times.
            _tmpChangeDate = DbConverters.toInstant(_tmp)
            val _tmpSyncDate: Instant?
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSyncDate)
            }
            _tmpSyncDate = DbConverters.toInstant(_tmp_1)
            // error() throws IllegalStateException inside call(), and the exception reaches the
            // flow's collector.
            if (_tmpSyncDate == null) {
              error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            }
            val _tmpSyntheticId: Long
            _tmpSyntheticId = _cursor.getLong(_cursorIndexOfSyntheticId)
            val _tmpWantToReceiveHoroscopePush: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfWantToReceiveHoroscopePush)
            // Booleans are stored as integers, and any non-zero value reads as true.
            _tmpWantToReceiveHoroscopePush = _tmp_2 != 0
            val _tmpHoroscopePreferredRemindTime: LocalTime?
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfHoroscopePreferredRemindTime)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfHoroscopePreferredRemindTime)
            }
            _tmpHoroscopePreferredRemindTime = DbConverters.toLocalTime(_tmp_3)
            if (_tmpHoroscopePreferredRemindTime == null) {
              error("Expected NON-NULL 'java.time.LocalTime', but it was NULL.")
            }
            val _tmpWantToReceiveQuotePush: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfWantToReceiveQuotePush)
            _tmpWantToReceiveQuotePush = _tmp_4 != 0
            val _tmpQuotePreferredRemindTime: LocalTime?
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfQuotePreferredRemindTime)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfQuotePreferredRemindTime)
            }
            _tmpQuotePreferredRemindTime = DbConverters.toLocalTime(_tmp_5)
            if (_tmpQuotePreferredRemindTime == null) {
              error("Expected NON-NULL 'java.time.LocalTime', but it was NULL.")
            }
            val _tmpDetails: PreferencesDetails = PreferencesDetails(_tmpWantToReceiveHoroscopePush,
                _tmpHoroscopePreferredRemindTime, _tmpWantToReceiveQuotePush,
                _tmpQuotePreferredRemindTime)
            // The four preference columns are grouped into PreferencesDetails, and the
            // UserPreferences object also carries both dates and the id.
            _result = UserPreferences(_tmpDetails, _tmpChangeDate, _tmpSyncDate, _tmpSyntheticId)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }
    })
  }

  /**
   * Reads only the first row. An empty table is an error: the database callback seeds the one row
   * when the database is created.
   */
  public override suspend fun getPreferencesDetails(): PreferencesDetails {
    // Columns are read by position 0 to 3, so the order of this SELECT list must match the
    // getInt/getString indexes below.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT wantToReceiveHoroscopePush, horoscopePreferredRemindTime, wantToReceiveQuotePush, quotePreferredRemindTime FROM UserPreferences", 0)
    // The signal lets Room cancel the running query if the calling coroutine is cancelled.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<PreferencesDetails> {
      public override fun call(): PreferencesDetails {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: PreferencesDetails
          if (_cursor.moveToFirst()) {
            val _tmpWantToReceiveHoroscopePush: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(0)
            _tmpWantToReceiveHoroscopePush = _tmp != 0
            val _tmpHoroscopePreferredRemindTime: LocalTime?
            val _tmp_1: String?
            if (_cursor.isNull(1)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(1)
            }
            _tmpHoroscopePreferredRemindTime = DbConverters.toLocalTime(_tmp_1)
            if (_tmpHoroscopePreferredRemindTime == null) {
              error("Expected NON-NULL 'java.time.LocalTime', but it was NULL.")
            }
            val _tmpWantToReceiveQuotePush: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(2)
            _tmpWantToReceiveQuotePush = _tmp_2 != 0
            val _tmpQuotePreferredRemindTime: LocalTime?
            val _tmp_3: String?
            if (_cursor.isNull(3)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(3)
            }
            _tmpQuotePreferredRemindTime = DbConverters.toLocalTime(_tmp_3)
            if (_tmpQuotePreferredRemindTime == null) {
              error("Expected NON-NULL 'java.time.LocalTime', but it was NULL.")
            }
            _result = PreferencesDetails(_tmpWantToReceiveHoroscopePush,
                _tmpHoroscopePreferredRemindTime, _tmpWantToReceiveQuotePush,
                _tmpQuotePreferredRemindTime)
          } else {
            error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.bravovel.soltetra.preferences.PreferencesDetails>.")
          }
          return _result
        } finally {
          _cursor.close()
          // This query runs once per call, so it is released here rather than in a finalizer.
          _statement.release()
        }
      }
    })
  }

  /**
   * Passing true marks the callable as a write that runs in a transaction context.
   */
  public override suspend fun markChanged(changeDate: Instant) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkChanged.acquire()
        // If the converter returns null, NULL is bound, and the row then drops out of
        // findUnSyncedPreferences because the date comparison fails.
        val _tmp: Long? = DbConverters.fromInstant(changeDate)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindLong(1, _tmp)
        }
        try {
          // The update commits only if setTransactionSuccessful is reached. An exception from
          // executeUpdateDelete ends the transaction without committing, and the outer finally
          // still hands the statement back.
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfMarkChanged.release(_stmt)
        }
      }
    })
  }

  /**
   * This works like markChanged but writes syncDate. Calling it with the same Instant last given
   * to markChanged makes changeDate no longer greater than syncDate.
   */
  internal override suspend fun markSynced(syncDate: Instant) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkSynced.acquire()
        val _tmp: Long? = DbConverters.fromInstant(syncDate)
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
          __preparedStmtOfMarkSynced.release(_stmt)
        }
      }
    })
  }

  public override suspend fun updatePreferences(
    wantToReceiveHoroscopePush: Boolean,
    horoscopePreferredRemindTime: LocalTime,
    wantToReceiveQuotePush: Boolean,
    quotePreferredRemindTime: LocalTime,
  ) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdatePreferences.acquire()
        // Flags are bound as 1 or 0, which matches the != 0 check used when reading.
        _stmt.bindLong(1, if (wantToReceiveHoroscopePush) 1L else 0L)
        val _tmp: String? = DbConverters.fromLocalTime(horoscopePreferredRemindTime)
        if (_tmp == null) {
          _stmt.bindNull(2)
        } else {
          _stmt.bindString(2, _tmp)
        }
        _stmt.bindLong(3, if (wantToReceiveQuotePush) 1L else 0L)
        val _tmp_1: String? = DbConverters.fromLocalTime(quotePreferredRemindTime)
        if (_tmp_1 == null) {
          _stmt.bindNull(4)
        } else {
          _stmt.bindString(4, _tmp_1)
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
          __preparedStmtOfUpdatePreferences.release(_stmt)
        }
      }
    })
  }

  /**
   * Everything the base implementation does inside this block shares one transaction and either
   * commits or rolls back together.
   */
  public override suspend fun updatePreferencesWithChangeMark(
    wantToReceiveHoroscopePush: Boolean,
    horoscopePreferredRemindTime: LocalTime,
    wantToReceiveQuotePush: Boolean,
    quotePreferredRemindTime: LocalTime,
  ) {
    __db.withTransaction {
      // The super call runs the base class body rather than this override, which would otherwise
      // call itself forever.
      super@UserPreferencesDao_Impl.updatePreferencesWithChangeMark(wantToReceiveHoroscopePush,
          horoscopePreferredRemindTime, wantToReceiveQuotePush, quotePreferredRemindTime)
    }
  }
}
