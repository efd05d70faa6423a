/*
 * Loads all rows of a store product query as a list of StoreProductEntity objects. Column
 * positions are resolved by name once, then each cursor row is converted field by field: integers
 * to booleans, optional columns through isNull checks, stored lists through DbConverters, and
 * productId with type into a StoreProductIdentity. The cursor is closed when the call ends, but
 * the query is kept for further calls.
 */
package com.bravovel.soltetra.billing

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.bravovel.soltetra.room.DbConverters
import java.util.concurrent.Callable

class StoreProductListCallable(private val purchaseDao: PurchaseDao_Impl, private val statement: RoomSQLiteQuery) : Callable<List<StoreProductEntity>> {
  override fun call(): List<StoreProductEntity> {
    val cursor: Cursor = query(purchaseDao.__db, statement, false, null)
    try {
      // Resolving names once before the loop keeps the per-row work to plain index reads; a column
      // absent from the result makes the lookup throw before any row is converted.
      val _cursorIndexOfIsActual: Int = getColumnIndexOrThrow(cursor, "isActual")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(cursor, "title")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(cursor, "description")
      val _cursorIndexOfOfferToken: Int = getColumnIndexOrThrow(cursor, "offerToken")
      val _cursorIndexOfBasePlanId: Int = getColumnIndexOrThrow(cursor, "basePlanId")
      val _cursorIndexOfOfferId: Int = getColumnIndexOrThrow(cursor, "offerId")
      val _cursorIndexOfOfferTags: Int = getColumnIndexOrThrow(cursor, "offerTags")
      val _cursorIndexOfFormattedPrice: Int = getColumnIndexOrThrow(cursor, "formattedPrice")
      val _cursorIndexOfPriceCurrencyCode: Int = getColumnIndexOrThrow(cursor, "priceCurrencyCode")
      val _cursorIndexOfBillingPeriod: Int = getColumnIndexOrThrow(cursor, "billingPeriod")
      val _cursorIndexOfBillingCycleCount: Int = getColumnIndexOrThrow(cursor, "billingCycleCount")
      val _cursorIndexOfRecurrenceMode: Int = getColumnIndexOrThrow(cursor, "recurrenceMode")
      val _cursorIndexOfPriceAmountMicros: Int = getColumnIndexOrThrow(cursor, "priceAmountMicros")
      val _cursorIndexOfBasePlanTagsByPriority: Int = getColumnIndexOrThrow(cursor, "basePlanTagsByPriority")
      val _cursorIndexOfOffersTagsByPriority: Int = getColumnIndexOrThrow(cursor, "offersTagsByPriority")
      val _cursorIndexOfTrialAvailable: Int = getColumnIndexOrThrow(cursor, "trialAvailable")
      val _cursorIndexOfSubscriptionPeriodDays: Int = getColumnIndexOrThrow(cursor, "subscriptionPeriodDays")
      val _cursorIndexOfTrialPeriodDays: Int = getColumnIndexOrThrow(cursor, "trialPeriodDays")
      val _cursorIndexOfMinFormattedPrice: Int = getColumnIndexOrThrow(cursor, "minFormattedPrice")
      // The column is named minPriceAmountMicros though the local reads _tmpMinPriceMicros; the
      // table column name is the one that must match.
      val _cursorIndexOfMinPriceMicros: Int = getColumnIndexOrThrow(cursor, "minPriceAmountMicros")
      val _cursorIndexOfProductId: Int = getColumnIndexOrThrow(cursor, "productId")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(cursor, "type")
      // getCount only presizes the list; a query with no rows returns an empty list, never null.
      val _result: MutableList<StoreProductEntity> = ArrayList(cursor.getCount())
      // moveToNext starts before the first row, so the first pass reads row one and the loop stops
      // after the last.
      while (cursor.moveToNext()) {
        val _item: StoreProductEntity
        val _tmpIsActual: Boolean
        // Integer flags become booleans: 0 is false, 1 or any other nonzero value is true.
        _tmpIsActual = cursor.getInt(_cursorIndexOfIsActual) != 0
        val _tmpTitle: String
        _tmpTitle = cursor.getString(_cursorIndexOfTitle)
        val _tmpDescription: String
        _tmpDescription = cursor.getString(_cursorIndexOfDescription)
        // Optional text columns are checked with isNull so a SQL NULL reaches the entity as null.
        val _tmpOfferToken: String?
        if (cursor.isNull(_cursorIndexOfOfferToken)) {
          _tmpOfferToken = null
        } else {
          _tmpOfferToken = cursor.getString(_cursorIndexOfOfferToken)
        }
        val _tmpBasePlanId: String?
        if (cursor.isNull(_cursorIndexOfBasePlanId)) {
          _tmpBasePlanId = null
        } else {
          _tmpBasePlanId = cursor.getString(_cursorIndexOfBasePlanId)
        }
        val _tmpOfferId: String?
        if (cursor.isNull(_cursorIndexOfOfferId)) {
          _tmpOfferId = null
        } else {
          _tmpOfferId = cursor.getString(_cursorIndexOfOfferId)
        }
        val _tmpOfferTags: List<String>
        // Stored list columns are decoded by DbConverters.fromStringList from a single string,
        // without an isNull check.
        _tmpOfferTags = DbConverters.fromStringList(cursor.getString(_cursorIndexOfOfferTags))
        val _tmpFormattedPrice: String?
        if (cursor.isNull(_cursorIndexOfFormattedPrice)) {
          _tmpFormattedPrice = null
        } else {
          _tmpFormattedPrice = cursor.getString(_cursorIndexOfFormattedPrice)
        }
        val _tmpPriceCurrencyCode: String?
        if (cursor.isNull(_cursorIndexOfPriceCurrencyCode)) {
          _tmpPriceCurrencyCode = null
        } else {
          _tmpPriceCurrencyCode = cursor.getString(_cursorIndexOfPriceCurrencyCode)
        }
        val _tmpBillingPeriod: String?
        if (cursor.isNull(_cursorIndexOfBillingPeriod)) {
          _tmpBillingPeriod = null
        } else {
          _tmpBillingPeriod = cursor.getString(_cursorIndexOfBillingPeriod)
        }
        // The isNull checks are required for these numbers because getInt and getLong return
        // primitives and could not carry NULL.
        val _tmpBillingCycleCount: Int?
        if (cursor.isNull(_cursorIndexOfBillingCycleCount)) {
          _tmpBillingCycleCount = null
        } else {
          _tmpBillingCycleCount = cursor.getInt(_cursorIndexOfBillingCycleCount)
        }
        val _tmpRecurrenceMode: Int?
        if (cursor.isNull(_cursorIndexOfRecurrenceMode)) {
          _tmpRecurrenceMode = null
        } else {
          _tmpRecurrenceMode = cursor.getInt(_cursorIndexOfRecurrenceMode)
        }
        val _tmpPriceAmountMicros: Long?
        if (cursor.isNull(_cursorIndexOfPriceAmountMicros)) {
          _tmpPriceAmountMicros = null
        } else {
          _tmpPriceAmountMicros = cursor.getLong(_cursorIndexOfPriceAmountMicros)
        }
        val _tmpBasePlanTagsByPriority: List<String>
        _tmpBasePlanTagsByPriority = DbConverters.fromStringList(cursor.getString(_cursorIndexOfBasePlanTagsByPriority))
        val _tmpOffersTagsByPriority: List<String>
        _tmpOffersTagsByPriority = DbConverters.fromStringList(cursor.getString(_cursorIndexOfOffersTagsByPriority))
        val _tmpTrialAvailable: Boolean
        val _tmp: Int
        _tmp = cursor.getInt(_cursorIndexOfTrialAvailable)
        _tmpTrialAvailable = _tmp != 0
        val _tmpSubscriptionPeriodDays: Int
        // Day counts are read as plain integers with no null guard.
        _tmpSubscriptionPeriodDays = cursor.getInt(_cursorIndexOfSubscriptionPeriodDays)
        val _tmpTrialPeriodDays: Int
        _tmpTrialPeriodDays = cursor.getInt(_cursorIndexOfTrialPeriodDays)
        val _tmpMinFormattedPrice: String?
        if (cursor.isNull(_cursorIndexOfMinFormattedPrice)) {
          _tmpMinFormattedPrice = null
        } else {
          _tmpMinFormattedPrice = cursor.getString(_cursorIndexOfMinFormattedPrice)
        }
        val _tmpMinPriceMicros: Long?
        if (cursor.isNull(_cursorIndexOfMinPriceMicros)) {
          _tmpMinPriceMicros = null
        } else {
          _tmpMinPriceMicros = cursor.getLong(_cursorIndexOfMinPriceMicros)
        }
        val _tmpIdentity: StoreProductIdentity
        val _tmpProductId: String
        _tmpProductId = cursor.getString(_cursorIndexOfProductId)
        val _tmpType: StoreProduct.Type?
        val _tmp_1: String?
        if (cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null
        } else {
          _tmp_1 = cursor.getString(_cursorIndexOfType)
        }
        // The type is kept as the enum constant's name; valueOf throws IllegalArgumentException on
        // text that names no StoreProduct.Type constant.
        if (_tmp_1 != null) {
          _tmpType = StoreProduct.Type.valueOf(_tmp_1)
        } else {
          _tmpType = null
        }
        // A NULL type aborts the whole call, so one such row prevents the entire list from
        // loading.
        if (_tmpType == null) {
          throw IllegalStateException("Expected NON-NULL 'com.bravovel.soltetra.billing.StoreProduct.Type', but it was NULL.")
        }
        // productId and type form the composite identity that leads the constructor arguments.
        _tmpIdentity = StoreProductIdentity(_tmpProductId, _tmpType)
        // The arguments are positional and must match the StoreProductEntity constructor order;
        // changing that constructor means changing this call.
        _item = StoreProductEntity(_tmpIdentity, _tmpIsActual, _tmpTitle, _tmpDescription, _tmpOfferToken,
            _tmpBasePlanId, _tmpOfferId, _tmpOfferTags, _tmpFormattedPrice, _tmpPriceCurrencyCode,
            _tmpBillingPeriod, _tmpBillingCycleCount, _tmpRecurrenceMode, _tmpPriceAmountMicros,
            _tmpBasePlanTagsByPriority, _tmpOffersTagsByPriority, _tmpTrialAvailable,
            _tmpSubscriptionPeriodDays, _tmpTrialPeriodDays, _tmpMinFormattedPrice, _tmpMinPriceMicros)
        // Rows are appended in cursor order, so the list keeps whatever ordering the query
        // specifies.
        _result.add(_item)
      }
      return _result
    } finally {
      // Closing the cursor on every exit, including the throws above, frees it even when a row
      // fails to convert.
      cursor.close()
    }
  }

  // The query is reused across calls, so it is only released once this callable is collected.
  protected fun finalize() {
    statement.release()
  }
}
