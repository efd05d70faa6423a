/*
 * Executes the DAO's shared InternalRemoveAllMessageScoreFact statement without parameters inside
 * a transaction, with nothing returned.
 */
package com.bravovel.soltetra.chat

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class InternalRemoveAllMessageScoreFactCallable(
    val dao: ChatDao_Impl
) : Callable<Unit> {
    override fun call() {
        val _stmt: SupportSQLiteStatement = dao.__preparedStmtOfInternalRemoveAllMessageScoreFact.acquire()
        try {
            dao.__db.beginTransaction()
            try {
                // An exception here skips the success mark, so the finally below ends the
                // transaction with a rollback.
                _stmt.executeUpdateDelete()
                dao.__db.setTransactionSuccessful()
            } finally {
                dao.__db.endTransaction()
            }
        } finally {
            dao.__preparedStmtOfInternalRemoveAllMessageScoreFact.release(_stmt)
        }
    }
}
