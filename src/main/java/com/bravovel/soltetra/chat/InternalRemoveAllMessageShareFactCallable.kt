/*
 * Runs the DAO's InternalRemoveAllMessageShareFact statement, which takes no arguments, inside a
 * transaction and then releases it back to the DAO.
 */
package com.bravovel.soltetra.chat

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class InternalRemoveAllMessageShareFactCallable(
    val dao: ChatDao_Impl
) : Callable<Unit> {
    override fun call() {
        val _stmt: SupportSQLiteStatement = dao.__preparedStmtOfInternalRemoveAllMessageShareFact.acquire()
        try {
            dao.__db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                // Marking success only after the statement ran means endTransaction commits only a
                // completed delete.
                dao.__db.setTransactionSuccessful()
            } finally {
                dao.__db.endTransaction()
            }
        } finally {
            dao.__preparedStmtOfInternalRemoveAllMessageShareFact.release(_stmt)
        }
    }
}
