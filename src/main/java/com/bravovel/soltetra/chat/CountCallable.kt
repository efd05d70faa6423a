/*
 * Runs a counting query and returns the integer in the first column of the first row. It returns 0
 * when the query yields no row, and the statement stays reusable until finalization.
 */
package com.bravovel.soltetra.chat

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable

internal class CountCallable(
    private val chatDao: ChatDao_Impl,
    private val statement: RoomSQLiteQuery
) : Callable<Any> {
  override fun call(): Any {
    val cursor: Cursor = query(chatDao.__db, statement, false, null)
    try {
      val _result: Int
      if (cursor.moveToFirst()) {
        val _tmp: Int
        // The count is read by position, so it must be the query's first column.
        _tmp = cursor.getInt(0)
        _result = _tmp
      } else {
        _result = 0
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
