/*
 * Deletes through the DAO's shared TryToDeleteNotSendQuestion statement, with messageId as its
 * only parameter, inside a transaction, and returns the affected-row count.
 */
package com.bravovel.soltetra.chat

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class TryToDeleteNotSendQuestionCallable(
    val dao: ChatDao_Impl,
    val messageId: String
) : Callable<Int> {
    override fun call(): Int {
        val _stmt: SupportSQLiteStatement = dao.__preparedStmtOfTryToDeleteNotSendQuestion.acquire()
        _stmt.bindString(1, messageId)
        try {
            dao.__db.beginTransaction()
            try {
                val _result: Int = _stmt.executeUpdateDelete()
                dao.__db.setTransactionSuccessful()
                // Returning here still runs both finally blocks, so the transaction commits and
                // the statement is released before the caller gets the count. A result of 0 means
                // no row matched.
                return _result
            } finally {
                dao.__db.endTransaction()
            }
        } finally {
            dao.__preparedStmtOfTryToDeleteNotSendQuestion.release(_stmt)
        }
    }
}
