/*
 * Maps every row of a query into a LocalRead and returns them as a list, which is empty when no
 * rows match. Columns are read by position, so the query must select the message id first and the
 * date second.
 */
package com.bravovel.soltetra.chat

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.bravovel.soltetra.room.DbConverters
import java.time.Instant
import java.util.concurrent.Callable

internal class LocalReadCallable(
    private val chatDao: ChatDao_Impl,
    private val statement: RoomSQLiteQuery
) : Callable<Any?> {
  override fun call(): Any? {
    val cursor: Cursor = query(chatDao.__db, statement, false, null)
    try {
      val _cursorIndexOfMessageId = 0
      val _cursorIndexOfDate = 1
      val _result: MutableList<LocalRead> = mutableListOf()
      // moveToNext starts before the first row, so this loop visits each row once, in query order.
      while (cursor.moveToNext()) {
        var _item: LocalRead
        val _tmpMessageId: String
        _tmpMessageId = cursor.getString(_cursorIndexOfMessageId)
        val _tmpDate: Instant
        val _tmp: Long?
        if (cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null
        } else {
          _tmp = cursor.getLong(_cursorIndexOfDate)
        }
        val _tmp_1: Instant? = DbConverters.toInstant(_tmp)
        if (_tmp_1 == null) {
          // A single row with a null date aborts the whole call, and the rows already collected
          // are discarded.
          throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
        } else {
          _tmpDate = _tmp_1
        }
        _item = LocalRead(_tmpMessageId, _tmpDate)
        _result.add(_item)
      }
      return _result
    } finally {
      cursor.close()
    }
  }

  // Releases the query once this callable is no longer referenced
  protected fun finalize() {
    statement.release()
  }
}
