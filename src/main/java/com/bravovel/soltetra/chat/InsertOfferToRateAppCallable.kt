/*
 * Inserts one OfferToRateApp with the DAO's insertion adapter inside a transaction that commits
 * only if the insert completes normally.
 */
package com.bravovel.soltetra.chat

import java.util.concurrent.Callable

class InsertOfferToRateAppCallable(
    val dao: ChatDao_Impl,
    val offerToRateApp: OfferToRateApp
) : Callable<Unit> {
    override fun call() {
        dao.__db.beginTransaction()
        try {
            dao.__insertionAdapterOfOfferToRateApp.insert(offerToRateApp)
            dao.__db.setTransactionSuccessful()
        } finally {
            dao.__db.endTransaction()
        }
    }
}
