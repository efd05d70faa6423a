/*
 * Runs a prepared query on the DAO's database and turns the first row, if any, into an
 * AppRateFact, or returns null when there are no rows. The cursor is closed after every call, but
 * the statement is kept so the callable can run again, and it is released only on finalization.
 */
package com.bravovel.soltetra.chat

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.bravovel.soltetra.room.DbConverters
import java.time.Instant
import java.util.concurrent.Callable

internal class AppRateFactCallable(
    private val chatDao: ChatDao_Impl,
    private val statement: RoomSQLiteQuery
) : Callable<Any?> {
  override fun call(): Any? {
    var _result: AppRateFact? = null
    val cursor: Cursor = query(chatDao.__db, statement, false, null)
    try {
      // Columns are found by name, so their order in the SELECT does not matter, but a missing
      // column throws here before any row is read.
      val _cursorIndexOfRateDate =
          getColumnIndexOrThrow(cursor, "rateDate")
      val _cursorIndexOfMessageId =
          getColumnIndexOrThrow(cursor, "messageId")
      val _cursorIndexOfAppVersion =
          getColumnIndexOrThrow(cursor, "appVersion")
      val _cursorIndexOfSynced =
          getColumnIndexOrThrow(cursor, "synced")
      if (cursor.moveToFirst()) {
        val _tmpRateDate: Instant
        val _tmp: Long?
        if (cursor.isNull(_cursorIndexOfRateDate)) {
          _tmp = null
        } else {
          _tmp = cursor.getLong(_cursorIndexOfRateDate)
        }
        val _tmp_1: Instant? = DbConverters.toInstant(_tmp)
        if (_tmp_1 == null) {
          // A null from DbConverters.toInstant aborts the read, since AppRateFact needs a non-null
          // rateDate.
          throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
        } else {
          _tmpRateDate = _tmp_1
        }
        val _tmpMessageId: String
        _tmpMessageId = cursor.getString(_cursorIndexOfMessageId)
        val _tmpAppVersion: String
        _tmpAppVersion = cursor.getString(_cursorIndexOfAppVersion)
        val _tmpSynced: Boolean
        val _tmp_2: Int
        _tmp_2 = cursor.getInt(_cursorIndexOfSynced)
        // Any non-zero stored integer reads as true, so 1 gives true and 0 gives false.
        _tmpSynced = _tmp_2 != 0
        _result = AppRateFact(_tmpRateDate, _tmpMessageId, _tmpAppVersion, _tmpSynced)
      }
    } finally {
      cursor.close()
    }
    return _result
  }

  // Releases the query once this callable is no longer referenced
  protected fun finalize() {
    statement.release()
  }
}
