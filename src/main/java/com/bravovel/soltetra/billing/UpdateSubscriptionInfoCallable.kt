/*
 * Binds six values to placeholders 1 to 6 of the dao's shared subscription-info statement: two tag
 * lists flattened by DbConverters, a trial flag, two day counts and the product id. It then
 * executes the statement in a transaction and releases it afterwards.
 */
package com.bravovel.soltetra.billing

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.bravovel.soltetra.room.DbConverters

import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
internal class UpdateSubscriptionInfoCallable(
    private val dao: PurchaseDao_Impl,
    private val basePlanTagsByPriority: List<String>,
    private val offersTagsByPriority: List<String>,
    private val trialAvailable: Boolean,
    private val subscriptionPeriodDays: Int,
    private val trialPeriodDays: Int,
    private val productId: String
) : Callable<Any> {
    @Throws(Exception::class)
    public override fun call(): Any {
        val __db: RoomDatabase = this.dao.__db
        val _stmt: SupportSQLiteStatement = this.dao.__preparedStmtOfUpdateSubscriptionInfo.acquire()
        var _argIndex: Int = 1
        val _tmp: String = DbConverters.toStringList(this.basePlanTagsByPriority)
        _stmt.bindString(_argIndex, _tmp)
        _argIndex = 2
        val _tmp_1: String = DbConverters.toStringList(this.offersTagsByPriority)
        _stmt.bindString(_argIndex, _tmp_1)
        _argIndex = 3
        // The flag is stored as an integer: true binds 1 and false binds 0.
        val _tmp_2: Int = if (this.trialAvailable) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_2.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, this.subscriptionPeriodDays.toLong())
        _argIndex = 5
        _stmt.bindLong(_argIndex, this.trialPeriodDays.toLong())
        _argIndex = 6
        // The product id goes to the last placeholder, 6, so the dao's SQL must list it last.
        _stmt.bindString(_argIndex, this.productId)
        try {
          // A throw before setTransactionSuccessful makes endTransaction roll the update back.
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
            return Unit
          } finally {
            __db.endTransaction()
          }
        } finally {
          this.dao.__preparedStmtOfUpdateSubscriptionInfo.release(_stmt)
        }
      }
}
