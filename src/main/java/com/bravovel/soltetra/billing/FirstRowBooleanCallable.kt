/*
 * Runs a single-use query and reports the integer in the first column of its first row as a
 * Boolean, with no row meaning false; the statement is released right after, so each instance
 * answers only once.
 */
package com.bravovel.soltetra.billing

import android.database.Cursor

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query

import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
internal class FirstRowBooleanCallable(
    private val dao: PurchaseDao_Impl,
    private val statement: RoomSQLiteQuery
) : Callable<Any> {
    @Throws(Exception::class)
    public override fun call(): Any {
        val _result: Any
        val _cursor: Cursor = query(dao.__db, statement, false, null)
        try {
          if (_cursor.moveToFirst()) {
            val _tmp: Int
            // Any nonzero value counts as true, e.g. 3 gives true and 0 gives false.
            _tmp = _cursor.getInt(0)
            val _tmp_1: Boolean
            _tmp_1 = _tmp != 0
            _result = _tmp_1
          } else {
            _result = false
          }
          return _result
        } finally {
          _cursor.close()
          statement.release()
        }
      }
}
