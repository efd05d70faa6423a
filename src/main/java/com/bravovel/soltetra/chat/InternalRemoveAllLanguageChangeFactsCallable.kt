/*
 * Runs the DAO's InternalRemoveAllLanguageChangeFacts statement, which binds no parameters, inside
 * a transaction and discards the number of rows it changed.
 */
package com.bravovel.soltetra.chat

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class InternalRemoveAllLanguageChangeFactsCallable(
    val dao: ChatDao_Impl
) : Callable<Unit> {
    override fun call() {
        val _stmt: SupportSQLiteStatement = dao.__preparedStmtOfInternalRemoveAllLanguageChangeFacts.acquire()
        try {
            dao.__db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                dao.__db.setTransactionSuccessful()
            } finally {
                dao.__db.endTransaction()
            }
        } finally {
            // The statement is released whether or not the delete succeeded, so the next acquire
            // can reuse it.
            dao.__preparedStmtOfInternalRemoveAllLanguageChangeFacts.release(_stmt)
        }
    }
}
