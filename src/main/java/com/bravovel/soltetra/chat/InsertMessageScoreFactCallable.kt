/*
 * Inserts one MessageScoreFact through the DAO's insertion adapter inside a transaction, which
 * commits only when the insert returns without throwing.
 */
package com.bravovel.soltetra.chat

import java.util.concurrent.Callable

class InsertMessageScoreFactCallable(
    val dao: ChatDao_Impl,
    val messageScoreFact: MessageScoreFact
) : Callable<Unit> {
    override fun call() {
        dao.__db.beginTransaction()
        try {
            dao.__insertionAdapterOfMessageScoreFact.insert(messageScoreFact)
            dao.__db.setTransactionSuccessful()
        } finally {
            dao.__db.endTransaction()
        }
    }
}
