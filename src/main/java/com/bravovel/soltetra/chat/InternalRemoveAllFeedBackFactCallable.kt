/*
 * Executes the DAO's parameterless InternalRemoveAllFeedBackFact statement in a transaction, then
 * releases the statement back to the DAO.
 */
package com.bravovel.soltetra.chat

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class InternalRemoveAllFeedBackFactCallable(
    val dao: ChatDao_Impl
) : Callable<Unit> {
    override fun call() {
        val _stmt: SupportSQLiteStatement = dao.__preparedStmtOfInternalRemoveAllFeedBackFact.acquire()
        try {
            dao.__db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                // This must come before endTransaction, or the deletion is rolled back instead of
                // committed.
                dao.__db.setTransactionSuccessful()
            } finally {
                dao.__db.endTransaction()
            }
        } finally {
            dao.__preparedStmtOfInternalRemoveAllFeedBackFact.release(_stmt)
        }
    }
}
