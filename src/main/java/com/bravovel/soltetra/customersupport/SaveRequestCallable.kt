/*
 * Inserts one request inside an explicit transaction and returns the row id from
 * insertAndReturnId. If the insert throws, setTransactionSuccessful is skipped, so endTransaction
 * rolls back.
 */
package com.bravovel.soltetra.customersupport

import androidx.room.RoomDatabase
import java.util.concurrent.Callable

public class SaveRequestCallable(
  private val dao: CustomerSupportDao_Impl,
  private val
      request: CustomerSupportRequest,
) : Callable<Long> {

    public override fun call(): Long {
    val __db: RoomDatabase = dao.__db
    __db.beginTransaction()
    try {
      val _result: Long = dao.__insertionAdapterOfCustomerSupportRequest.insertAndReturnId(request)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }
}
