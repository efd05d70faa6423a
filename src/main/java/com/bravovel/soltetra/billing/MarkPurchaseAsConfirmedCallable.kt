/*
 * Binds a purchase id into the dao's shared __preparedStmtOfMarkPurchaseAsConfirmed statement,
 * executes it inside a transaction and returns Unit.
 */
package com.bravovel.soltetra.billing

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
internal class MarkPurchaseAsConfirmedCallable(
    private val dao: PurchaseDao_Impl,
    private val purchaseId: String
) : Callable<Any> {
    @Throws(Exception::class)
    public override fun call(): Any {
        val __db: RoomDatabase = this.dao.__db
        val _stmt: SupportSQLiteStatement = this.dao.__preparedStmtOfMarkPurchaseAsConfirmed.acquire()
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, this.purchaseId)
        try {
          // The update commits only if it finishes and setTransactionSuccessful runs; a throw
          // makes endTransaction roll it back.
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
            return Unit
          } finally {
            __db.endTransaction()
          }
        } finally {
          // Returned to the dao after every attempt so the shared statement can be acquired again.
          this.dao.__preparedStmtOfMarkPurchaseAsConfirmed.release(_stmt)
        }
      }
}
