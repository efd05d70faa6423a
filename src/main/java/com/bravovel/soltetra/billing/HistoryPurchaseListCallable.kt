/*
 * Reads every row of a purchase-history query into HistoryPurchaseEntity objects, each wrapping a
 * StoreHistoryPurchase built from the row's columns plus an isSentToServer flag. Column positions
 * are looked up by name once, then the loop converts each row, passing stored lists and times
 * through DbConverters and checking nullable columns with isNull first. The cursor is closed on
 * every exit, while the query stays open for later calls.
 */
package com.bravovel.soltetra.billing

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.bravovel.soltetra.room.DbConverters
import java.time.Instant
import java.util.concurrent.Callable

class HistoryPurchaseListCallable(private val purchaseDao: PurchaseDao_Impl, private val statement: RoomSQLiteQuery) : Callable<List<HistoryPurchaseEntity>> {
  override fun call(): List<HistoryPurchaseEntity> {
    val cursor: Cursor = query(purchaseDao.__db, statement, false, null)
    try {
      // Lookup by name lets the SELECT order columns freely, but a missing column throws before
      // any row is read.
      val _cursorIndexOfIsSentToServer: Int = getColumnIndexOrThrow(cursor, "isSentToServer")
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(cursor, "id")
      val _cursorIndexOfStoreProductIds: Int = getColumnIndexOrThrow(cursor, "storeProductIds")
      val _cursorIndexOfPurchaseTime: Int = getColumnIndexOrThrow(cursor, "purchaseTime")
      val _cursorIndexOfReceipt: Int = getColumnIndexOrThrow(cursor, "receipt")
      val _cursorIndexOfSignature: Int = getColumnIndexOrThrow(cursor, "signature")
      val _cursorIndexOfDeveloperPayload: Int = getColumnIndexOrThrow(cursor, "developerPayload")
      // The row count only sizes the list up front; an empty result returns an empty list.
      val _result: MutableList<HistoryPurchaseEntity> = ArrayList(cursor.getCount())
      while (cursor.moveToNext()) {
        val _item: HistoryPurchaseEntity
        val _tmpStorePurchase: StoreHistoryPurchase
        val _tmpId: String
        _tmpId = cursor.getString(_cursorIndexOfId)
        val _tmpStoreProductIds: List<String>
        _tmpStoreProductIds = DbConverters.fromStringList(cursor.getString(_cursorIndexOfStoreProductIds))
        // isNull is checked first because getLong returns a primitive and cannot report NULL.
        val _tmpPurchaseTime: Long?
        if (cursor.isNull(_cursorIndexOfPurchaseTime)) {
          _tmpPurchaseTime = null
        } else {
          _tmpPurchaseTime = cursor.getLong(_cursorIndexOfPurchaseTime)
        }
        val _tmpReceipt: String
        _tmpReceipt = cursor.getString(_cursorIndexOfReceipt)
        val _tmpSignature: String
        _tmpSignature = cursor.getString(_cursorIndexOfSignature)
        val _tmpDeveloperPayload: String?
        if (cursor.isNull(_cursorIndexOfDeveloperPayload)) {
          _tmpDeveloperPayload = null
        } else {
          _tmpDeveloperPayload = cursor.getString(_cursorIndexOfDeveloperPayload)
        }
        val _tmpPurchaseTime_1: Instant?
        _tmpPurchaseTime_1 = DbConverters.toInstant(_tmpPurchaseTime)
        // A null conversion result aborts the whole read with this exception, so one bad row loses
        // the entire list.
        if (_tmpPurchaseTime_1 == null) {
          throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
        } else {
          _tmpStorePurchase = StoreHistoryPurchase(_tmpId, _tmpStoreProductIds, _tmpPurchaseTime_1,
              _tmpReceipt, _tmpSignature, _tmpDeveloperPayload)
        }
        val _tmpIsSentToServer: Boolean
        val _tmp: Int
        _tmp = cursor.getInt(_cursorIndexOfIsSentToServer)
        // Stored as an integer: 0 is false, 1 or any other nonzero value is true.
        _tmpIsSentToServer = _tmp != 0
        _item = HistoryPurchaseEntity(_tmpStorePurchase, _tmpIsSentToServer)
        _result.add(_item)
      }
      return _result
    } finally {
      cursor.close()
    }
  }

  // The query is reused across calls, so it is only released once this callable is collected.
  protected fun finalize() {
    statement.release()
  }
}
