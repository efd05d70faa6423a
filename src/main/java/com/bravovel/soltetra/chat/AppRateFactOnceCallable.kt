/*
 * Maps the first row of a query into an AppRateFact, or returns null when there are no rows. The
 * statement is released in the same finally block that closes the cursor, so each instance must be
 * called only once. Columns are located by name, so the query may select them in any order.
 */
package com.bravovel.soltetra.chat

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.bravovel.soltetra.room.DbConverters
import java.time.Instant
import java.util.concurrent.Callable

internal class AppRateFactOnceCallable(
    private val chatDao: ChatDao_Impl,
    private val statement: RoomSQLiteQuery
) : Callable<Any?> {
  override fun call(): Any? {
    var _result: AppRateFact? = null
    val cursor: Cursor = query(chatDao.__db, statement, false, null)
    try {
      val _cursorIndexOfRateDate =
          getColumnIndexOrThrow(cursor, "rateDate")
      val _cursorIndexOfMessageId =
          getColumnIndexOrThrow(cursor, "messageId")
      val _cursorIndexOfAppVersion =
          getColumnIndexOrThrow(cursor, "appVersion")
      val _cursorIndexOfSynced =
          getColumnIndexOrThrow(cursor, "synced")
      if (cursor.moveToFirst()) {
        val _tmp: Long?
        if (cursor.isNull(_cursorIndexOfRateDate)) {
          _tmp = null
        } else {
          _tmp = cursor.getLong(_cursorIndexOfRateDate)
        }
        val _tmpRateDate: Instant? = DbConverters.toInstant(_tmp)
        // After this check Kotlin smart-casts _tmpRateDate to non-null, which lets the constructor
        // below accept it.
        if (_tmpRateDate == null) {
          throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
        }
        val _tmpMessageId: String
        _tmpMessageId = cursor.getString(_cursorIndexOfMessageId)
        val _tmpAppVersion: String
        _tmpAppVersion = cursor.getString(_cursorIndexOfAppVersion)
        val _tmpSynced: Boolean
        val _tmp_1: Int
        _tmp_1 = cursor.getInt(_cursorIndexOfSynced)
        _tmpSynced = _tmp_1 != 0
        _result = AppRateFact(_tmpRateDate, _tmpMessageId, _tmpAppVersion, _tmpSynced)
      } else {
        // An empty result gives null, and rows after the first are never read.
        _result = null
      }
    } finally {
      cursor.close()
      // The release comes after the close in finally, so the statement is released even when
      // mapping a row throws.
      statement.release()
    }
    return _result
  }
}
