/*
 * Runs the DAO's shared InternalRemoveAllOfferToRateApp statement without binding any parameters,
 * inside a transaction, and ignores the changed-row count.
 */
package com.bravovel.soltetra.chat

import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class InternalRemoveAllOfferToRateAppCallable(
    val dao: ChatDao_Impl
) : Callable<Unit> {
    override fun call() {
        val _stmt: SupportSQLiteStatement = dao.__preparedStmtOfInternalRemoveAllOfferToRateApp.acquire()
        try {
            dao.__db.beginTransaction()
            try {
                // If this throws, the success mark below never runs and endTransaction rolls the
                // change back.
                _stmt.executeUpdateDelete()
                dao.__db.setTransactionSuccessful()
            } finally {
                dao.__db.endTransaction()
            }
        } finally {
            dao.__preparedStmtOfInternalRemoveAllOfferToRateApp.release(_stmt)
        }
    }
}
