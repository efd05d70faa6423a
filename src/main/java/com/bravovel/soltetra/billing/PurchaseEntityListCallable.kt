/*
 * Runs a prepared query on the dao's database and maps every result row into a PurchaseEntity
 * wrapping a StorePurchase, returning them as a list. Column positions are resolved by name once,
 * before the loop. Each row is then read and converted through DbConverters and PurchaseState in
 * the same way. The cursor is closed even when a row fails to map, while the statement is released
 * only at finalization, so the callable can be invoked repeatedly.
 */
package com.bravovel.soltetra.billing

import android.database.Cursor

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

import com.bravovel.soltetra.room.DbConverters

import java.time.Instant
import java.util.ArrayList
import java.util.concurrent.Callable

/**
 * Callable returning a MutableList of PurchaseEntity, which is empty when the query matches
 * nothing.
 */
@Suppress("UNCHECKED_CAST")
internal class PurchaseEntityListCallable(
    private val dao: PurchaseDao_Impl,
    private val statement: RoomSQLiteQuery
) : Callable<Any> {
    @Throws(Exception::class)
    public override fun call(): Any {
        val _cursor: Cursor = query(dao.__db, statement, false, null)
        try {
          // Throws if a named column is missing from the query's result set.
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
          // Sized from the cursor's row count, so for 4 rows the list is allocated for 4 entries
          // up front.
          val _result: MutableList<PurchaseEntity> = ArrayList<PurchaseEntity>(_cursor.getCount())
          // The cursor starts before the first row, so moveToNext visits every row from the first
          // one; a row that fails to map aborts the whole call, and no partial list is returned.
          while (_cursor.moveToNext()) {
            val _item: PurchaseEntity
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
            // Integer flag: any nonzero value becomes true.
            _tmpIsConfirmedInStore = _tmp_1 != 0
            val _tmpId: String
            // These string columns have no null check and are expected to be filled.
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
            // A row without a usable purchase time throws IllegalStateException through error().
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
            // StorePurchase holds the store fields, and PurchaseEntity adds the quid, sync date
            // and confirmation flag.
            _item = PurchaseEntity(_tmp_7, _tmpInAppQuid, _tmpSyncDate, _tmpIsConfirmedInStore)
            _result.add(_item)
          }
          return _result
        } finally {
          // Closed in finally so that a mapping error still closes the cursor.
          _cursor.close()
        }
      }

    protected fun finalize() {
        statement.release()
      }
}
