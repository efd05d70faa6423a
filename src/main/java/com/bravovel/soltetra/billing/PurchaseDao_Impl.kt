/*
 * Stores billing state in Room: store purchases in PurchaseEntity, purchase history in
 * HistoryPurchaseEntity and product rows in StoreProductEntity. Writes are suspend calls through
 * CoroutinesRoom.execute. Bulk inserts and updates go through entity adapters, and fixed updates
 * use shared prepared statements that each call acquires and releases. Reads are either one-shot
 * suspend queries or Flows that run their query again whenever their table is written. A purchase
 * leaves observeUnsentPurchases once markPurchaseAsSent stores a non-null syncDate. If its state
 * is PURCHASED, it then stays in observePurchasesNeedsConfirmation until markPurchaseAsConfirmed
 * runs. History rows leave observeUnsentHistoryPurchases after markHistoryPurchasesAsSent.
 */
package com.bravovel.soltetra.billing

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.android.billingclient.api.ProductDetails
import com.bravovel.soltetra.room.SoltetraDatabase
import java.time.Instant
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO implementation backed by SoltetraDatabase. Single-statement writes each open their own
 * transaction. Methods that delegate to super run inside withTransaction, so all of the parent's
 * DAO calls commit or roll back together, and any inner beginTransaction joins that outer
 * transaction.
 */
@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
class PurchaseDao_Impl(
  database: SoltetraDatabase,
) : PurchaseDao() {
  /**
   * The database that every adapter, shared statement and query of this DAO is bound to; each
   * beginTransaction/endTransaction pair below goes through it.
   */
  private val __db: RoomDatabase

  /**
   * Writes PurchaseEntity rows with INSERT OR IGNORE; used only by insertStorePurchase.
   */
  private val __insertionAdapterOfStorePurchaseAsPurchaseEntity: EntityInsertionAdapter<StorePurchase>

  /**
   * Inserts a product row keyed by a StoreProductIdentity; used by saveStoreProduct.
   */
  private val __insertionAdapterOfStoreProductIdentityAsStoreProductEntity: EntityInsertionAdapter<StoreProductIdentity>

  private val __insertionAdapterOfStoreHistoryPurchaseAsHistoryPurchaseEntity: EntityInsertionAdapter<StoreHistoryPurchase>

  /**
   * Used by updateStorePurchase to change PurchaseEntity rows that already exist.
   */
  private val __updateAdapterOfStorePurchaseAsPurchaseEntity: EntityDeletionOrUpdateAdapter<StorePurchase>

  /**
   * A SharedSQLiteStatement compiles its SQL once and hands it out through acquire(); each caller
   * must release() it afterwards, and every method here that uses one does so in a finally block.
   */
  private val __preparedStmtOfMarkPurchaseAsSent: SharedSQLiteStatement

  private val __preparedStmtOfMarkPurchaseAsConfirmed: SharedSQLiteStatement

  private val __preparedStmtOfUpdateSubscriptionInfo: SharedSQLiteStatement

  private val __preparedStmtOfUpdateStoreProduct: SharedSQLiteStatement
  /**
   * Builds all adapters and shared statements up front against the same database; the shared
   * statements compile their SQL lazily on their first acquire.
   */
  init {
    this.__db = database
    this.__insertionAdapterOfStorePurchaseAsPurchaseEntity = StorePurchaseInsertionAdapter(database)
    this.__insertionAdapterOfStoreProductIdentityAsStoreProductEntity = StoreProductIdentityInsertionAdapter(database)
    this.__insertionAdapterOfStoreHistoryPurchaseAsHistoryPurchaseEntity =
        PurchaseInsertAdapter(database)
    this.__updateAdapterOfStorePurchaseAsPurchaseEntity = PurchaseUpdateAdapter(database)
    // Index 1 is the sync date and index 2 is the purchase id, matching the bind order in
    // markPurchaseAsSent; once syncDate is non-null, the row no longer matches
    // observeUnsentPurchases.
    this.__preparedStmtOfMarkPurchaseAsSent = object : SharedSQLiteStatement(database) {
      public override fun createQuery(): String {
        val _query: String = """
            UPDATE PurchaseEntity 
            SET syncDate = ? 
            WHERE id = ?
            
        """.trimIndent()
        return _query
      }
    }
    // Only sets the flag to 1, which is what removes a sent PURCHASED row from
    // observePurchasesNeedsConfirmation.
    this.__preparedStmtOfMarkPurchaseAsConfirmed = object : SharedSQLiteStatement(database) {
      public override fun createQuery(): String {
        val _query: String = """
            UPDATE PurchaseEntity 
            SET isConfirmedInStore = 1 
            WHERE id = ?
            
        """.trimIndent()
        return _query
      }
    }
    // Placeholder order fixes the bind indexes in updateSubscriptionInfo: 1 basePlanTagsByPriority, 2
    // offersTagsByPriority, 3 trialAvailable, 4 subscriptionPeriodDays, 5 trialPeriodDays, 6 productId.
    // This only updates an existing row and never creates one.
    this.__preparedStmtOfUpdateSubscriptionInfo = object : SharedSQLiteStatement(database) {
      public override fun createQuery(): String {
        val _query: String = """
        UPDATE StoreProductEntity 
        SET basePlanTagsByPriority = ?, offersTagsByPriority = ?, trialAvailable = ?, 
            subscriptionPeriodDays = ?, trialPeriodDays = ?
        WHERE productId = ?
    """.trimIndent()
        return _query
      }
    }
    // Fifteen placeholders: 1 to 14 follow the SET list top to bottom, and 15 is productId.
    // updateStoreProduct binds by these exact indexes, so reordering the columns here shifts every
    // value. Columns not listed, such as isActual and basePlanTagsByPriority, keep their stored
    // values.
    this.__preparedStmtOfUpdateStoreProduct = object : SharedSQLiteStatement(database) {
      public override fun createQuery(): String {
        val _query: String = """
        UPDATE StoreProductEntity 
        SET 
            title = ?, 
            description = ?, 
            offerToken = ?, 
            basePlanId = ?, 
            offerId = ?, 
            offerTags = ?, 
            formattedPrice = ?, 
            priceCurrencyCode = ?, 
            billingPeriod = ?,
            billingCycleCount = ?,
            recurrenceMode = ?,
            priceAmountMicros = ?,
            minFormattedPrice = ?,
            minPriceAmountMicros = ?
        WHERE productId = ?
    """.trimIndent()
        return _query
      }
    }
  }

  /**
   * The suspend withTransaction lets the parent call the suspend DAO methods here while one
   * transaction is held; a throw from inside rolls all of them back and is rethrown to the caller.
   */
  internal override suspend fun saveStorePurchase(
    purchases: List<StorePurchase>,
    clearPending: Boolean,
  ): Unit = __db.withTransaction {
    super@PurchaseDao_Impl.saveStorePurchase(purchases, clearPending)
  }

  /**
   * Deletes every PENDING purchase whose id is not in ids, so the pending rows that are listed
   * survive. Example: for ids {"a","b"}, "a" is bound at index 1 and "b" at index 2; a PENDING row
   * "c" is deleted, and rows in any other state are never touched. SQLite accepts an empty list,
   * so an empty set makes NOT IN () true and deletes all PENDING rows.
   */
  internal override suspend fun deletePendingPurchases(ids: Set<String>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stringBuilder: StringBuilder = StringBuilder()
      _stringBuilder.append("\n")
      _stringBuilder.append("        DELETE FROM PurchaseEntity ")
      _stringBuilder.append("\n")
      _stringBuilder.append("        WHERE state = 'PENDING' AND id NOT IN (")
      val _inputSize: Int = ids.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      _stringBuilder.append("\n")
      _stringBuilder.append("        ")
      val _sql: String = _stringBuilder.toString()
      // The statement is compiled on each call instead of shared, because its text changes with
      // the number of placeholders.
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      var _argIndex: Int = 1
      // Ids take indexes 1, 2, 3 and so on, in the set's iteration order, so they line up with the
      // placeholders appended above.
      for (_item: String in ids) {
        _stmt.bindString(_argIndex, _item)
        _argIndex++
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return Unit
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Inserts the whole list in one transaction. With INSERT OR IGNORE, a row that conflicts with a
   * stored one is skipped, and the stored row, including its syncDate and isConfirmedInStore,
   * stays as it was.
   */
  internal override suspend fun insertStorePurchase(purchases: List<StorePurchase>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfStorePurchaseAsPurchaseEntity.insert(purchases)
        __db.setTransactionSuccessful()
        return Unit
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * A null from DbConverters.fromInstant binds NULL, which leaves the row in
   * observeUnsentPurchases. An id with no matching row updates nothing and does not fail.
   */
  public override suspend fun markPurchaseAsSent(purchaseId: String, syncDate: Instant): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkPurchaseAsSent.acquire()
      var _argIndex: Int = 1
      val _tmpSyncDate: Long? = com.bravovel.soltetra.room.DbConverters.fromInstant(syncDate)
      if (_tmpSyncDate == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpSyncDate)
      }
      _argIndex = 2
      _stmt.bindString(_argIndex, purchaseId)
      // The outer finally returns the statement to the shared slot even if the update or the
      // commit throws. The inner finally ends the transaction, which rolls back unless
      // setTransactionSuccessful has run.
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return Unit
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfMarkPurchaseAsSent.release(_stmt)
      }
    }
  })

  /**
   * Sets the confirmation flag for one purchase id; an id with no row changes nothing, and calling
   * it twice leaves the flag at 1.
   */
  public override suspend fun markPurchaseAsConfirmed(purchaseId: String): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkPurchaseAsConfirmed.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, purchaseId)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return Unit
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfMarkPurchaseAsConfirmed.release(_stmt)
      }
    }
  })

  /**
   * Inserts one product row in its own transaction. It has to come before updateStoreProduct and
   * updateSubscriptionInfo for the same productId, because both are plain UPDATEs and change
   * nothing when no row exists.
   */
  internal override suspend fun saveStoreProduct(productIdentity: StoreProductIdentity): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfStoreProductIdentityAsStoreProductEntity.insert(productIdentity)
        __db.setTransactionSuccessful()
        return Unit
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * All rows are inserted in one transaction, so if any insert throws, endTransaction rolls back
   * the whole list.
   */
  internal override suspend fun saveStoreHistoryPurchase(purchases: List<StoreHistoryPurchase>):
      Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfStoreHistoryPurchaseAsHistoryPurchaseEntity.insert(purchases)
        __db.setTransactionSuccessful()
        return Unit
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * handleMultiple runs one UPDATE per purchase inside the transaction, and its affected-row count
   * is dropped; a purchase with no stored row is therefore skipped without an error.
   */
  internal override suspend fun updateStorePurchase(purchases: List<StorePurchase>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __updateAdapterOfStorePurchaseAsPurchaseEntity.handleMultiple(purchases)
        __db.setTransactionSuccessful()
        return Unit
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Hands the Play Billing ProductDetails list to the parent inside one transaction, so a throw
   * partway through rolls back any product updates already made.
   */
  public override suspend fun updateStoreOffersDetails(productDetails: List<ProductDetails>): Unit =
      __db.withTransaction {
    super@PurchaseDao_Impl.updateStoreOffersDetails(productDetails)
  }

  /**
   * Overwrites the subscription columns of an existing product row. Example: trialAvailable true,
   * 30 and 7 for "sub_a" bind 1 at index 3, 30 at index 4, 7 at index 5 and "sub_a" at index 6.
   * Each tag list becomes one string through DbConverters.toStringList, and a null from the
   * converter binds NULL.
   */
  public override suspend fun updateSubscriptionInfo(
    productId: String,
    basePlanTagsByPriority: List<String>,
    offersTagsByPriority: List<String>,
    trialAvailable: Boolean,
    subscriptionPeriodDays: Int,
    trialPeriodDays: Int,
  ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateSubscriptionInfo.acquire()
      var _argIndex: Int = 1
      val _tmp: String? = com.bravovel.soltetra.room.DbConverters.toStringList(basePlanTagsByPriority)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _tmp)
      }
      _argIndex = 2
      val _tmp_1: String? = com.bravovel.soltetra.room.DbConverters.toStringList(offersTagsByPriority)
      if (_tmp_1 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _tmp_1)
      }
      _argIndex = 3
      // SQLite has no boolean type, so the flag is stored as 1 or 0, and the row converter reads
      // any non-zero value back as true.
      val _tmp_2: Int = if (trialAvailable) 1 else 0
      _stmt.bindLong(_argIndex, _tmp_2.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, subscriptionPeriodDays.toLong())
      _argIndex = 5
      _stmt.bindLong(_argIndex, trialPeriodDays.toLong())
      _argIndex = 6
      _stmt.bindString(_argIndex, productId)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return Unit
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfUpdateSubscriptionInfo.release(_stmt)
      }
    }
  })

  /**
   * Calls the parent's two-argument overload with SUBSCRIPTION fixed, inside one transaction;
   * setActualProducts below does the same with IN_APP, so the product type comes from which method
   * is called and not from the caller.
   */
  public override suspend fun setActualSubs(subscriptions: List<String>): Unit =
      __db.withTransaction {
    super@PurchaseDao_Impl.setActualSubs(subscriptions, StoreProduct.Type.SUBSCRIPTION)
  }

  public override suspend fun setActualProducts(storeProductIds: List<String>): Unit =
      __db.withTransaction {
    super@PurchaseDao_Impl.setActualProducts(storeProductIds, StoreProduct.Type.IN_APP)
  }

  /**
   * Rewrites the store-facing fields of one product: indexes 1 to 14 follow the SET list and
   * productId is bound at 15. Each nullable argument that is null binds NULL, so passing null
   * clears the stored value instead of keeping it. Example: offerId null and priceAmountMicros
   * 1990000 bind NULL at index 5 and 1990000 at index 12.
   */
  public override suspend fun updateStoreProduct(
    storeProductId: String,
    title: String,
    description: String,
    offerToken: String,
    basePlanId: String,
    offerId: String?,
    offerTags: List<String>,
    formattedPrice: String?,
    priceCurrencyCode: String?,
    billingPeriod: String?,
    billingCycleCount: Int?,
    recurrenceMode: Int?,
    priceAmountMicros: Long?,
    minFormattedPrice: String?,
    minPriceAmountMicros: Long?,
  ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateStoreProduct.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, title)
      _argIndex = 2
      _stmt.bindString(_argIndex, description)
      _argIndex = 3
      _stmt.bindString(_argIndex, offerToken)
      _argIndex = 4
      _stmt.bindString(_argIndex, basePlanId)
      _argIndex = 5
      if (offerId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, offerId)
      }
      _argIndex = 6
      val _tmp: String? = com.bravovel.soltetra.room.DbConverters.toStringList(offerTags)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _tmp)
      }
      _argIndex = 7
      if (formattedPrice == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, formattedPrice)
      }
      _argIndex = 8
      if (priceCurrencyCode == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, priceCurrencyCode)
      }
      _argIndex = 9
      if (billingPeriod == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, billingPeriod)
      }
      _argIndex = 10
      if (billingCycleCount == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, billingCycleCount.toLong())
      }
      _argIndex = 11
      if (recurrenceMode == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, recurrenceMode.toLong())
      }
      _argIndex = 12
      if (priceAmountMicros == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, priceAmountMicros)
      }
      _argIndex = 13
      if (minFormattedPrice == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, minFormattedPrice)
      }
      _argIndex = 14
      if (minPriceAmountMicros == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, minPriceAmountMicros)
      }
      _argIndex = 15
      _stmt.bindString(_argIndex, storeProductId)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return Unit
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfUpdateStoreProduct.release(_stmt)
      }
    }
  })

  /**
   * Marks exactly the given ids of one type as actual and every other row of that type as not
   * actual, in a single statement. Example: {"a","b"} with SUBSCRIPTION binds "a" at 1, "b" at 2
   * and "SUBSCRIPTION" at 3; a subscription row "c" becomes 0, and IN_APP rows are untouched. An
   * empty set makes IN () false and clears isActual for the whole type.
   */
  public override suspend fun markAsActual(storeProductIds: Set<String>,
      type: StoreProduct.Type): Unit = CoroutinesRoom.execute(__db, true, object :
      Callable<Unit> {
    public override fun call() {
      val _stringBuilder: StringBuilder = StringBuilder()
      _stringBuilder.append("\n")
      _stringBuilder.append("        UPDATE StoreProductEntity ")
      _stringBuilder.append("\n")
      _stringBuilder.append("        SET isActual = CASE ")
      _stringBuilder.append("\n")
      _stringBuilder.append("            WHEN productId IN (")
      val _inputSize: Int = storeProductIds.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(") THEN 1")
      _stringBuilder.append("\n")
      _stringBuilder.append("            ELSE 0 ")
      _stringBuilder.append("\n")
      _stringBuilder.append("        END")
      _stringBuilder.append("\n")
      _stringBuilder.append("        WHERE type = ?")
      _stringBuilder.append("\n")
      _stringBuilder.append("    ")
      val _sql: String = _stringBuilder.toString()
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      var _argIndex: Int = 1
      for (_item: String in storeProductIds) {
        _stmt.bindString(_argIndex, _item)
        _argIndex++
      }
      // The type placeholder comes after all id placeholders, so its index is 1 + size, for
      // example 3 when there are two ids.
      _argIndex = 1 + _inputSize
      // The type is stored by its enum name, which the row converter reads back with
      // StoreProduct.Type.valueOf.
      val _tmp: String = type.name
      _stmt.bindString(_argIndex, _tmp)
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return Unit
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Emits unsynced purchases, oldest purchaseTime first, and runs the query again after any write
   * to PurchaseEntity. Because the query is re-run for the life of the flow, its RoomSQLiteQuery
   * is kept and only released in finalize.
   */
  internal override fun observeUnsentPurchases(): Flow<List<StorePurchase>> {
    val _sql: String = "SELECT * FROM PurchaseEntity WHERE syncDate IS NULL ORDER BY purchaseTime"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("PurchaseEntity"), object :
        Callable<List<StorePurchase>> {
      // A row with NULL storeProductIds, NULL purchaseTime, NULL state or a state name that
      // PurchaseState does not define throws, which fails the flow instead of skipping the row.
      public override fun call(): List<StorePurchase> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfOrderId: Int = getColumnIndexOrThrow(_cursor, "orderId")
          val _cursorIndexOfStoreProductIds: Int = getColumnIndexOrThrow(_cursor, "storeProductIds")
          val _cursorIndexOfPurchaseTime: Int = getColumnIndexOrThrow(_cursor, "purchaseTime")
          val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, "state")
          val _cursorIndexOfReceipt: Int = getColumnIndexOrThrow(_cursor, "receipt")
          val _cursorIndexOfSignature: Int = getColumnIndexOrThrow(_cursor, "signature")
          val _result: MutableList<StorePurchase> = ArrayList<StorePurchase>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: StorePurchase
            val _tmpId: String
            _tmpId = _cursor.getString(_cursorIndexOfId)
            val _tmpOrderId: String
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId)
            val _tmpStoreProductIds: List<String>
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfStoreProductIds)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStoreProductIds)
            }
            val _tmp_1: List<String>? = _tmp?.let { com.bravovel.soltetra.room.DbConverters.fromStringList(it) }
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.")
            } else {
              _tmpStoreProductIds = _tmp_1
            }
            val _tmpPurchaseTime: Instant?
            val _tmp_2: Long?
            if (_cursor.isNull(_cursorIndexOfPurchaseTime)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfPurchaseTime)
            }
            _tmpPurchaseTime = com.bravovel.soltetra.room.DbConverters.toInstant(_tmp_2)
            val _tmpState: PurchaseState?
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfState)
            }
            // valueOf needs the exact constant name, which matches the state?.name that
            // StorePurchaseInsertionAdapter writes.
            _tmpState = if (_tmp_3 == null) null else PurchaseState.valueOf(_tmp_3)
            if (_tmpPurchaseTime == null) {
              error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            }
            if (_tmpState == null) {
              error("Expected NON-NULL 'com.bravovel.soltetra.billing.PurchaseState', but it was NULL.")
            }
            val _tmpReceipt: String
            _tmpReceipt = _cursor.getString(_cursorIndexOfReceipt)
            val _tmpSignature: String
            _tmpSignature = _cursor.getString(_cursorIndexOfSignature)
            _item = StorePurchase(_tmpId,_tmpOrderId,_tmpStoreProductIds,_tmpPurchaseTime,_tmpState,_tmpReceipt,_tmpSignature)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Emits purchases that are sent, in state PURCHASED and not yet confirmed, oldest first. Rows
   * stay listed until markPurchaseAsConfirmed sets isConfirmedInStore. Rows are read exactly as in
   * observeUnsentPurchases, with the same errors on NULL or unknown values.
   */
  internal override fun observePurchasesNeedsConfirmation(): Flow<List<StorePurchase>> {
    val _sql: String = """
        SELECT * 
        FROM PurchaseEntity 
        WHERE syncDate IS NOT NULL AND isConfirmedInStore = 0 AND state = 'PURCHASED' ORDER BY purchaseTime
        
    """.trimIndent()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("PurchaseEntity"), object :
        Callable<List<StorePurchase>> {
      public override fun call(): List<StorePurchase> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfOrderId: Int = getColumnIndexOrThrow(_cursor, "orderId")
          val _cursorIndexOfStoreProductIds: Int = getColumnIndexOrThrow(_cursor, "storeProductIds")
          val _cursorIndexOfPurchaseTime: Int = getColumnIndexOrThrow(_cursor, "purchaseTime")
          val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, "state")
          val _cursorIndexOfReceipt: Int = getColumnIndexOrThrow(_cursor, "receipt")
          val _cursorIndexOfSignature: Int = getColumnIndexOrThrow(_cursor, "signature")
          val _result: MutableList<StorePurchase> = ArrayList<StorePurchase>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: StorePurchase
            val _tmpId: String
            _tmpId = _cursor.getString(_cursorIndexOfId)
            val _tmpOrderId: String
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId)
            val _tmpStoreProductIds: List<String>
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfStoreProductIds)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStoreProductIds)
            }
            val _tmp_1: List<String>? = _tmp?.let { com.bravovel.soltetra.room.DbConverters.fromStringList(it) }
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.")
            } else {
              _tmpStoreProductIds = _tmp_1
            }
            val _tmpPurchaseTime: Instant?
            val _tmp_2: Long?
            if (_cursor.isNull(_cursorIndexOfPurchaseTime)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfPurchaseTime)
            }
            _tmpPurchaseTime = com.bravovel.soltetra.room.DbConverters.toInstant(_tmp_2)
            val _tmpState: PurchaseState?
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfState)
            }
            _tmpState = if (_tmp_3 == null) null else PurchaseState.valueOf(_tmp_3)
            if (_tmpPurchaseTime == null) {
              error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            }
            if (_tmpState == null) {
              error("Expected NON-NULL 'com.bravovel.soltetra.billing.PurchaseState', but it was NULL.")
            }
            val _tmpReceipt: String
            _tmpReceipt = _cursor.getString(_cursorIndexOfReceipt)
            val _tmpSignature: String
            _tmpSignature = _cursor.getString(_cursorIndexOfSignature)
            _item = StorePurchase(_tmpId,_tmpOrderId,_tmpStoreProductIds,_tmpPurchaseTime,_tmpState,_tmpReceipt,_tmpSignature)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Emits history purchases whose isSentToServer is 0, in no stated order, and re-emits after
   * every write to HistoryPurchaseEntity; markHistoryPurchasesAsSent is what removes rows from it.
   * A NULL developerPayload is allowed, but NULL storeProductIds or NULL purchaseTime throws.
   */
  internal override fun observeUnsentHistoryPurchases(): Flow<List<StoreHistoryPurchase>> {
    val _sql: String = "SELECT * FROM HistoryPurchaseEntity WHERE isSentToServer = 0"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("HistoryPurchaseEntity"), object :
        Callable<List<StoreHistoryPurchase>> {
      public override fun call(): List<StoreHistoryPurchase> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfProductIds: Int = getColumnIndexOrThrow(_cursor, "storeProductIds")
          val _cursorIndexOfPurchaseTime: Int = getColumnIndexOrThrow(_cursor, "purchaseTime")
          val _cursorIndexOfReceipt: Int = getColumnIndexOrThrow(_cursor, "receipt")
          val _cursorIndexOfSignature: Int = getColumnIndexOrThrow(_cursor, "signature")
          val _cursorIndexOfDeveloperPayload: Int = getColumnIndexOrThrow(_cursor, "developerPayload")
          val _result: MutableList<StoreHistoryPurchase> = ArrayList<StoreHistoryPurchase>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: StoreHistoryPurchase
            val _tmpId: String
            _tmpId = _cursor.getString(_cursorIndexOfId)
            val _tmpProductIds: List<String>
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfProductIds)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProductIds)
            }
            val _tmp_1: List<String>? = _tmp?.let { com.bravovel.soltetra.room.DbConverters.fromStringList(it) }
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.")
            } else {
              _tmpProductIds = _tmp_1
            }
            val _tmpPurchaseTime: Instant?
            val _tmp_2: Long?
            if (_cursor.isNull(_cursorIndexOfPurchaseTime)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfPurchaseTime)
            }
            _tmpPurchaseTime = com.bravovel.soltetra.room.DbConverters.toInstant(_tmp_2)
            if (_tmpPurchaseTime == null) {
              error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            }
            val _tmpReceipt: String
            _tmpReceipt = _cursor.getString(_cursorIndexOfReceipt)
            val _tmpSignature: String
            _tmpSignature = _cursor.getString(_cursorIndexOfSignature)
            val _tmpDeveloperPayload: String?
            if (_cursor.isNull(_cursorIndexOfDeveloperPayload)) {
              _tmpDeveloperPayload = null
            } else {
              _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload)
            }
            _item = StoreHistoryPurchase(_tmpId,_tmpProductIds,_tmpPurchaseTime,_tmpReceipt,_tmpSignature,_tmpDeveloperPayload)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * count(*) > 0 with no GROUP BY always returns one row holding 0 or 1, so the result is that
   * value as a Boolean; the false branch for an empty cursor is only a fallback.
   */
  public override suspend fun hasStoreHistoryPurchases(): Boolean {
    val _sql: String = "SELECT count(*) > 0 FROM HistoryPurchaseEntity"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, object : Callable<Boolean> {
      public override fun call(): Boolean {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Boolean
          if (_cursor.moveToFirst()) {
            val _tmp: Int
            _tmp = _cursor.getLong(0).toInt()
            _result = _tmp != 0
          } else {
            _result = false
          }
          return _result
        } finally {
          _cursor.close()
          // One-shot statement, so it is released as soon as the single read finishes, whether or
          // not the read succeeded.
          _statement.release()
        }
      }
    })
  }

  /**
   * Sets isSentToServer to 1 for the listed ids in one statement. Ids without a row are ignored, a
   * duplicate id just fills one more placeholder, and an empty list becomes IN (), which matches
   * nothing.
   */
  internal override suspend fun markHistoryPurchasesAsSent(purchaseIds: List<String>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stringBuilder: StringBuilder = StringBuilder()
      _stringBuilder.append("\n")
      _stringBuilder.append("        UPDATE HistoryPurchaseEntity SET isSentToServer = 1  ")
      _stringBuilder.append("\n")
      _stringBuilder.append("        WHERE id IN (")
      val _inputSize: Int = purchaseIds.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      _stringBuilder.append("\n")
      _stringBuilder.append("    ")
      val _sql: String = _stringBuilder.toString()
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      var _argIndex: Int = 1
      for (_item: String in purchaseIds) {
        _stmt.bindString(_argIndex, _item)
        _argIndex++
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return Unit
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Binds the id as the single argument and converts only the first returned row; when no row
   * matches, the result is null.
   */
  internal override suspend fun findProductById(storeProductId: String): StoreProductEntity? {
    val _sql: String = "SELECT * FROM StoreProductEntity WHERE productId = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, storeProductId);
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, object :
        Callable<StoreProductEntity?> {
      public override fun call(): StoreProductEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: StoreProductEntity?
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comBravovelSoltetraBillingStoreProductEntity(_cursor)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns null both when no product has this id and when its formattedPrice column is NULL, so
   * the result alone cannot tell these two cases apart.
   */
  public override suspend fun findProductFormattedPriceById(storeProductId: String): String? {
    val _sql: String = "SELECT formattedPrice FROM StoreProductEntity WHERE productId = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, storeProductId);
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, object : Callable<String?> {
      public override fun call(): String? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: String?
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null
            } else {
              _result = _cursor.getString(0)
            }
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Emits every row with a non-zero isActual, sorted by productId, and runs the query again after
   * any write to StoreProductEntity; among the methods here, markAsActual is the one that sets and
   * clears that flag.
   */
  internal override fun observeActualStoreProducts(): Flow<List<StoreProductEntity>> {
    val _sql: String = "SELECT * FROM StoreProductEntity WHERE isActual ORDER BY productId"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("StoreProductEntity"), object :
        Callable<List<StoreProductEntity>> {
      public override fun call(): List<StoreProductEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: MutableList<StoreProductEntity> = ArrayList<StoreProductEntity>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: StoreProductEntity = __entityCursorConverter_comBravovelSoltetraBillingStoreProductEntity(_cursor)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * LIKE '%' || ? || '%' tests whether productId appears anywhere in the stored storeProductIds
   * text of a PENDING row. Example: productId "gold" returns true if some PENDING row's list text
   * contains "gold", and false when there are no PENDING rows. SQLite's LIKE ignores ASCII case by
   * default, and a % or _ inside productId acts as a wildcard.
   */
  public override suspend fun hasPendingPurchase(productId: String): Boolean {
    val _sql: String = """
        SELECT count(*) > 0 
        FROM PurchaseEntity 
        WHERE state = 'PENDING' AND storeProductIds LIKE '%' || ? || '%'
        
    """.trimIndent()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, productId);
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, object : Callable<Boolean> {
      public override fun call(): Boolean {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Boolean
          if (_cursor.moveToFirst()) {
            val _tmp: Int
            _tmp = _cursor.getLong(0).toInt()
            _result = _tmp != 0
          } else {
            _result = false
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Reads one StoreProductEntity row of a SELECT * query. Columns are found by name; the two list
   * columns hold JSON text and the two enum columns hold constant names.
   */
  private fun __entityCursorConverter_comBravovelSoltetraBillingStoreProductEntity(cursor: Cursor): StoreProductEntity {
    // The indexes are looked up again for every row, and a column missing from the cursor throws
    // instead of giving a default value.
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
    val _cursorIndexOfMinPriceAmountMicros: Int = getColumnIndexOrThrow(cursor, "minPriceAmountMicros")
    val _cursorIndexOfProductId: Int = getColumnIndexOrThrow(cursor, "productId")
    val _cursorIndexOfType: Int = getColumnIndexOrThrow(cursor, "type")
    // productId and type are read first to build the entity's StoreProductIdentity; a type name
    // that StoreProduct.Type does not define makes valueOf throw.
    val _tmpProductId: String = cursor.getString(_cursorIndexOfProductId)
    val _tmpType: StoreProduct.Type = StoreProduct.Type.valueOf(cursor.getString(_cursorIndexOfType))
    val _tmpIdentity: StoreProductIdentity = StoreProductIdentity(_tmpProductId, _tmpType)
    // Stored as an integer, so any non-zero value reads as true.
    val _tmpIsActual: Boolean = cursor.getInt(_cursorIndexOfIsActual) != 0
    val _tmpTitle: String = cursor.getString(_cursorIndexOfTitle)
    val _tmpDescription: String = cursor.getString(_cursorIndexOfDescription)
    val _tmpOfferToken: String? = if (cursor.isNull(_cursorIndexOfOfferToken)) null else cursor.getString(_cursorIndexOfOfferToken)
    val _tmpBasePlanId: String? = if (cursor.isNull(_cursorIndexOfBasePlanId)) null else cursor.getString(_cursorIndexOfBasePlanId)
    val _tmpOfferId: String? = if (cursor.isNull(_cursorIndexOfOfferId)) null else cursor.getString(_cursorIndexOfOfferId)
    val _tmpOfferTags: List<String> = com.bravovel.soltetra.room.DbConverters.fromStringList(cursor.getString(_cursorIndexOfOfferTags))
    val _tmpFormattedPrice: String? = if (cursor.isNull(_cursorIndexOfFormattedPrice)) null else cursor.getString(_cursorIndexOfFormattedPrice)
    val _tmpPriceCurrencyCode: String? = if (cursor.isNull(_cursorIndexOfPriceCurrencyCode)) null else cursor.getString(_cursorIndexOfPriceCurrencyCode)
    val _tmpBillingPeriod: String? = if (cursor.isNull(_cursorIndexOfBillingPeriod)) null else cursor.getString(_cursorIndexOfBillingPeriod)
    val _tmpBillingCycleCount: Int? = if (cursor.isNull(_cursorIndexOfBillingCycleCount)) null else cursor.getInt(_cursorIndexOfBillingCycleCount)
    val _tmpRecurrenceMode: Int? = if (cursor.isNull(_cursorIndexOfRecurrenceMode)) null else cursor.getInt(_cursorIndexOfRecurrenceMode)
    val _tmpPriceAmountMicros: Long? = if (cursor.isNull(_cursorIndexOfPriceAmountMicros)) null else cursor.getLong(_cursorIndexOfPriceAmountMicros)
    val _tmpBasePlanTagsByPriority: List<String> = com.bravovel.soltetra.room.DbConverters.fromStringList(cursor.getString(_cursorIndexOfBasePlanTagsByPriority))
    val _tmpOffersTagsByPriority: List<String> = com.bravovel.soltetra.room.DbConverters.fromStringList(cursor.getString(_cursorIndexOfOffersTagsByPriority))
    val _tmpTrialAvailable: Boolean = cursor.getInt(_cursorIndexOfTrialAvailable) != 0
    val _tmpSubscriptionPeriodDays: Int = cursor.getInt(_cursorIndexOfSubscriptionPeriodDays)
    val _tmpTrialPeriodDays: Int = cursor.getInt(_cursorIndexOfTrialPeriodDays)
    val _tmpMinFormattedPrice: String? = if (cursor.isNull(_cursorIndexOfMinFormattedPrice)) null else cursor.getString(_cursorIndexOfMinFormattedPrice)
    val _tmpMinPriceAmountMicros: Long? = if (cursor.isNull(_cursorIndexOfMinPriceAmountMicros)) null else cursor.getLong(_cursorIndexOfMinPriceAmountMicros)
    return StoreProductEntity(_tmpIdentity, _tmpIsActual, _tmpTitle, _tmpDescription, _tmpOfferToken, _tmpBasePlanId, _tmpOfferId, _tmpOfferTags, _tmpFormattedPrice, _tmpPriceCurrencyCode, _tmpBillingPeriod, _tmpBillingCycleCount, _tmpRecurrenceMode, _tmpPriceAmountMicros, _tmpBasePlanTagsByPriority, _tmpOffersTagsByPriority, _tmpTrialAvailable, _tmpSubscriptionPeriodDays, _tmpTrialPeriodDays, _tmpMinFormattedPrice, _tmpMinPriceAmountMicros)
  }
}
