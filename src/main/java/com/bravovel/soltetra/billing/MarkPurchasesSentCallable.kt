/*
 * Marks the HistoryPurchaseEntity rows whose ids are in the given list as sent to the server: it
 * builds an IN clause with one placeholder per id, binds the ids, then runs the update in a
 * transaction.
 */
package com.bravovel.soltetra.billing

import androidx.room.util.appendPlaceholders
import java.util.concurrent.Callable

class MarkPurchasesSentCallable(
    private val dao: PurchaseDao_Impl,
    private val purchaseIds: ArrayList<String>,
) : Callable<Unit> {
    override fun call() {
        val stringBuilder = StringBuilder()
        stringBuilder.append("UPDATE HistoryPurchaseEntity SET isSentToServer = 1 WHERE id IN (")
        val _inputSize = purchaseIds.size
        // Adds one comma-separated placeholder per id, so three ids give IN (?,?,?).
        appendPlaceholders(stringBuilder, _inputSize)
        stringBuilder.append(")")
        val _sql = stringBuilder.toString()
        val _stmt = dao.__db.compileStatement(_sql)
        // SQLite bind indexes start at 1, so the nth id goes to placeholder n.
        var _argIndex = 1
        for (_item in purchaseIds) {
            _stmt.bindString(_argIndex, _item)
            _argIndex++
        }
        dao.__db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            dao.__db.setTransactionSuccessful()
        } finally {
            dao.__db.endTransaction()
        }
    }
}
