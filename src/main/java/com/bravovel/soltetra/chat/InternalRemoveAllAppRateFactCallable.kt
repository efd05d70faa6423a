/*
 * Runs the DAO's shared InternalRemoveAllAppRateFact statement, which takes no parameters, inside
 * a transaction and returns nothing to the caller.
 */
package com.bravovel.soltetra.chat

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class InternalRemoveAllAppRateFactCallable(
    val dao: ChatDao_Impl
) : Callable<Unit> {
    override fun call() {
        val _stmt: SupportSQLiteStatement = dao.__preparedStmtOfInternalRemoveAllAppRateFact.acquire()
        try {
            dao.__db.beginTransaction()
            try {
                // The affected-row count is dropped. If this throws, setTransactionSuccessful is
                // skipped and endTransaction rolls back.
                _stmt.executeUpdateDelete()
                dao.__db.setTransactionSuccessful()
            } finally {
                dao.__db.endTransaction()
            }
        } finally {
            dao.__preparedStmtOfInternalRemoveAllAppRateFact.release(_stmt)
        }
    }
}
