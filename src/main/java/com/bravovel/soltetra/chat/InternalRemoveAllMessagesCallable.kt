/*
 * Executes the DAO's parameterless InternalRemoveAllMessages statement inside a transaction and
 * returns nothing.
 */
package com.bravovel.soltetra.chat

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class InternalRemoveAllMessagesCallable(
    val dao: ChatDao_Impl
) : Callable<Unit> {
    override fun call() {
        val _stmt: SupportSQLiteStatement = dao.__preparedStmtOfInternalRemoveAllMessages.acquire()
        try {
            dao.__db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                dao.__db.setTransactionSuccessful()
            } finally {
                dao.__db.endTransaction()
            }
        } finally {
            // The outer finally hands the pooled statement back to the DAO even if beginning,
            // running or ending the transaction throws.
            dao.__preparedStmtOfInternalRemoveAllMessages.release(_stmt)
        }
    }
}
