/*
 * Marks StoreProductEntity rows of one type as actual when their productId is in the given set and
 * as not actual otherwise, in a single UPDATE run inside a transaction.
 */
package com.bravovel.soltetra.billing

import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class UpdateStoreProductsActualCallable(private val purchaseDao: PurchaseDao_Impl,
    private val storeProductIds: Set<String>, private val type: StoreProduct.Type?) :
    Callable<Unit> {
  override fun call() {
    val _stringBuilder: StringBuilder = StringBuilder()
    // The IN test itself is the new value: for two ids the SQL ends IN (?,?)) WHERE type = ?, so a
    // matching row gets 1 and any other row of that type gets 0.
    _stringBuilder.append("UPDATE StoreProductEntity SET isActual = (productId IN (")
    val _inputSize: Int = storeProductIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")) WHERE type = ")
    _stringBuilder.append("?")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SupportSQLiteStatement = purchaseDao.__db.compileStatement(_sql)
    var _argIndex: Int = 1
    for (_item: String in storeProductIds) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    // The type parameter follows the product id placeholders.
    _argIndex = 1 + _inputSize
    val _tmp: String?
    if (type != null) {
      _tmp = type.name
    } else {
      _tmp = null
    }
    // A null type binds NULL, and type = NULL is never true in SQL, so no row is updated.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, _tmp)
    }
    purchaseDao.__db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      purchaseDao.__db.setTransactionSuccessful()
    } finally {
      purchaseDao.__db.endTransaction()
    }
  }
}
