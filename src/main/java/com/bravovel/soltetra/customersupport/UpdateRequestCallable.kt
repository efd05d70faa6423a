/*
 * Applies one request through the update adapter inside a transaction, committing only if handle
 * returns. The count of changed rows that handle returns is discarded.
 */
package com.bravovel.soltetra.customersupport

import androidx.room.RoomDatabase
import java.util.concurrent.Callable

public class UpdateRequestCallable(
  private val dao: CustomerSupportDao_Impl,
  private val
      request: CustomerSupportRequest,
) : Callable<Unit> {

    public override fun call(): Unit {
    val __db: RoomDatabase = dao.__db
    __db.beginTransaction()
    try {
      dao.__updateAdapterOfCustomerSupportRequest.handle(request)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }
}
