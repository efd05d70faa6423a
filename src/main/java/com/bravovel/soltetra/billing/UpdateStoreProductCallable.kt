/*
 * Runs one update on the dao's shared prepared store-product statement. Fifteen values are bound
 * to placeholders 1 to 15, then the statement is executed in its own transaction and handed back
 * to the dao. Nullable fields become SQL NULL, the tag list is flattened to one string by
 * DbConverters, and integers are widened to Long for binding. The binding order must match the
 * placeholder order of the dao's SQL.
 */
package com.bravovel.soltetra.billing

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.bravovel.soltetra.room.DbConverters

import java.util.concurrent.Callable

/**
 * Holds every value for a single update; storeProductId is bound last, at placeholder 15.
 */
@Suppress("UNCHECKED_CAST")
internal class UpdateStoreProductCallable(
    private val dao: PurchaseDao_Impl,
    private val title: String,
    private val description: String,
    private val offerToken: String?,
    private val basePlanId: String?,
    private val offerId: String?,
    private val offerTags: List<String>,
    private val formattedPrice: String?,
    private val priceCurrencyCode: String?,
    private val billingPeriod: String?,
    private val billingCycleCount: Int?,
    private val recurrenceMode: Int?,
    private val priceAmountMicros: Long?,
    private val minFormattedPrice: String?,
    private val minPriceAmountMicros: Long?,
    private val storeProductId: String
) : Callable<Any> {
    @Throws(Exception::class)
    public override fun call(): Any {
        val __db: RoomDatabase = this.dao.__db
        // acquire hands out the dao's shared statement, which must go back through release in the
        // outer finally.
        val _stmt: SupportSQLiteStatement = this.dao.__preparedStmtOfUpdateStoreProduct.acquire()
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, this.title)
        _argIndex = 2
        _stmt.bindString(_argIndex, this.description)
        _argIndex = 3
        // Each optional value follows the same pattern: null binds NULL at its index, and
        // otherwise the value itself is bound.
        val _tmpOfferToken: String? = this.offerToken
        if (_tmpOfferToken == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindString(_argIndex, _tmpOfferToken)
        }
        _argIndex = 4
        val _tmpBasePlanId: String? = this.basePlanId
        if (_tmpBasePlanId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindString(_argIndex, _tmpBasePlanId)
        }
        _argIndex = 5
        val _tmpOfferId: String? = this.offerId
        if (_tmpOfferId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindString(_argIndex, _tmpOfferId)
        }
        _argIndex = 6
        // The tag list is required and is bound as the single string that
        // DbConverters.toStringList produces.
        val _tmp: String = DbConverters.toStringList(this.offerTags)
        _stmt.bindString(_argIndex, _tmp)
        _argIndex = 7
        val _tmpFormattedPrice: String? = this.formattedPrice
        if (_tmpFormattedPrice == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindString(_argIndex, _tmpFormattedPrice)
        }
        _argIndex = 8
        val _tmpPriceCurrencyCode: String? = this.priceCurrencyCode
        if (_tmpPriceCurrencyCode == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindString(_argIndex, _tmpPriceCurrencyCode)
        }
        _argIndex = 9
        val _tmpBillingPeriod: String? = this.billingPeriod
        if (_tmpBillingPeriod == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindString(_argIndex, _tmpBillingPeriod)
        }
        _argIndex = 10
        val _tmpBillingCycleCount: Int? = this.billingCycleCount
        if (_tmpBillingCycleCount == null) {
          _stmt.bindNull(_argIndex)
        } else {
          // Binding takes a Long, so an Int such as 12 is bound as 12L.
          _stmt.bindLong(_argIndex, _tmpBillingCycleCount.toLong())
        }
        _argIndex = 11
        val _tmpRecurrenceMode: Int? = this.recurrenceMode
        if (_tmpRecurrenceMode == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpRecurrenceMode.toLong())
        }
        _argIndex = 12
        val _tmpPriceAmountMicros: Long? = this.priceAmountMicros
        if (_tmpPriceAmountMicros == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpPriceAmountMicros)
        }
        _argIndex = 13
        val _tmpMinFormattedPrice: String? = this.minFormattedPrice
        if (_tmpMinFormattedPrice == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindString(_argIndex, _tmpMinFormattedPrice)
        }
        _argIndex = 14
        val _tmpMinPriceAmountMicros: Long? = this.minPriceAmountMicros
        if (_tmpMinPriceAmountMicros == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpMinPriceAmountMicros)
        }
        _argIndex = 15
        // Bound at 15, so the dao's SQL must place the placeholder for this value last.
        _stmt.bindString(_argIndex, this.storeProductId)
        try {
          // The update commits only after executeUpdateDelete returns and setTransactionSuccessful
          // runs; any throw makes endTransaction roll the change back.
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
            // The callable yields Unit because the count of affected rows is discarded.
            return Unit
          } finally {
            __db.endTransaction()
          }
        } finally {
          // Releases the statement whether the transaction committed or threw, so later updates
          // can acquire it.
          this.dao.__preparedStmtOfUpdateStoreProduct.release(_stmt)
        }
      }
}
