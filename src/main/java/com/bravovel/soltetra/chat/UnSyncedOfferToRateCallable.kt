/*
 * Reads the first column of the first row of a query as an Instant and wraps it in
 * UnSyncedOfferToRate, or returns null when there are no rows. The statement is kept for repeated
 * calls and released only on finalization.
 */
package com.bravovel.soltetra.chat

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.bravovel.soltetra.room.DbConverters
import java.time.Instant
import java.util.concurrent.Callable

internal class UnSyncedOfferToRateCallable(
    private val chatDao: ChatDao_Impl,
    private val statement: RoomSQLiteQuery
) : Callable<Any?> {
  override fun call(): Any? {
    var _result: UnSyncedOfferToRate? = null
    val cursor: Cursor = query(chatDao.__db, statement, false, null)
    try {
      // Only the first row is read, and its date is taken from column 0 by position, so the query
      // must select the date first.
      if (cursor.moveToFirst()) {
        val _tmpDate: Instant
        val _tmp: Long?
        if (cursor.isNull(0)) {
          _tmp = null
        } else {
          _tmp = cursor.getLong(0)
        }
        val _tmp_1: Instant? = DbConverters.toInstant(_tmp)
        if (_tmp_1 == null) {
          throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
        } else {
          _tmpDate = _tmp_1
        }
        _result = UnSyncedOfferToRate(_tmpDate)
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
