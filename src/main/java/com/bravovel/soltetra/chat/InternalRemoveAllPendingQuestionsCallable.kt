/*
 * Executes the DAO's InternalRemoveAllPendingQuestions statement, which has no parameters, in a
 * transaction, then returns it to the DAO.
 */
package com.bravovel.soltetra.chat

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class InternalRemoveAllPendingQuestionsCallable(
    val dao: ChatDao_Impl
) : Callable<Unit> {
    override fun call() {
        val _stmt: SupportSQLiteStatement = dao.__preparedStmtOfInternalRemoveAllPendingQuestions.acquire()
        try {
            dao.__db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                dao.__db.setTransactionSuccessful()
            } finally {
                // This ends the transaction on every path: it commits after a successful run and
                // rolls back after an exception.
                dao.__db.endTransaction()
            }
        } finally {
            dao.__preparedStmtOfInternalRemoveAllPendingQuestions.release(_stmt)
        }
    }
}
