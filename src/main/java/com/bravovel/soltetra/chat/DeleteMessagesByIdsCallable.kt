/*
 * Removes every MessageEntity row whose id is in ids with one statement built from ids.size
 * placeholders, binding the ids from index 1 in the set's iteration order.
 */
package com.bravovel.soltetra.chat

import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class DeleteMessagesByIdsCallable(
    private val dao: ChatDao_Impl,
    private val ids: Set<String>,
) : Callable<Unit> {
    override fun call() {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM MessageEntity WHERE id IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SupportSQLiteStatement = dao.__db.compileStatement(_sql)
        var _argIndex: Int = 1
        for (_item: String in ids) {
            _stmt.bindString(_argIndex, _item)
            _argIndex++
        }
        // The delete commits only if executeUpdateDelete does not throw; otherwise endTransaction
        // in finally leaves it uncommitted.
        dao.__db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            dao.__db.setTransactionSuccessful()
        } finally {
            dao.__db.endTransaction()
        }
    }
}
