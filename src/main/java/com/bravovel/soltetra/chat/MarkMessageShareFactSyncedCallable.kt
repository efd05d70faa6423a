/*
 * Runs the DAO's shared MarkMessageShareFactSynced statement inside a transaction, binding
 * dateOfSharing as parameter 1 and messageId as parameter 2, then releases the statement.
 */
package com.bravovel.soltetra.chat

import androidx.sqlite.db.SupportSQLiteStatement
import com.bravovel.soltetra.room.DbConverters
import java.time.Instant
import java.util.concurrent.Callable

class MarkMessageShareFactSyncedCallable(
    val dao: ChatDao_Impl,
    val messageId: String,
    val dateOfSharing: Instant
) : Callable<Unit> {
    override fun call() {
        val _stmt: SupportSQLiteStatement = dao.__preparedStmtOfMarkMessageShareFactSynced.acquire()
        val _tmp: Long? = DbConverters.fromInstant(dateOfSharing)
        // A null result from the converter is bound as SQL NULL, so the statement still runs with
        // that parameter empty.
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
            // This releases the statement after the transaction has finished, including when the
            // update threw, so the pooled statement stays reusable.
            dao.__preparedStmtOfMarkMessageShareFactSynced.release(_stmt)
        }
    }
}
