/*
 * Runs a query and returns the first column of the first row as text, or null both when no row
 * matches and when that value is SQL NULL.
 */
package com.bravovel.soltetra.billing

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable

class FirstStringCallable(private val purchaseDao: PurchaseDao_Impl, private val statement: RoomSQLiteQuery) : Callable<String?> {
  override fun call(): String? {
    val cursor: Cursor = query(purchaseDao.__db, statement, false, null)
    try {
      val _result: String?
      if (cursor.moveToFirst()) {
        if (cursor.isNull(0)) {
          _result = null
        } else {
          _result = cursor.getString(0)
        }
      } else {
        _result = null
      }
      return _result
    } finally {
      cursor.close()
      // Released after the single call, so an instance is not run twice.
      statement.release()
    }
  }
}
