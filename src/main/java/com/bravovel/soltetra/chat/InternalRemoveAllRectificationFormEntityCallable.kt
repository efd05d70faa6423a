/*
 * Executes the DAO's shared InternalRemoveAllRectificationFormEntity statement, which binds
 * nothing, inside a transaction, and discards the row count.
 */
package com.bravovel.soltetra.chat

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class InternalRemoveAllRectificationFormEntityCallable(
    val dao: ChatDao_Impl
) : Callable<Unit> {
    override fun call() {
        val _stmt: SupportSQLiteStatement = dao.__preparedStmtOfInternalRemoveAllRectificationFormEntity.acquire()
        try {
            dao.__db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                // This has to follow the update, so that only a delete that completed gets
                // committed by endTransaction.
                dao.__db.setTransactionSuccessful()
            } finally {
                dao.__db.endTransaction()
            }
        } finally {
            dao.__preparedStmtOfInternalRemoveAllRectificationFormEntity.release(_stmt)
        }
    }
}
