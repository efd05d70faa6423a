/*
 * Stores and reads question pack and product rows in the QuestionPackEntity table through Room,
 * turning each QuestionPackEntity into one row of 18 columns and back. Writes share one shape: a
 * Callable run by CoroutinesRoom.execute that opens a transaction, runs a compiled statement and
 * commits only after it succeeds. The fixed UPDATE and DELETE texts are held as
 * SharedSQLiteStatement fields built once in init. Reads run a SELECT and map each cursor row into
 * a QuestionPackEntity with the same column-by-column steps, either returning once or, in the
 * observe methods, re-running as a Flow on every change to the table. The string literals in the
 * WHERE clauses must equal the enum names that the insert binding writes, so the read filters and
 * the write path have to agree on those names.
 */
package com.bravovel.soltetra.questionpacks

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.bravovel.soltetra.room.DbConverters
import com.bravovel.soltetra.room.SoltetraDatabase
import com.bravovel.soltetra.server.Product
import java.time.Instant
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Implements QuestionPackDao over a SoltetraDatabase. The constructor takes the concrete database
 * but keeps it only as a RoomDatabase, which is all that the transaction, query and statement
 * calls below use.
 */
public class QuestionPackDao_Impl(
  db: SoltetraDatabase,
) : QuestionPackDao() {
  /**
   * Assigned first in init. Every method body reads it, while the statement objects built below
   * receive the same database directly through their constructors.
   */
  private val db: RoomDatabase

  /**
   * Writes whole entities with INSERT OR REPLACE. Only saveProduct uses it.
   */
  private val insertionAdapterOfQuestionPackEntity: EntityInsertionAdapter<QuestionPackEntity>

  /**
   * Shared compiled UPDATE that sets price on all rows with a given storeProductId. Each
   * updatePrice call acquires it and releases it afterwards, so the compiled form is reused across
   * calls.
   */
  private val preparedStmtOfUpdatePrice: SharedSQLiteStatement

  /**
   * Shared compiled UPDATE of one row's status by id, acquired and released around each
   * changeProductStatus call.
   */
  private val preparedStmtOfChangeProductStatus: SharedSQLiteStatement

  /**
   * Shared compiled UPDATE that sets readDate only where it is still NULL, acquired and released
   * around each markRead call.
   */
  private val preparedStmtOfMarkRead: SharedSQLiteStatement

  /**
   * Shared compiled DELETE with no WHERE clause, used by deleteAll.
   */
  private val preparedStmtOfDeleteAll: SharedSQLiteStatement
  /**
   * Builds the insertion adapter and the four shared statements once per DAO instance. Room
   * compiles their SQL when a statement is first acquired, not here.
   */
  init {
    this.db = db
    // The adapter pairs one INSERT text with a bind routine, and Room runs that routine once for
    // each entity passed to insert.
    this.insertionAdapterOfQuestionPackEntity = object : EntityInsertionAdapter<QuestionPackEntity>(db) {
      // With INSERT OR REPLACE, a new row that clashes with a stored one on its primary key or a
      // unique index removes the old row and writes this one whole. Every column, readDate and
      // status included, then takes the entity's value rather than keeping the stored one. The 18
      // column names listed here set the placeholder order that bind must follow.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `QuestionPackEntity` (`id`,`storeProductId`,`questionCount`,`text`,`discountDescription`,`readDate`,`syncDate`,`deleted`,`price`,`status`,`firstDescriptionLine`,`secondDescriptionLine`,`thirdDescriptionLine`,`ordinal`,`priceOptionsScreen`,`productType`,`purpose`,`selectedByDefault`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds one entity's fields to placeholders 1 to 18 in the column order of createQuery.
      // Moving a column in the SQL without moving its index here would write values into the wrong
      // columns.
      protected override fun bind(statement: SupportSQLiteStatement, entity: QuestionPackEntity) {
        // SupportSQLiteStatement binds integers only through bindLong, so Int fields are widened
        // first.
        statement.bindLong(1, entity.id.toLong())
        // storeProductId and text are bound without a null check. The readers below also take them
        // as non-null Strings.
        statement.bindString(2, entity.storeProductId)
        statement.bindLong(3, entity.questionCount.toLong())
        statement.bindString(4, entity.text)
        // Each nullable text field takes this branch, so an absent value is stored as SQL NULL
        // rather than as a string.
        val _tmpDiscountDescription: String? = entity.discountDescription
        if (_tmpDiscountDescription == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpDiscountDescription)
        }
        // readDate goes through DbConverters.fromInstant to a Long. A null result stores NULL,
        // which is the state that markRead's readDate IS NULL test looks for.
        val _tmp: Long? = DbConverters.fromInstant(entity.readDate)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp)
        }
        // syncDate is converted the same way. If fromInstant yields null here, the row is stored
        // with a NULL syncDate, and every read in this class rejects that row with
        // IllegalStateException.
        val _tmp_1: Long? = DbConverters.fromInstant(entity.syncDate)
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmp_1)
        }
        // Booleans are stored as 1 or 0, and the readers treat any non-zero value as true.
        val _tmp_2: Int = if (entity.deleted) 1 else 0
        statement.bindLong(8, _tmp_2.toLong())
        val _tmpPrice: String? = entity.price
        if (_tmpPrice == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, _tmpPrice)
        }
        // Enums are stored by their name. The queries below compare against literal names such as
        // 'PURCHASED', 'QUESTION', 'PACKAGE' and 'SHOW_BUNDLE', so renaming a constant changes
        // which rows those filters match.
        val _tmpStatus: String? = entity.status?.name
        if (_tmpStatus == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, _tmpStatus)
        }
        // The three description lines are independent nullable columns, and each can be NULL on
        // its own.
        val _tmpFirstDescriptionLine: String? = entity.firstDescriptionLine
        if (_tmpFirstDescriptionLine == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _tmpFirstDescriptionLine)
        }
        val _tmpSecondDescriptionLine: String? = entity.secondDescriptionLine
        if (_tmpSecondDescriptionLine == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmpSecondDescriptionLine)
        }
        val _tmpThirdDescriptionLine: String? = entity.thirdDescriptionLine
        if (_tmpThirdDescriptionLine == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmpThirdDescriptionLine)
        }
        // ordinal is the sort key for every list query in this class, all of which order by it
        // ascending.
        statement.bindLong(14, entity.ordinal.toLong())
        // Only rows bound as 1 here pass the priceOptionsScreen = 1 filter in
        // observeActualPriceOptionsProducts.
        val _tmp_3: Int = if (entity.priceOptionsScreen) 1 else 0
        statement.bindLong(15, _tmp_3.toLong())
        // productType is stored by name, and the readers later require it to convert back to a
        // non-null value.
        val _tmpProductType: String? = entity.productType?.name
        if (_tmpProductType == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, _tmpProductType)
        }
        // purpose is stored by name and compared with 'SHOW_BUNDLE' in getActualBundleProducts.
        // Unlike status and productType, a null purpose is accepted on read.
        val _tmpPurpose: String? = entity.purpose?.name
        if (_tmpPurpose == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, _tmpPurpose)
        }
        // Stored as 1 or 0 like the other flags. No query in this class filters on it.
        val _tmp_4: Int = if (entity.selectedByDefault) 1 else 0
        statement.bindLong(18, _tmp_4.toLong())
      }
    }
    // Price is matched by storeProductId rather than id, so every row sharing that store id gets
    // the new price. For two rows with storeProductId "p", one call changes both.
    this.preparedStmtOfUpdatePrice = object : SharedSQLiteStatement(db) {
      public override fun createQuery(): String = "UPDATE QuestionPackEntity SET price = ? WHERE storeProductId = ?"
    }
    // The status update is keyed by the row id.
    this.preparedStmtOfChangeProductStatus = object : SharedSQLiteStatement(db) {
      public override fun createQuery(): String = "UPDATE QuestionPackEntity SET status = ? WHERE id = ?"
    }
    // The readDate IS NULL condition keeps the first read time. Once readDate is set, later calls
    // match no row and change nothing.
    this.preparedStmtOfMarkRead = object : SharedSQLiteStatement(db) {
      public override fun createQuery(): String = "UPDATE QuestionPackEntity SET readDate = ? WHERE id = ? AND readDate IS NULL"
    }
    // Removes every row, with no filter on deleted, status or productType.
    this.preparedStmtOfDeleteAll = object : SharedSQLiteStatement(db) {
      public override fun createQuery(): String = "DELETE FROM QuestionPackEntity"
    }
  }

  /**
   * Saves the whole list in one transaction. Either every entity is written or, if any insert
   * throws, none are, and an empty list commits with no change. Duplicates within the list resolve
   * through INSERT OR REPLACE, so the later entity wins. The true argument routes the work to
   * Room's transaction dispatcher.
   */
  internal override suspend fun saveProduct(products: List<QuestionPackEntity>): Unit =
      CoroutinesRoom.execute(db, true, object : Callable<Unit> {
    public override fun call() {
      // The transaction begins before any row is written, so observers of this table see the batch
      // only as a whole once it commits.
      db.beginTransaction()
      try {
        // insert runs the bind routine once per entity on the adapter's shared statement.
        insertionAdapterOfQuestionPackEntity.insert(products)
        // This must follow the insert and come before endTransaction. If the insert throws,
        // endTransaction runs without it and the batch rolls back.
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    }
  })

  /**
   * Sets the price column on rows whose storeProductId equals storeId. A storeId that matches no
   * row is not an error; it changes nothing.
   */
  public override suspend fun updatePrice(storeId: String, price: String): Unit =
      CoroutinesRoom.execute(db, true, object : Callable<Unit> {
    public override fun call() {
      // acquire hands out the shared compiled statement. The outer finally releases it even when
      // the update throws, so the next call can reuse it.
      val _stmt: SupportSQLiteStatement = preparedStmtOfUpdatePrice.acquire()
      var _argIndex: Int = 1
      // Placeholder 1 takes price and placeholder 2 takes storeId, following the UPDATE text,
      // where SET price = ? comes before WHERE storeProductId = ?.
      _stmt.bindString(_argIndex, price)
      _argIndex = 2
      _stmt.bindString(_argIndex, storeId)
      try {
        // Binding happens before the transaction opens. Only running the update has to be inside
        // it.
        db.beginTransaction()
        try {
          // The count of changed rows is not passed back to the caller.
          _stmt.executeUpdateDelete()
          db.setTransactionSuccessful()
        } finally {
          db.endTransaction()
        }
      } finally {
        // Release stays in its own outer finally so it also runs when beginTransaction itself
        // throws.
        preparedStmtOfUpdatePrice.release(_stmt)
      }
    }
  })

  /**
   * Writes status.name into the status column of the row with this id. The stored name has to be
   * one that fromVisualStatus maps back to a non-null value, or every later read of that row
   * throws.
   */
  public override suspend fun changeProductStatus(status: QuestionPackEntity.Status, id: Int):
      Unit = CoroutinesRoom.execute(db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = preparedStmtOfChangeProductStatus.acquire()
      var _argIndex: Int = 1
      val _tmpStatus: String? = status?.name
      if (_tmpStatus == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _tmpStatus)
      }
      _argIndex = 2
      // id goes into the second placeholder, after status, matching SET status = ? WHERE id = ?.
      _stmt.bindLong(_argIndex, id.toLong())
      try {
        db.beginTransaction()
        try {
          // An id with no row ends quietly, with zero rows changed.
          _stmt.executeUpdateDelete()
          db.setTransactionSuccessful()
        } finally {
          db.endTransaction()
        }
      } finally {
        // Returns the shared statement whether or not the update succeeded.
        preparedStmtOfChangeProductStatus.release(_stmt)
      }
    }
  })

  /**
   * Records readDate for the row only if it has none yet. For example, a call with T1 stores T1; a
   * later call with T2 finds readDate not null, updates zero rows, and T1 stays.
   */
  public override suspend fun markRead(id: Int, readDate: Instant): Unit =
      CoroutinesRoom.execute(db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = preparedStmtOfMarkRead.acquire()
      var _argIndex: Int = 1
      // The Instant becomes a Long through the same converter that saveProduct uses, so stored
      // times round-trip alike. If the conversion gives null, NULL is bound and the row stays
      // unread.
      val _tmp: Long? = DbConverters.fromInstant(readDate)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmp)
      }
      _argIndex = 2
      // The id takes the second placeholder, after the new readDate.
      _stmt.bindLong(_argIndex, id.toLong())
      try {
        db.beginTransaction()
        try {
          // The IS NULL guard is checked inside this statement, so the test and the write happen
          // in one step.
          _stmt.executeUpdateDelete()
          db.setTransactionSuccessful()
        } finally {
          db.endTransaction()
        }
      } finally {
        preparedStmtOfMarkRead.release(_stmt)
      }
    }
  })

  /**
   * Runs the base class implementation inside withTransaction. Whatever updates it makes therefore
   * commit together, or roll back together if it throws.
   */
  public override suspend fun updatePrices(idsAnPrices: Map<String, String>): Unit =
      db.withTransaction {
    super@QuestionPackDao_Impl.updatePrices(idsAnPrices)
  }

  /**
   * Returns every row, deleted ones included, sorted by ordinal ascending, and an empty table
   * gives an empty list. A single bad row, such as one with a NULL syncDate, makes the whole call
   * throw instead of skipping that row.
   */
  internal override suspend fun findAllProducts(): List<QuestionPackEntity> {
    val _sql: String = "SELECT * FROM QuestionPackEntity ORDER BY ordinal ASC"
    // The query has no arguments, so it is acquired with zero bind slots. It is released in the
    // finally below once its single run is over.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The signal is created for each call and handed to CoroutinesRoom.execute. The false argument
    // there runs the read outside a transaction.
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    return CoroutinesRoom.execute(db, false, _cancellationSignal, object : Callable<List<QuestionPackEntity>> {
      public override fun call(): List<QuestionPackEntity> {
        // The cursor is closed and the statement released in finally, even when mapping a row
        // throws.
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
          // Indexes are looked up by name because SELECT * returns columns in table order.
          // getColumnIndexOrThrow fails at once if a column is missing from the table.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfStoreProductId: Int = getColumnIndexOrThrow(_cursor, "storeProductId")
          val _cursorIndexOfQuestionCount: Int = getColumnIndexOrThrow(_cursor, "questionCount")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _cursorIndexOfDiscountDescription: Int = getColumnIndexOrThrow(_cursor, "discountDescription")
          val _cursorIndexOfReadDate: Int = getColumnIndexOrThrow(_cursor, "readDate")
          val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "syncDate")
          val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfFirstDescriptionLine: Int = getColumnIndexOrThrow(_cursor,
              "firstDescriptionLine")
          val _cursorIndexOfSecondDescriptionLine: Int = getColumnIndexOrThrow(_cursor,
              "secondDescriptionLine")
          val _cursorIndexOfThirdDescriptionLine: Int = getColumnIndexOrThrow(_cursor,
              "thirdDescriptionLine")
          val _cursorIndexOfOrdinal: Int = getColumnIndexOrThrow(_cursor, "ordinal")
          val _cursorIndexOfPriceOptionsScreen: Int = getColumnIndexOrThrow(_cursor,
              "priceOptionsScreen")
          val _cursorIndexOfProductType: Int = getColumnIndexOrThrow(_cursor, "productType")
          val _cursorIndexOfPurpose: Int = getColumnIndexOrThrow(_cursor, "purpose")
          val _cursorIndexOfSelectedByDefault: Int = getColumnIndexOrThrow(_cursor,
              "selectedByDefault")
          // The list is sized to the row count, so it does not grow while it fills.
          val _result: MutableList<QuestionPackEntity> = ArrayList<QuestionPackEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: QuestionPackEntity
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpStoreProductId: String
            // storeProductId and text are read without a null check, since the entity takes them
            // as Strings and bind always writes them with bindString.
            _tmpStoreProductId = _cursor.getString(_cursorIndexOfStoreProductId)
            val _tmpQuestionCount: Int
            _tmpQuestionCount = _cursor.getInt(_cursorIndexOfQuestionCount)
            val _tmpText: String
            _tmpText = _cursor.getString(_cursorIndexOfText)
            // isNull is checked first because getString on a NULL column does not give a Kotlin
            // null that the code can rely on.
            val _tmpDiscountDescription: String?
            if (_cursor.isNull(_cursorIndexOfDiscountDescription)) {
              _tmpDiscountDescription = null
            } else {
              _tmpDiscountDescription = _cursor.getString(_cursorIndexOfDiscountDescription)
            }
            // readDate stays nullable. A NULL column becomes a null Long, is passed to
            // DbConverters.toInstant, and the result goes into the entity as it is.
            val _tmpReadDate: Instant?
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfReadDate)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReadDate)
            }
            _tmpReadDate = DbConverters.toInstant(_tmp)
            val _tmpSyncDate: Instant?
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSyncDate)
            }
            _tmpSyncDate = DbConverters.toInstant(_tmp_1)
            // syncDate must convert to a non-null value. A NULL column or a null conversion throws
            // IllegalStateException and aborts the whole list.
            if (_tmpSyncDate == null) {
              throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            }
            val _tmpDeleted: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted)
            // Any non-zero integer counts as true, so a stored 2 would read as deleted, although
            // bind writes only 0 or 1.
            _tmpDeleted = _tmp_2 != 0
            val _tmpPrice: String?
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice)
            }
            val _tmpStatus: QuestionPackEntity.Status?
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus)
            }
            // status comes back through QuestionPackDbConverters.fromVisualStatus. A null result
            // for a row throws here, so every stored status must be a value that this converter
            // maps.
            _tmpStatus = QuestionPackDbConverters.fromVisualStatus(_tmp_3)
            if (_tmpStatus == null) {
              throw IllegalStateException("Expected NON-NULL 'com.bravovel.soltetra.questionpacks.QuestionPackEntity.Status', but it was NULL.")
            }
            val _tmpFirstDescriptionLine: String?
            if (_cursor.isNull(_cursorIndexOfFirstDescriptionLine)) {
              _tmpFirstDescriptionLine = null
            } else {
              _tmpFirstDescriptionLine = _cursor.getString(_cursorIndexOfFirstDescriptionLine)
            }
            val _tmpSecondDescriptionLine: String?
            if (_cursor.isNull(_cursorIndexOfSecondDescriptionLine)) {
              _tmpSecondDescriptionLine = null
            } else {
              _tmpSecondDescriptionLine = _cursor.getString(_cursorIndexOfSecondDescriptionLine)
            }
            val _tmpThirdDescriptionLine: String?
            if (_cursor.isNull(_cursorIndexOfThirdDescriptionLine)) {
              _tmpThirdDescriptionLine = null
            } else {
              _tmpThirdDescriptionLine = _cursor.getString(_cursorIndexOfThirdDescriptionLine)
            }
            val _tmpOrdinal: Int
            _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal)
            val _tmpPriceOptionsScreen: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfPriceOptionsScreen)
            _tmpPriceOptionsScreen = _tmp_4 != 0
            val _tmpProductType: QuestionPackEntity.ProductType?
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfProductType)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfProductType)
            }
            // productType is converted by QuestionPackDbConverters.fromProductType and must also
            // be non-null.
            _tmpProductType = QuestionPackDbConverters.fromProductType(_tmp_5)
            if (_tmpProductType == null) {
              throw IllegalStateException("Expected NON-NULL 'com.bravovel.soltetra.questionpacks.QuestionPackEntity.ProductType', but it was NULL.")
            }
            val _tmpPurpose: Product.Purpose?
            val _tmp_6: String?
            if (_cursor.isNull(_cursorIndexOfPurpose)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPurpose)
            }
            // purpose has no null check, so a null from DbConverters.fromPurpose goes into the
            // entity as it is.
            _tmpPurpose = DbConverters.fromPurpose(_tmp_6)
            val _tmpSelectedByDefault: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_cursorIndexOfSelectedByDefault)
            _tmpSelectedByDefault = _tmp_7 != 0
            // The constructor arguments follow the same 18-field order as the bind side. A new
            // column has to be added to both, and to every reader in this class, since each reader
            // repeats this mapping.
            _item =
                QuestionPackEntity(_tmpId,_tmpStoreProductId,_tmpQuestionCount,_tmpText,_tmpDiscountDescription,_tmpReadDate,_tmpSyncDate,_tmpDeleted,_tmpPrice,_tmpStatus,_tmpFirstDescriptionLine,_tmpSecondDescriptionLine,_tmpThirdDescriptionLine,_tmpOrdinal,_tmpPriceOptionsScreen,_tmpProductType,_tmpPurpose,_tmpSelectedByDefault)
            _result.add(_item)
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
   * Same mapping as findAllProducts, but limited to rows with deleted = 0 and productType
   * 'QUESTION'. That literal must equal the name the bind side writes for that ProductType
   * constant, or no row matches.
   */
  internal override suspend fun getActualQuestionProduct(): List<QuestionPackEntity> {
    val _sql: String =
        "SELECT * FROM QuestionPackEntity WHERE deleted = 0 AND productType = 'QUESTION' ORDER BY ordinal ASC"
    // The statement is acquired for one run and released in this method's finally.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    return CoroutinesRoom.execute(db, false, _cancellationSignal, object : Callable<List<QuestionPackEntity>> {
      public override fun call(): List<QuestionPackEntity> {
        // The cursor and the statement are both freed in finally, even if mapping throws.
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfStoreProductId: Int = getColumnIndexOrThrow(_cursor, "storeProductId")
          val _cursorIndexOfQuestionCount: Int = getColumnIndexOrThrow(_cursor, "questionCount")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _cursorIndexOfDiscountDescription: Int = getColumnIndexOrThrow(_cursor, "discountDescription")
          val _cursorIndexOfReadDate: Int = getColumnIndexOrThrow(_cursor, "readDate")
          val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "syncDate")
          val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfFirstDescriptionLine: Int = getColumnIndexOrThrow(_cursor,
              "firstDescriptionLine")
          val _cursorIndexOfSecondDescriptionLine: Int = getColumnIndexOrThrow(_cursor,
              "secondDescriptionLine")
          val _cursorIndexOfThirdDescriptionLine: Int = getColumnIndexOrThrow(_cursor,
              "thirdDescriptionLine")
          val _cursorIndexOfOrdinal: Int = getColumnIndexOrThrow(_cursor, "ordinal")
          val _cursorIndexOfPriceOptionsScreen: Int = getColumnIndexOrThrow(_cursor,
              "priceOptionsScreen")
          val _cursorIndexOfProductType: Int = getColumnIndexOrThrow(_cursor, "productType")
          val _cursorIndexOfPurpose: Int = getColumnIndexOrThrow(_cursor, "purpose")
          val _cursorIndexOfSelectedByDefault: Int = getColumnIndexOrThrow(_cursor,
              "selectedByDefault")
          // Rows are collected in query order, so the list keeps the ordinal sort.
          val _result: MutableList<QuestionPackEntity> = ArrayList<QuestionPackEntity>(_cursor.getCount())
          // Each matching row becomes one entity. Rows marked deleted never reach this loop, so
          // _tmpDeleted is always false in this method's results.
          while (_cursor.moveToNext()) {
            val _item: QuestionPackEntity
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpStoreProductId: String
            _tmpStoreProductId = _cursor.getString(_cursorIndexOfStoreProductId)
            val _tmpQuestionCount: Int
            _tmpQuestionCount = _cursor.getInt(_cursorIndexOfQuestionCount)
            val _tmpText: String
            _tmpText = _cursor.getString(_cursorIndexOfText)
            val _tmpDiscountDescription: String?
            if (_cursor.isNull(_cursorIndexOfDiscountDescription)) {
              _tmpDiscountDescription = null
            } else {
              _tmpDiscountDescription = _cursor.getString(_cursorIndexOfDiscountDescription)
            }
            val _tmpReadDate: Instant?
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfReadDate)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReadDate)
            }
            _tmpReadDate = DbConverters.toInstant(_tmp)
            val _tmpSyncDate: Instant?
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSyncDate)
            }
            _tmpSyncDate = DbConverters.toInstant(_tmp_1)
            // A row that passes the filters but has a NULL syncDate still throws here, which fails
            // the whole call.
            if (_tmpSyncDate == null) {
              throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            }
            val _tmpDeleted: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted)
            _tmpDeleted = _tmp_2 != 0
            val _tmpPrice: String?
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice)
            }
            val _tmpStatus: QuestionPackEntity.Status?
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus)
            }
            // The same non-null status rule applies as in findAllProducts.
            _tmpStatus = QuestionPackDbConverters.fromVisualStatus(_tmp_3)
            if (_tmpStatus == null) {
              throw IllegalStateException("Expected NON-NULL 'com.bravovel.soltetra.questionpacks.QuestionPackEntity.Status', but it was NULL.")
            }
            val _tmpFirstDescriptionLine: String?
            if (_cursor.isNull(_cursorIndexOfFirstDescriptionLine)) {
              _tmpFirstDescriptionLine = null
            } else {
              _tmpFirstDescriptionLine = _cursor.getString(_cursorIndexOfFirstDescriptionLine)
            }
            val _tmpSecondDescriptionLine: String?
            if (_cursor.isNull(_cursorIndexOfSecondDescriptionLine)) {
              _tmpSecondDescriptionLine = null
            } else {
              _tmpSecondDescriptionLine = _cursor.getString(_cursorIndexOfSecondDescriptionLine)
            }
            val _tmpThirdDescriptionLine: String?
            if (_cursor.isNull(_cursorIndexOfThirdDescriptionLine)) {
              _tmpThirdDescriptionLine = null
            } else {
              _tmpThirdDescriptionLine = _cursor.getString(_cursorIndexOfThirdDescriptionLine)
            }
            val _tmpOrdinal: Int
            _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal)
            val _tmpPriceOptionsScreen: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfPriceOptionsScreen)
            _tmpPriceOptionsScreen = _tmp_4 != 0
            val _tmpProductType: QuestionPackEntity.ProductType?
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfProductType)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfProductType)
            }
            // The filter already requires productType = 'QUESTION', so fromProductType receives
            // that string on every row.
            _tmpProductType = QuestionPackDbConverters.fromProductType(_tmp_5)
            if (_tmpProductType == null) {
              throw IllegalStateException("Expected NON-NULL 'com.bravovel.soltetra.questionpacks.QuestionPackEntity.ProductType', but it was NULL.")
            }
            val _tmpPurpose: Product.Purpose?
            val _tmp_6: String?
            if (_cursor.isNull(_cursorIndexOfPurpose)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPurpose)
            }
            _tmpPurpose = DbConverters.fromPurpose(_tmp_6)
            val _tmpSelectedByDefault: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_cursorIndexOfSelectedByDefault)
            _tmpSelectedByDefault = _tmp_7 != 0
            // Rows are appended in ordinal order from the ORDER BY, and callers get that order
            // unchanged.
            _item =
                QuestionPackEntity(_tmpId,_tmpStoreProductId,_tmpQuestionCount,_tmpText,_tmpDiscountDescription,_tmpReadDate,_tmpSyncDate,_tmpDeleted,_tmpPrice,_tmpStatus,_tmpFirstDescriptionLine,_tmpSecondDescriptionLine,_tmpThirdDescriptionLine,_tmpOrdinal,_tmpPriceOptionsScreen,_tmpProductType,_tmpPurpose,_tmpSelectedByDefault)
            _result.add(_item)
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
   * Flow form of getActualQuestionProduct. The query runs when the Flow is collected and runs
   * again, emitting a fresh list, each time Room's invalidation tracker reports a change to
   * QuestionPackEntity, including writes that touch no matching row.
   */
  internal override fun observeActualQuestionProduct(): Flow<List<QuestionPackEntity>> {
    val _sql: String =
        "SELECT * FROM QuestionPackEntity WHERE deleted = 0 AND productType = 'QUESTION' ORDER BY ordinal ASC"
    // The statement is acquired once per Flow and reused for every re-run. For that reason it is
    // released in finalize below rather than in call's finally.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(db, false, arrayOf("QuestionPackEntity"), object : Callable<List<QuestionPackEntity>> {
      public override fun call(): List<QuestionPackEntity> {
        // call runs once per emission. If mapping fails, the exception surfaces in the Flow and
        // ends collection.
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfStoreProductId: Int = getColumnIndexOrThrow(_cursor, "storeProductId")
          val _cursorIndexOfQuestionCount: Int = getColumnIndexOrThrow(_cursor, "questionCount")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _cursorIndexOfDiscountDescription: Int = getColumnIndexOrThrow(_cursor, "discountDescription")
          val _cursorIndexOfReadDate: Int = getColumnIndexOrThrow(_cursor, "readDate")
          val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "syncDate")
          val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfFirstDescriptionLine: Int = getColumnIndexOrThrow(_cursor,
              "firstDescriptionLine")
          val _cursorIndexOfSecondDescriptionLine: Int = getColumnIndexOrThrow(_cursor,
              "secondDescriptionLine")
          val _cursorIndexOfThirdDescriptionLine: Int = getColumnIndexOrThrow(_cursor,
              "thirdDescriptionLine")
          val _cursorIndexOfOrdinal: Int = getColumnIndexOrThrow(_cursor, "ordinal")
          val _cursorIndexOfPriceOptionsScreen: Int = getColumnIndexOrThrow(_cursor,
              "priceOptionsScreen")
          val _cursorIndexOfProductType: Int = getColumnIndexOrThrow(_cursor, "productType")
          val _cursorIndexOfPurpose: Int = getColumnIndexOrThrow(_cursor, "purpose")
          val _cursorIndexOfSelectedByDefault: Int = getColumnIndexOrThrow(_cursor,
              "selectedByDefault")
          // The list is rebuilt from scratch on each emission, so no earlier list is modified.
          val _result: MutableList<QuestionPackEntity> = ArrayList<QuestionPackEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: QuestionPackEntity
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpStoreProductId: String
            _tmpStoreProductId = _cursor.getString(_cursorIndexOfStoreProductId)
            val _tmpQuestionCount: Int
            _tmpQuestionCount = _cursor.getInt(_cursorIndexOfQuestionCount)
            val _tmpText: String
            _tmpText = _cursor.getString(_cursorIndexOfText)
            val _tmpDiscountDescription: String?
            if (_cursor.isNull(_cursorIndexOfDiscountDescription)) {
              _tmpDiscountDescription = null
            } else {
              _tmpDiscountDescription = _cursor.getString(_cursorIndexOfDiscountDescription)
            }
            val _tmpReadDate: Instant?
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfReadDate)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReadDate)
            }
            _tmpReadDate = DbConverters.toInstant(_tmp)
            val _tmpSyncDate: Instant?
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSyncDate)
            }
            _tmpSyncDate = DbConverters.toInstant(_tmp_1)
            // A NULL syncDate on any matching row makes the emission fail rather than skip the
            // row.
            if (_tmpSyncDate == null) {
              throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            }
            val _tmpDeleted: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted)
            _tmpDeleted = _tmp_2 != 0
            val _tmpPrice: String?
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice)
            }
            val _tmpStatus: QuestionPackEntity.Status?
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus)
            }
            // Status follows the same non-null rule as in the one-shot readers.
            _tmpStatus = QuestionPackDbConverters.fromVisualStatus(_tmp_3)
            if (_tmpStatus == null) {
              throw IllegalStateException("Expected NON-NULL 'com.bravovel.soltetra.questionpacks.QuestionPackEntity.Status', but it was NULL.")
            }
            val _tmpFirstDescriptionLine: String?
            if (_cursor.isNull(_cursorIndexOfFirstDescriptionLine)) {
              _tmpFirstDescriptionLine = null
            } else {
              _tmpFirstDescriptionLine = _cursor.getString(_cursorIndexOfFirstDescriptionLine)
            }
            val _tmpSecondDescriptionLine: String?
            if (_cursor.isNull(_cursorIndexOfSecondDescriptionLine)) {
              _tmpSecondDescriptionLine = null
            } else {
              _tmpSecondDescriptionLine = _cursor.getString(_cursorIndexOfSecondDescriptionLine)
            }
            val _tmpThirdDescriptionLine: String?
            if (_cursor.isNull(_cursorIndexOfThirdDescriptionLine)) {
              _tmpThirdDescriptionLine = null
            } else {
              _tmpThirdDescriptionLine = _cursor.getString(_cursorIndexOfThirdDescriptionLine)
            }
            val _tmpOrdinal: Int
            _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal)
            val _tmpPriceOptionsScreen: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfPriceOptionsScreen)
            _tmpPriceOptionsScreen = _tmp_4 != 0
            val _tmpProductType: QuestionPackEntity.ProductType?
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfProductType)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfProductType)
            }
            _tmpProductType = QuestionPackDbConverters.fromProductType(_tmp_5)
            if (_tmpProductType == null) {
              throw IllegalStateException("Expected NON-NULL 'com.bravovel.soltetra.questionpacks.QuestionPackEntity.ProductType', but it was NULL.")
            }
            val _tmpPurpose: Product.Purpose?
            val _tmp_6: String?
            if (_cursor.isNull(_cursorIndexOfPurpose)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPurpose)
            }
            _tmpPurpose = DbConverters.fromPurpose(_tmp_6)
            val _tmpSelectedByDefault: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_cursorIndexOfSelectedByDefault)
            _tmpSelectedByDefault = _tmp_7 != 0
            _item =
                QuestionPackEntity(_tmpId,_tmpStoreProductId,_tmpQuestionCount,_tmpText,_tmpDiscountDescription,_tmpReadDate,_tmpSyncDate,_tmpDeleted,_tmpPrice,_tmpStatus,_tmpFirstDescriptionLine,_tmpSecondDescriptionLine,_tmpThirdDescriptionLine,_tmpOrdinal,_tmpPriceOptionsScreen,_tmpProductType,_tmpPurpose,_tmpSelectedByDefault)
            _result.add(_item)
          }
          return _result
        } finally {
          // Only the cursor is closed here. The statement must stay acquired for the next
          // emission.
          _cursor.close()
        }
      }

      // Releases the shared query when this Callable is garbage collected, which is the only point
      // where this Flow's statement is released.
      protected open fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Emits the non-deleted rows flagged for the price options screen (priceOptionsScreen = 1) with
   * productType 'PACKAGE', ordered by ordinal, and re-runs on every change to the table. A row
   * with priceOptionsScreen true but productType 'QUESTION' is left out.
   */
  internal override fun observeActualPriceOptionsProducts(): Flow<List<QuestionPackEntity>> {
    val _sql: String =
        "SELECT * FROM QuestionPackEntity WHERE deleted = 0 AND priceOptionsScreen = 1 AND productType = 'PACKAGE' ORDER BY ordinal ASC"
    // The statement is held for the Flow's life and released in finalize, not after each emission.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(db, false, arrayOf("QuestionPackEntity"), object : Callable<List<QuestionPackEntity>> {
      public override fun call(): List<QuestionPackEntity> {
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfStoreProductId: Int = getColumnIndexOrThrow(_cursor, "storeProductId")
          val _cursorIndexOfQuestionCount: Int = getColumnIndexOrThrow(_cursor, "questionCount")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _cursorIndexOfDiscountDescription: Int = getColumnIndexOrThrow(_cursor, "discountDescription")
          val _cursorIndexOfReadDate: Int = getColumnIndexOrThrow(_cursor, "readDate")
          val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "syncDate")
          val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfFirstDescriptionLine: Int = getColumnIndexOrThrow(_cursor,
              "firstDescriptionLine")
          val _cursorIndexOfSecondDescriptionLine: Int = getColumnIndexOrThrow(_cursor,
              "secondDescriptionLine")
          val _cursorIndexOfThirdDescriptionLine: Int = getColumnIndexOrThrow(_cursor,
              "thirdDescriptionLine")
          val _cursorIndexOfOrdinal: Int = getColumnIndexOrThrow(_cursor, "ordinal")
          val _cursorIndexOfPriceOptionsScreen: Int = getColumnIndexOrThrow(_cursor,
              "priceOptionsScreen")
          val _cursorIndexOfProductType: Int = getColumnIndexOrThrow(_cursor, "productType")
          val _cursorIndexOfPurpose: Int = getColumnIndexOrThrow(_cursor, "purpose")
          val _cursorIndexOfSelectedByDefault: Int = getColumnIndexOrThrow(_cursor,
              "selectedByDefault")
          val _result: MutableList<QuestionPackEntity> = ArrayList<QuestionPackEntity>(_cursor.getCount())
          // Every emitted entity has deleted false and priceOptionsScreen true, since the WHERE
          // clause admits only rows stored as 0 and 1 for those columns.
          while (_cursor.moveToNext()) {
            val _item: QuestionPackEntity
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpStoreProductId: String
            _tmpStoreProductId = _cursor.getString(_cursorIndexOfStoreProductId)
            val _tmpQuestionCount: Int
            _tmpQuestionCount = _cursor.getInt(_cursorIndexOfQuestionCount)
            val _tmpText: String
            _tmpText = _cursor.getString(_cursorIndexOfText)
            val _tmpDiscountDescription: String?
            if (_cursor.isNull(_cursorIndexOfDiscountDescription)) {
              _tmpDiscountDescription = null
            } else {
              _tmpDiscountDescription = _cursor.getString(_cursorIndexOfDiscountDescription)
            }
            val _tmpReadDate: Instant?
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfReadDate)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReadDate)
            }
            _tmpReadDate = DbConverters.toInstant(_tmp)
            val _tmpSyncDate: Instant?
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSyncDate)
            }
            _tmpSyncDate = DbConverters.toInstant(_tmp_1)
            if (_tmpSyncDate == null) {
              throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            }
            val _tmpDeleted: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted)
            _tmpDeleted = _tmp_2 != 0
            val _tmpPrice: String?
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice)
            }
            val _tmpStatus: QuestionPackEntity.Status?
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus)
            }
            // A row whose status converts to null fails the emission.
            _tmpStatus = QuestionPackDbConverters.fromVisualStatus(_tmp_3)
            if (_tmpStatus == null) {
              throw IllegalStateException("Expected NON-NULL 'com.bravovel.soltetra.questionpacks.QuestionPackEntity.Status', but it was NULL.")
            }
            val _tmpFirstDescriptionLine: String?
            if (_cursor.isNull(_cursorIndexOfFirstDescriptionLine)) {
              _tmpFirstDescriptionLine = null
            } else {
              _tmpFirstDescriptionLine = _cursor.getString(_cursorIndexOfFirstDescriptionLine)
            }
            val _tmpSecondDescriptionLine: String?
            if (_cursor.isNull(_cursorIndexOfSecondDescriptionLine)) {
              _tmpSecondDescriptionLine = null
            } else {
              _tmpSecondDescriptionLine = _cursor.getString(_cursorIndexOfSecondDescriptionLine)
            }
            val _tmpThirdDescriptionLine: String?
            if (_cursor.isNull(_cursorIndexOfThirdDescriptionLine)) {
              _tmpThirdDescriptionLine = null
            } else {
              _tmpThirdDescriptionLine = _cursor.getString(_cursorIndexOfThirdDescriptionLine)
            }
            val _tmpOrdinal: Int
            _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal)
            val _tmpPriceOptionsScreen: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfPriceOptionsScreen)
            _tmpPriceOptionsScreen = _tmp_4 != 0
            val _tmpProductType: QuestionPackEntity.ProductType?
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfProductType)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfProductType)
            }
            // fromProductType always receives 'PACKAGE' here because of the filter.
            _tmpProductType = QuestionPackDbConverters.fromProductType(_tmp_5)
            if (_tmpProductType == null) {
              throw IllegalStateException("Expected NON-NULL 'com.bravovel.soltetra.questionpacks.QuestionPackEntity.ProductType', but it was NULL.")
            }
            val _tmpPurpose: Product.Purpose?
            val _tmp_6: String?
            if (_cursor.isNull(_cursorIndexOfPurpose)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPurpose)
            }
            _tmpPurpose = DbConverters.fromPurpose(_tmp_6)
            val _tmpSelectedByDefault: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_cursorIndexOfSelectedByDefault)
            _tmpSelectedByDefault = _tmp_7 != 0
            _item =
                QuestionPackEntity(_tmpId,_tmpStoreProductId,_tmpQuestionCount,_tmpText,_tmpDiscountDescription,_tmpReadDate,_tmpSyncDate,_tmpDeleted,_tmpPrice,_tmpStatus,_tmpFirstDescriptionLine,_tmpSecondDescriptionLine,_tmpThirdDescriptionLine,_tmpOrdinal,_tmpPriceOptionsScreen,_tmpProductType,_tmpPurpose,_tmpSelectedByDefault)
            _result.add(_item)
          }
          return _result
        } finally {
          // The statement is left acquired so the next emission can reuse it.
          _cursor.close()
        }
      }

      // The statement is released at garbage collection, as in observeActualQuestionProduct.
      protected open fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Returns at most two non-deleted 'PACKAGE' rows whose purpose is 'SHOW_BUNDLE'. They are the
   * two with the lowest ordinal, because LIMIT applies after ORDER BY. If rows with ordinals 5, 1
   * and 3 match, the result holds the rows with 1 and 3, in that order.
   */
  internal override suspend fun getActualBundleProducts(): List<QuestionPackEntity> {
    val _sql: String =
        "SELECT * FROM QuestionPackEntity WHERE deleted = 0 AND purpose = 'SHOW_BUNDLE' AND productType = 'PACKAGE' ORDER BY ordinal ASC LIMIT 2"
    // There are no bind arguments, since every filter value is a literal in the SQL.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    return CoroutinesRoom.execute(db, false, _cancellationSignal, object : Callable<List<QuestionPackEntity>> {
      public override fun call(): List<QuestionPackEntity> {
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfStoreProductId: Int = getColumnIndexOrThrow(_cursor, "storeProductId")
          val _cursorIndexOfQuestionCount: Int = getColumnIndexOrThrow(_cursor, "questionCount")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _cursorIndexOfDiscountDescription: Int = getColumnIndexOrThrow(_cursor, "discountDescription")
          val _cursorIndexOfReadDate: Int = getColumnIndexOrThrow(_cursor, "readDate")
          val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "syncDate")
          val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfFirstDescriptionLine: Int = getColumnIndexOrThrow(_cursor,
              "firstDescriptionLine")
          val _cursorIndexOfSecondDescriptionLine: Int = getColumnIndexOrThrow(_cursor,
              "secondDescriptionLine")
          val _cursorIndexOfThirdDescriptionLine: Int = getColumnIndexOrThrow(_cursor,
              "thirdDescriptionLine")
          val _cursorIndexOfOrdinal: Int = getColumnIndexOrThrow(_cursor, "ordinal")
          val _cursorIndexOfPriceOptionsScreen: Int = getColumnIndexOrThrow(_cursor,
              "priceOptionsScreen")
          val _cursorIndexOfProductType: Int = getColumnIndexOrThrow(_cursor, "productType")
          val _cursorIndexOfPurpose: Int = getColumnIndexOrThrow(_cursor, "purpose")
          val _cursorIndexOfSelectedByDefault: Int = getColumnIndexOrThrow(_cursor,
              "selectedByDefault")
          // getCount is at most 2 here because of the LIMIT.
          val _result: MutableList<QuestionPackEntity> = ArrayList<QuestionPackEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: QuestionPackEntity
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpStoreProductId: String
            _tmpStoreProductId = _cursor.getString(_cursorIndexOfStoreProductId)
            val _tmpQuestionCount: Int
            _tmpQuestionCount = _cursor.getInt(_cursorIndexOfQuestionCount)
            val _tmpText: String
            _tmpText = _cursor.getString(_cursorIndexOfText)
            val _tmpDiscountDescription: String?
            if (_cursor.isNull(_cursorIndexOfDiscountDescription)) {
              _tmpDiscountDescription = null
            } else {
              _tmpDiscountDescription = _cursor.getString(_cursorIndexOfDiscountDescription)
            }
            val _tmpReadDate: Instant?
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfReadDate)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReadDate)
            }
            _tmpReadDate = DbConverters.toInstant(_tmp)
            val _tmpSyncDate: Instant?
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSyncDate)
            }
            _tmpSyncDate = DbConverters.toInstant(_tmp_1)
            if (_tmpSyncDate == null) {
              throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            }
            val _tmpDeleted: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted)
            _tmpDeleted = _tmp_2 != 0
            val _tmpPrice: String?
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice)
            }
            val _tmpStatus: QuestionPackEntity.Status?
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus)
            }
            _tmpStatus = QuestionPackDbConverters.fromVisualStatus(_tmp_3)
            if (_tmpStatus == null) {
              throw IllegalStateException("Expected NON-NULL 'com.bravovel.soltetra.questionpacks.QuestionPackEntity.Status', but it was NULL.")
            }
            val _tmpFirstDescriptionLine: String?
            if (_cursor.isNull(_cursorIndexOfFirstDescriptionLine)) {
              _tmpFirstDescriptionLine = null
            } else {
              _tmpFirstDescriptionLine = _cursor.getString(_cursorIndexOfFirstDescriptionLine)
            }
            val _tmpSecondDescriptionLine: String?
            if (_cursor.isNull(_cursorIndexOfSecondDescriptionLine)) {
              _tmpSecondDescriptionLine = null
            } else {
              _tmpSecondDescriptionLine = _cursor.getString(_cursorIndexOfSecondDescriptionLine)
            }
            val _tmpThirdDescriptionLine: String?
            if (_cursor.isNull(_cursorIndexOfThirdDescriptionLine)) {
              _tmpThirdDescriptionLine = null
            } else {
              _tmpThirdDescriptionLine = _cursor.getString(_cursorIndexOfThirdDescriptionLine)
            }
            val _tmpOrdinal: Int
            _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal)
            val _tmpPriceOptionsScreen: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfPriceOptionsScreen)
            _tmpPriceOptionsScreen = _tmp_4 != 0
            val _tmpProductType: QuestionPackEntity.ProductType?
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfProductType)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfProductType)
            }
            _tmpProductType = QuestionPackDbConverters.fromProductType(_tmp_5)
            if (_tmpProductType == null) {
              throw IllegalStateException("Expected NON-NULL 'com.bravovel.soltetra.questionpacks.QuestionPackEntity.ProductType', but it was NULL.")
            }
            val _tmpPurpose: Product.Purpose?
            val _tmp_6: String?
            if (_cursor.isNull(_cursorIndexOfPurpose)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPurpose)
            }
            // A row must have been stored with purpose 'SHOW_BUNDLE' to pass the filter, so
            // fromPurpose receives that string on every row.
            _tmpPurpose = DbConverters.fromPurpose(_tmp_6)
            val _tmpSelectedByDefault: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_cursorIndexOfSelectedByDefault)
            _tmpSelectedByDefault = _tmp_7 != 0
            _item =
                QuestionPackEntity(_tmpId,_tmpStoreProductId,_tmpQuestionCount,_tmpText,_tmpDiscountDescription,_tmpReadDate,_tmpSyncDate,_tmpDeleted,_tmpPrice,_tmpStatus,_tmpFirstDescriptionLine,_tmpSecondDescriptionLine,_tmpThirdDescriptionLine,_tmpOrdinal,_tmpPriceOptionsScreen,_tmpProductType,_tmpPurpose,_tmpSelectedByDefault)
            _result.add(_item)
          }
          return _result
        } finally {
          // Released here because this query runs only once. The Flow methods defer release to
          // finalize instead.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Emits true while at least one row, deleted or not, has status 'PURCHASED', and false
   * otherwise, checking again on every change to the table. After deleteAll, for example, it emits
   * false.
   */
  public override fun observeHasPurchasedProducts(): Flow<Boolean> {
    // count(*) > 0 yields a single integer, 0 or 1, so the column is read by position rather than
    // by name.
    val _sql: String = "SELECT count(*) > 0 FROM QuestionPackEntity WHERE status = 'PURCHASED'"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(db, false, arrayOf("QuestionPackEntity"), object : Callable<Boolean> {
      public override fun call(): Boolean {
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
          val _cursorIndexOfCount: Int = 0
          val _result: Boolean
          // An aggregate without GROUP BY always returns one row, so the else branch only covers
          // the no-row case by mapping it to false.
          if (_cursor.moveToFirst()) {
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfCount)
            // 1 maps to true and 0 maps to false.
            _result = _tmp != 0
          } else {
            _result = false
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The statement is released at garbage collection, as in the other Flow methods.
      protected open fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Returns the row with this id, or null when there is none. Deleted rows are returned too,
   * because the query does not filter on deleted.
   */
  internal override suspend fun getByIdAsync(id: Int): QuestionPackEntity? {
    val _sql: String = "SELECT * FROM QuestionPackEntity WHERE id = ?"
    // The statement has one bind slot for the id, bound before the query runs, and it is released
    // in finally after the single run.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id.toLong())
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    return CoroutinesRoom.execute(db, false, _cancellationSignal, object : Callable<QuestionPackEntity?> {
      public override fun call(): QuestionPackEntity? {
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfStoreProductId: Int = getColumnIndexOrThrow(_cursor, "storeProductId")
          val _cursorIndexOfQuestionCount: Int = getColumnIndexOrThrow(_cursor, "questionCount")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _cursorIndexOfDiscountDescription: Int = getColumnIndexOrThrow(_cursor, "discountDescription")
          val _cursorIndexOfReadDate: Int = getColumnIndexOrThrow(_cursor, "readDate")
          val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "syncDate")
          val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
          val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
          val _cursorIndexOfFirstDescriptionLine: Int = getColumnIndexOrThrow(_cursor,
              "firstDescriptionLine")
          val _cursorIndexOfSecondDescriptionLine: Int = getColumnIndexOrThrow(_cursor,
              "secondDescriptionLine")
          val _cursorIndexOfThirdDescriptionLine: Int = getColumnIndexOrThrow(_cursor,
              "thirdDescriptionLine")
          val _cursorIndexOfOrdinal: Int = getColumnIndexOrThrow(_cursor, "ordinal")
          val _cursorIndexOfPriceOptionsScreen: Int = getColumnIndexOrThrow(_cursor,
              "priceOptionsScreen")
          val _cursorIndexOfProductType: Int = getColumnIndexOrThrow(_cursor, "productType")
          val _cursorIndexOfPurpose: Int = getColumnIndexOrThrow(_cursor, "purpose")
          val _cursorIndexOfSelectedByDefault: Int = getColumnIndexOrThrow(_cursor,
              "selectedByDefault")
          val _result: QuestionPackEntity?
          if (_cursor.moveToFirst()) {
            val _tmpId: Int
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpStoreProductId: String
            _tmpStoreProductId = _cursor.getString(_cursorIndexOfStoreProductId)
            val _tmpQuestionCount: Int
            _tmpQuestionCount = _cursor.getInt(_cursorIndexOfQuestionCount)
            val _tmpText: String
            _tmpText = _cursor.getString(_cursorIndexOfText)
            val _tmpDiscountDescription: String?
            if (_cursor.isNull(_cursorIndexOfDiscountDescription)) {
              _tmpDiscountDescription = null
            } else {
              _tmpDiscountDescription = _cursor.getString(_cursorIndexOfDiscountDescription)
            }
            val _tmpReadDate: Instant?
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfReadDate)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReadDate)
            }
            _tmpReadDate = DbConverters.toInstant(_tmp)
            val _tmpSyncDate: Instant?
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfSyncDate)
            }
            _tmpSyncDate = DbConverters.toInstant(_tmp_1)
            // A matching row with a NULL syncDate throws instead of returning null, so null from
            // this method means only that no row exists.
            if (_tmpSyncDate == null) {
              throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            }
            val _tmpDeleted: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted)
            _tmpDeleted = _tmp_2 != 0
            val _tmpPrice: String?
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice)
            }
            val _tmpStatus: QuestionPackEntity.Status?
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus)
            }
            // Status must convert to a non-null value, as in the list readers.
            _tmpStatus = QuestionPackDbConverters.fromVisualStatus(_tmp_3)
            if (_tmpStatus == null) {
              throw IllegalStateException("Expected NON-NULL 'com.bravovel.soltetra.questionpacks.QuestionPackEntity.Status', but it was NULL.")
            }
            val _tmpFirstDescriptionLine: String?
            if (_cursor.isNull(_cursorIndexOfFirstDescriptionLine)) {
              _tmpFirstDescriptionLine = null
            } else {
              _tmpFirstDescriptionLine = _cursor.getString(_cursorIndexOfFirstDescriptionLine)
            }
            val _tmpSecondDescriptionLine: String?
            if (_cursor.isNull(_cursorIndexOfSecondDescriptionLine)) {
              _tmpSecondDescriptionLine = null
            } else {
              _tmpSecondDescriptionLine = _cursor.getString(_cursorIndexOfSecondDescriptionLine)
            }
            val _tmpThirdDescriptionLine: String?
            if (_cursor.isNull(_cursorIndexOfThirdDescriptionLine)) {
              _tmpThirdDescriptionLine = null
            } else {
              _tmpThirdDescriptionLine = _cursor.getString(_cursorIndexOfThirdDescriptionLine)
            }
            val _tmpOrdinal: Int
            _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal)
            val _tmpPriceOptionsScreen: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfPriceOptionsScreen)
            _tmpPriceOptionsScreen = _tmp_4 != 0
            val _tmpProductType: QuestionPackEntity.ProductType?
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfProductType)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfProductType)
            }
            _tmpProductType = QuestionPackDbConverters.fromProductType(_tmp_5)
            if (_tmpProductType == null) {
              throw IllegalStateException("Expected NON-NULL 'com.bravovel.soltetra.questionpacks.QuestionPackEntity.ProductType', but it was NULL.")
            }
            val _tmpPurpose: Product.Purpose?
            val _tmp_6: String?
            if (_cursor.isNull(_cursorIndexOfPurpose)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPurpose)
            }
            _tmpPurpose = DbConverters.fromPurpose(_tmp_6)
            val _tmpSelectedByDefault: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_cursorIndexOfSelectedByDefault)
            _tmpSelectedByDefault = _tmp_7 != 0
            // The entity is built with the same argument order as in the list readers.
            _result =
                QuestionPackEntity(_tmpId,_tmpStoreProductId,_tmpQuestionCount,_tmpText,_tmpDiscountDescription,_tmpReadDate,_tmpSyncDate,_tmpDeleted,_tmpPrice,_tmpStatus,_tmpFirstDescriptionLine,_tmpSecondDescriptionLine,_tmpThirdDescriptionLine,_tmpOrdinal,_tmpPriceOptionsScreen,_tmpProductType,_tmpPurpose,_tmpSelectedByDefault)
          } else {
            // When no row has the id, the result is null rather than an exception.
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
   * Deletes, in one statement, the rows whose id is in the set. The SQL is built on each call
   * because the number of placeholders follows the set size. For ids {3, 7, 9} it reads DELETE
   * FROM QuestionPackEntity WHERE id IN (?,?,?), with 3, 7 and 9 bound to slots 1 to 3. Ids that
   * match no row are ignored.
   */
  internal override suspend fun remove(ids: Set<Int>): Unit = CoroutinesRoom.execute(db, true, object :
      Callable<Unit> {
    public override fun call() {
      val _stringBuilder: StringBuilder = StringBuilder()
      _stringBuilder.append("DELETE FROM QuestionPackEntity WHERE id IN (")
      // appendPlaceholders writes one comma-separated ? per id, so the slot count and the set size
      // always agree.
      appendPlaceholders(_stringBuilder, ids.size)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      // A fresh statement is compiled on each call instead of a shared one, since the SQL text
      // changes with the set size.
      val _stmt: SupportSQLiteStatement = db.compileStatement(_sql)
      var _argIndex: Int = 1
      // The set's iteration order decides which id goes into which slot, which does not affect IN,
      // since membership ignores order.
      for (_item: Int in ids) {
        _stmt.bindLong(_argIndex, _item.toLong())
        _argIndex++
      }
      // The delete runs in its own transaction, which commits only if executeUpdateDelete returns
      // without throwing.
      db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    }
  })

  /**
   * Removes every row in one transaction, using the shared DELETE statement. Every Flow in this
   * class watches this table, so each one runs again afterwards: the list Flows emit empty lists
   * and observeHasPurchasedProducts emits false.
   */
  internal override suspend fun deleteAll(): Unit = CoroutinesRoom.execute(db, true, object :
      Callable<Unit> {
    public override fun call() {
      // The shared statement is acquired here and released in the outer finally, even if the
      // delete or the transaction fails.
      val _stmt: SupportSQLiteStatement = preparedStmtOfDeleteAll.acquire()
      try {
        db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          // This marks the delete for commit. Without it, endTransaction would roll the table back
          // to its earlier rows.
          db.setTransactionSuccessful()
        } finally {
          db.endTransaction()
        }
      } finally {
        preparedStmtOfDeleteAll.release(_stmt)
      }
    }
  })
}
