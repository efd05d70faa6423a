/*
 * Runs a prepared query on the dao's database and turns the first result row, if there is one,
 * into a PurchaseEntity that wraps a StorePurchase. Column positions are looked up by name, and
 * each column is read and converted through DbConverters or PurchaseState. The cursor is closed
 * whether mapping succeeds or throws. call() does not release the statement; that happens only
 * when the object is finalized, so the same instance can be called more than once.
 */
package com.bravovel.soltetra.billing

import android.database.Cursor

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

import com.bravovel.soltetra.room.DbConverters

import java.time.Instant
import java.util.concurrent.Callable

/**
 * Callable whose result is either a PurchaseEntity or null; the dao supplies the database and the
 * bound statement.
 */
@Suppress("UNCHECKED_CAST")
internal class FirstPurchaseEntityCallable(
    private val dao: PurchaseDao_Impl,
    private val statement: RoomSQLiteQuery
) : Callable<Any?> {
    @Throws(Exception::class)
    public override fun call(): Any? {
        val _result: Any?
        val _cursor: Cursor = query(dao.__db, statement, false, null)
        try {
          // Each lookup throws if the query did not select a column of that name, so the SELECT
          // must include all ten columns.
          val _cursorIndexOfInAppQuid: Int = getColumnIndexOrThrow(_cursor, "inAppQuid")
          val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "syncDate")
          val _cursorIndexOfIsConfirmedInStore: Int = getColumnIndexOrThrow(_cursor, "isConfirmedInStore")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfOrderId: Int = getColumnIndexOrThrow(_cursor, "orderId")
          val _cursorIndexOfStoreProducts: Int = getColumnIndexOrThrow(_cursor, "storeProductIds")
          val _cursorIndexOfPurchaseTime: Int = getColumnIndexOrThrow(_cursor, "purchaseTime")
          val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, "state")
          val _cursorIndexOfReceipt: Int = getColumnIndexOrThrow(_cursor, "receipt")
          val _cursorIndexOfSignature: Int = getColumnIndexOrThrow(_cursor, "signature")
          // Only the first row is mapped; any further rows are ignored, and an empty result gives
          // null.
          if (_cursor.moveToFirst()) {
            val _tmpInAppQuid: String?
            if (_cursor.isNull(_cursorIndexOfInAppQuid)) {
              _tmpInAppQuid = null
            } else {
              _tmpInAppQuid = _cursor.getString(_cursorIndexOfInAppQuid)
            }
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfSyncDate)
            }
            val _tmpSyncDate: Instant?
            _tmpSyncDate = DbConverters.toInstant(_tmp)
            val _tmpIsConfirmedInStore: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsConfirmedInStore)
            // Stored as an integer flag: 1 reads as true and 0 as false.
            _tmpIsConfirmedInStore = _tmp_1 != 0
            val _tmpId: String
            // The id, order id, product ids, receipt and signature columns are read with no null
            // check, so they are expected to hold values.
            _tmpId = _cursor.getString(_cursorIndexOfId)
            val _tmpOrderId: String
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId)
            val _tmpStoreProducts: List<String>
            val _tmp_2: String
            _tmp_2 = _cursor.getString(_cursorIndexOfStoreProducts)
            _tmpStoreProducts = DbConverters.fromStringList(_tmp_2)
            val _tmpPurchaseTime: Instant
            val _tmp_3: Long?
            if (_cursor.isNull(_cursorIndexOfPurchaseTime)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfPurchaseTime)
            }
            val _tmp_4: Instant?
            _tmp_4 = DbConverters.toInstant(_tmp_3)
            // Purchase time is required: a NULL column or a null conversion makes error() throw
            // IllegalStateException instead of building a purchase.
            if (_tmp_4 == null) {
              error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            } else {
              _tmpPurchaseTime = _tmp_4
            }
            val _tmpState: PurchaseState
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfState)
            }
            val _tmp_6: PurchaseState?
            _tmp_6 = _tmp_5?.let { `value` -> PurchaseState.valueOf(`value`) }
            if (_tmp_6 == null) {
              error("Expected NON-NULL 'com.bravovel.soltetra.billing.PurchaseState', but it was NULL.")
            } else {
              _tmpState = _tmp_6
            }
            val _tmpReceipt: String
            _tmpReceipt = _cursor.getString(_cursorIndexOfReceipt)
            val _tmpSignature: String
            _tmpSignature = _cursor.getString(_cursorIndexOfSignature)
            val _tmp_7: StorePurchase
            _tmp_7 = StorePurchase(_tmpId, _tmpOrderId, _tmpStoreProducts, _tmpPurchaseTime, _tmpState,
                _tmpReceipt, _tmpSignature)
            // The store fields go into StorePurchase, while the quid, sync date and confirmation
            // flag are stored beside it on the PurchaseEntity.
            _result = PurchaseEntity(_tmp_7, _tmpInAppQuid, _tmpSyncDate, _tmpIsConfirmedInStore)
          } else {
            _result = null
          }
          return _result
        } finally {
          // Closed in finally so a mapping error does not leave the cursor open.
          _cursor.close()
        }
      }

    protected fun finalize() {
        statement.release()
      }
}
