/*
 * Runs a prepared query and maps its first row into a MessageShareFact, returning null when
 * nothing matches. The date, messageId, app and synced columns are located by name, so their order
 * in the SELECT does not matter. The cursor is closed after each call, while the statement stays
 * usable until finalization.
 */
package com.bravovel.soltetra.chat

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.bravovel.soltetra.room.DbConverters
import java.time.Instant
import java.util.concurrent.Callable

internal class MessageShareFactCallable(
    private val chatDao: ChatDao_Impl,
    private val statement: RoomSQLiteQuery
) : Callable<Any?> {
  override fun call(): Any? {
    var _result: MessageShareFact? = null
    val cursor: Cursor = query(chatDao.__db, statement, false, null)
    try {
      // A missing column throws here instead of yielding an index of -1.
      val _cursorIndexOfDate =
          getColumnIndexOrThrow(cursor, "date")
      val _cursorIndexOfMessageId =
          getColumnIndexOrThrow(cursor, "messageId")
      val _cursorIndexOfApp =
          getColumnIndexOrThrow(cursor, "app")
      val _cursorIndexOfSynced =
          getColumnIndexOrThrow(cursor, "synced")
      if (cursor.moveToFirst()) {
        val _tmp: Long?
        if (cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null
        } else {
          _tmp = cursor.getLong(_cursorIndexOfDate)
        }
        val _tmpDate: Instant? = DbConverters.toInstant(_tmp)
        // The date is required, so a null from DbConverters.toInstant aborts the call rather than
        // building a partial fact.
        if (_tmpDate == null) {
          throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
        }
        val _tmpMessageId: String
        _tmpMessageId = cursor.getString(_cursorIndexOfMessageId)
        val _tmpApp: String
        _tmpApp = cursor.getString(_cursorIndexOfApp)
        val _tmpSynced: Boolean
        val _tmp_1: Int
        _tmp_1 = cursor.getInt(_cursorIndexOfSynced)
        // Any non-zero integer reads as true.
        _tmpSynced = _tmp_1 != 0
        _result = MessageShareFact(_tmpDate, _tmpMessageId, _tmpApp, _tmpSynced)
      } else {
        // An empty result gives null, and extra rows are never read.
        _result = null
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
