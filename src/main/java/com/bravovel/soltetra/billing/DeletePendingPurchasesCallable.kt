/*
 * Deletes pending purchase rows whose id is absent from the given set, binding one placeholder per
 * id, inside a transaction on the DAO's database.
 */
package com.bravovel.soltetra.billing

import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class DeletePendingPurchasesCallable(private val purchaseDao: PurchaseDao_Impl, private val ids: Set<String>) : Callable<Unit> {
  override fun call() {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM PurchaseEntity WHERE state = 'PENDING' AND id NOT IN(")
    val _inputSize: Int = ids.size
    // Two ids give NOT IN(?,?); an empty set gives NOT IN(), which SQLite treats as true, so every
    // pending row is removed.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SupportSQLiteStatement = purchaseDao.__db.compileStatement(_sql)
    var _argIndex: Int = 1
    for (_item: String in ids) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    purchaseDao.__db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      // If the delete throws, success is never marked, so endTransaction rolls the change back.
      purchaseDao.__db.setTransactionSuccessful()
    } finally {
      purchaseDao.__db.endTransaction()
    }
  }
}
