/*
 * Writes msg through the DAO's MessageEntity update adapter inside a transaction that commits only
 * when handle returns normally.
 */
package com.bravovel.soltetra.chat

import java.util.concurrent.Callable

class UpdateMessageCallable(
    val dao: ChatDao_Impl,
    val msg: Message
) : Callable<Unit> {
    override fun call() {
        dao.__db.beginTransaction()
        try {
            dao.__updateAdapterOfMessageAsMessageEntity.handle(msg)
            dao.__db.setTransactionSuccessful()
        } finally {
            dao.__db.endTransaction()
        }
    }
}
