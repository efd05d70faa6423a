/*
 * Runs the DAO's shared MarkScoreSynced prepared statement in a transaction, with scoreDate
 * converted through DbConverters as parameter 1 and messageId as parameter 2.
 */
package com.bravovel.soltetra.chat

import androidx.sqlite.db.SupportSQLiteStatement
import com.bravovel.soltetra.room.DbConverters
import java.time.Instant
import java.util.concurrent.Callable

class MarkScoreSyncedCallable(
    val dao: ChatDao_Impl,
    val messageId: String,
    val scoreDate: Instant
) : Callable<Unit> {
    override fun call() {
        val _stmt: SupportSQLiteStatement = dao.__preparedStmtOfMarkScoreSynced.acquire()
        val _tmp: Long? = DbConverters.fromInstant(scoreDate)
        // When the converter returns null, the first placeholder gets SQL NULL rather than a
        // number.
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
            // The outer finally returns the statement to the DAO even if the update or the
            // transaction calls throw.
            dao.__preparedStmtOfMarkScoreSynced.release(_stmt)
        }
    }
}
