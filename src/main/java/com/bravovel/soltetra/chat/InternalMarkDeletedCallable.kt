/*
 * Runs the DAO's shared InternalMarkDeleted prepared statement inside a transaction, with
 * deleteDate as its first parameter and messageId as its second, and then returns the statement to
 * its pool.
 */
package com.bravovel.soltetra.chat

import androidx.sqlite.db.SupportSQLiteStatement
import com.bravovel.soltetra.room.DbConverters
import java.time.Instant
import java.util.concurrent.Callable

class InternalMarkDeletedCallable(
    val dao: ChatDao_Impl,
    val messageId: String,
    val deleteDate: Instant
) : Callable<Unit> {
    override fun call() {
        val _stmt: SupportSQLiteStatement = dao.__preparedStmtOfInternalMarkDeleted.acquire()
        val _tmp: Long? = DbConverters.fromInstant(deleteDate)
        // If the converter yields null for the instant, the first parameter is bound as SQL NULL
        // instead of a number.
        if (_tmp == null) {
            _stmt.bindNull(1)
        } else {
            _stmt.bindLong(1, _tmp)
        }
        _stmt.bindString(2, messageId)
        try {
            dao.__db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                dao.__db.setTransactionSuccessful()
            } finally {
                dao.__db.endTransaction()
            }
        } finally {
            // The release is in the outer finally so that the pooled statement is handed back even
            // when the update or the transaction throws.
            dao.__preparedStmtOfInternalMarkDeleted.release(_stmt)
        }
    }
}
