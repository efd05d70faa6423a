/*
 * Runs a one-row query and reads its first column as a flag: any nonzero integer is true, and no
 * row at all is false.
 */
package com.bravovel.soltetra.billing

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable

class FirstBooleanCallable(private val purchaseDao: PurchaseDao_Impl, private val statement: RoomSQLiteQuery) : Callable<Boolean> {
  override fun call(): Boolean {
    val cursor: Cursor = query(purchaseDao.__db, statement, false, null)
    try {
      val _result: Boolean
      if (cursor.moveToFirst()) {
        _result = cursor.getInt(0) != 0
      } else {
        _result = false
      }
      return _result
    } finally {
      cursor.close()
      // The query is released after this one call, so each instance serves a single call.
      statement.release()
    }
  }
}
