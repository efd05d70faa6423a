/*
 * Executes the latest-sent query and maps at most one row to a CustomerSupportRequest, returning
 * null when no request has a sendDate. Columns are read by index in SELECT order, so index 4 is id
 * even though id is the constructor's first parameter.
 */
package com.bravovel.soltetra.customersupport

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.bravovel.soltetra.room.DbConverters
import java.time.Instant
import java.util.concurrent.Callable

public class FindLatestSentRequestCallable(
  private val dao: CustomerSupportDao_Impl,
  private val
      _statement: RoomSQLiteQuery,
) : Callable<CustomerSupportRequest?> {

    public override fun call(): CustomerSupportRequest? {
    val __db: RoomDatabase = dao.__db
    val cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: CustomerSupportRequest?
      if (cursor.moveToFirst()) {
        val _tmpIsConfirmed: Boolean
        val _tmp: Int = cursor.getInt(0)
        _tmpIsConfirmed = _tmp != 0
        val _tmpCustomerEmail: String?
        if (cursor.isNull(1)) {
          _tmpCustomerEmail = null
        } else {
          _tmpCustomerEmail = cursor.getString(1)
        }
        val _tmpBody: String?
        if (cursor.isNull(2)) {
          _tmpBody = null
        } else {
          _tmpBody = cursor.getString(2)
        }
        val _tmpSendDate: Instant?
        val _tmp_1: Long?
        if (cursor.isNull(3)) {
          _tmp_1 = null
        } else {
          _tmp_1 = cursor.getLong(3)
        }
        // DbConverters.toInstant receives null for a NULL column, though the WHERE clause keeps
        // such rows out of this query.
        _tmpSendDate = DbConverters.toInstant(_tmp_1)
        val _tmpId: Long?
        if (cursor.isNull(4)) {
          _tmpId = null
        } else {
          _tmpId = cursor.getLong(4)
        }
        _result = CustomerSupportRequest(_tmpId, _tmpIsConfirmed, _tmpCustomerEmail, _tmpBody,
            _tmpSendDate)
      } else {
        _result = null
      }
      return _result
    } finally {
      // The cursor is closed and the statement released in finally, whether mapping succeeds or
      // throws.
      cursor.close()
      _statement.release()
    }
  }
}
