/*
 * Runs a prepared query and maps its first row into a MessageScoreFact, returning null when
 * nothing matches. Columns are found by name. The cursor is closed after each call, while the
 * statement stays usable until the object is finalized.
 */
package com.bravovel.soltetra.chat

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.bravovel.soltetra.room.DbConverters
import java.time.Instant
import java.util.concurrent.Callable

internal class MessageScoreFactCallable(
    private val chatDao: ChatDao_Impl,
    private val statement: RoomSQLiteQuery
) : Callable<Any?> {
  override fun call(): Any? {
    var _result: MessageScoreFact? = null
    val cursor: Cursor = query(chatDao.__db, statement, false, null)
    try {
      // A query that lacks any of the four named columns throws here, before any row is read.
      val _cursorIndexOfScoreDate =
          getColumnIndexOrThrow(cursor, "scoreDate")
      val _cursorIndexOfMessageId =
          getColumnIndexOrThrow(cursor, "messageId")
      val _cursorIndexOfMessageScore =
          getColumnIndexOrThrow(cursor, "messageScore")
      val _cursorIndexOfSynced =
          getColumnIndexOrThrow(cursor, "synced")
      if (cursor.moveToFirst()) {
        val _tmp: Long?
        if (cursor.isNull(_cursorIndexOfScoreDate)) {
          _tmp = null
        } else {
          _tmp = cursor.getLong(_cursorIndexOfScoreDate)
        }
        val _tmpScoreDate: Instant? = DbConverters.toInstant(_tmp)
        // scoreDate is required, and after this check Kotlin treats _tmpScoreDate as non-null for
        // the constructor.
        if (_tmpScoreDate == null) {
          throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
        }
        val _tmpMessageId: String
        _tmpMessageId = cursor.getString(_cursorIndexOfMessageId)
        val _tmpMessageScore: Int
        _tmpMessageScore = cursor.getInt(_cursorIndexOfMessageScore)
        val _tmpSynced: Boolean
        val _tmp_1: Int
        _tmp_1 = cursor.getInt(_cursorIndexOfSynced)
        // A stored 0 means not synced, and any other integer means synced.
        _tmpSynced = _tmp_1 != 0
        _result = MessageScoreFact(_tmpScoreDate, _tmpMessageId, _tmpMessageScore, _tmpSynced)
      } else {
        // No matching row gives null, and any rows after the first are ignored.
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
