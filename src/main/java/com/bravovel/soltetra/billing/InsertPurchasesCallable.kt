/*
 * Inserts a batch of StorePurchase objects through the DAO's insertion adapter inside one database
 * transaction, so the whole list is written together.
 */
package com.bravovel.soltetra.billing

import java.util.concurrent.Callable

class InsertPurchasesCallable(
    private val dao: PurchaseDao_Impl,
    private val purchases: List<StorePurchase>,
) : Callable<Unit> {
    override fun call() {
        dao.__db.beginTransaction()
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back the batch.
            dao.__insertionAdapterOfStorePurchaseAsPurchaseEntity.insert(purchases)
            dao.__db.setTransactionSuccessful()
        } finally {
            dao.__db.endTransaction()
        }
    }
}
