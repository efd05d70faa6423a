/*
 * Stores a birth chart, its readings and sharing events in three Room tables, and exposes them as
 * suspend writes and as Flows. Whole entities are written through insertion adapters,
 * single-column updates and deletes through pooled prepared statements, and each write runs inside
 * a database transaction on Room's coroutine executor. Each read is a Flow that reruns its query
 * whenever Room marks the watched table as changed, so a write made here is re-emitted to
 * observers. Sync state works in pairs: like/dislike and markConsumed leave a reading pending, the
 * find-unsynced queries return it, and syncLike or markSyncedReadFacts clear that state for the
 * given ids.
 */
package com.bravovel.soltetra.birthchart

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.bravovel.soltetra.room.SoltetraDatabase
import com.bravovel.soltetra.server.BirthChartDetail.ChartZodiac
import com.bravovel.soltetra.server.BirthChartDetail.Planet
import java.time.Instant
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Implements the abstract BirthChartDao against SoltetraDatabase; every adapter and shared
 * statement is built once in init and reused for the life of this object.
 */
@Suppress("unchecked_cast")
public class BirthChartDao_Impl(
  __db: SoltetraDatabase,
) : BirthChartDao() {
  /**
   * Held as the base RoomDatabase type; every transaction, cursor and compiled statement in this
   * class goes through it.
   */
  private val __db: RoomDatabase

  /**
   * All three insertion adapters use INSERT OR REPLACE, so a row whose key collides with an
   * existing row overwrites it instead of failing the insert.
   */
  private val __insertionAdapterOfBirthChartEntity: EntityInsertionAdapter<BirthChartEntity>

  private val __insertionAdapterOfBirthChartReadingEntity:
      EntityInsertionAdapter<BirthChartReadingEntity>

  private val __insertionAdapterOfBirthChartShareFactEntity:
      EntityInsertionAdapter<BirthChartShareFactEntity>

  /**
   * Each SharedSQLiteStatement compiles its SQL once and hands it out through acquire/release;
   * every caller releases it in a finally block so the cached statement is free for the next call.
   */
  private val __preparedStmtOfMarkConsumed: SharedSQLiteStatement

  private val __preparedStmtOfLike: SharedSQLiteStatement

  private val __preparedStmtOfDislike: SharedSQLiteStatement

  private val __preparedStmtOfSyncShareFact: SharedSQLiteStatement

  private val __preparedStmtOfRemoveAllReadings: SharedSQLiteStatement

  private val __preparedStmtOfRemoveAllChartEntities: SharedSQLiteStatement

  private val __preparedStmtOfRemoveAllSyncShareFact: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfBirthChartEntity = object :
        EntityInsertionAdapter<BirthChartEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `BirthChartEntity` (`planet`,`degree`,`house`,`zodiac`) VALUES (?,?,?,?)"


      protected override fun
          bind(statement: SupportSQLiteStatement, entity: BirthChartEntity) {
        // Planet is stored by its enum constant name, and observeData reverses this with
        // Planet.valueOf, so renaming a constant makes rows already stored under the old name
        // unreadable.
        val _tmp: Planet? = entity.planet
        val _tmp_1: String? = _tmp?.name
        if (_tmp_1 == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, _tmp_1)
        }
        statement.bindDouble(2, entity.degree)
        statement.bindLong(3, entity.house.toLong())
        // Zodiac is stored as its serverNumerationZodiac number, not its name or ordinal;
        // observeData searches ChartZodiac.values() for that number to rebuild the sign.
        val _tmp_2: ChartZodiac? = entity.zodiac
        val _tmp_3: Int? = _tmp_2?.serverNumerationZodiac
        if (_tmp_3 == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp_3.toLong())
        }
      }
    }
    this.__insertionAdapterOfBirthChartReadingEntity = object :
        EntityInsertionAdapter<BirthChartReadingEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `BirthChartReadingEntity` (`id`,`planet`,`title`,`text`,`liked`,`selectionPriority`,`isLikeSynced`,`readDate`,`syncDate`) VALUES (?,?,?,?,?,?,?,?,?)"


      protected override fun
          bind(statement: SupportSQLiteStatement, entity: BirthChartReadingEntity) {
        // Bind indexes follow the column order in createQuery, one to nine; reordering either side
        // without the other writes values into the wrong columns.
        statement.bindLong(1, entity.id)
        val _tmp: Planet? = entity.planet
        val _tmp_1: String? = _tmp?.name
        if (_tmp_1 == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmp_1)
        }
        statement.bindString(3, entity.title)
        statement.bindString(4, entity.text)
        // Booleans are stored as 1 or 0, and observeReadings turns them back with a != 0 test.
        val _tmp_2: Int = if (entity.liked) 1 else 0
        statement.bindLong(5, _tmp_2.toLong())
        statement.bindLong(6, entity.selectionPriority.toLong())
        val _tmp_3: Int = if (entity.isLikeSynced) 1 else 0
        statement.bindLong(7, _tmp_3.toLong())
        // Both dates go through BirthChartDbConverters.fromInstant, while observeReadings decodes
        // the stored long with Instant.ofEpochMilli, so the stored value has to be epoch
        // milliseconds for a round trip to return the same instant.
        val _tmp_4: Long? = com.bravovel.soltetra.birthchart.BirthChartDbConverters.fromInstant(entity.readDate)
        if (_tmp_4 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmp_4)
        }
        val _tmp_5: Long? = com.bravovel.soltetra.birthchart.BirthChartDbConverters.fromInstant(entity.syncDate)
        if (_tmp_5 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp_5)
        }
      }
    }
    this.__insertionAdapterOfBirthChartShareFactEntity = object :
        EntityInsertionAdapter<BirthChartShareFactEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `BirthChartShareFactEntity` (`dateOfSharing`,`readingId`,`sharingPackage`,`synced`) VALUES (?,?,?,?)"


      protected override fun
          bind(statement: SupportSQLiteStatement, entity: BirthChartShareFactEntity) {
        // dateOfSharing is also the only value syncShareFact matches on, so facts shared at the
        // same millisecond are removed together.
        val _tmp: Long? = com.bravovel.soltetra.birthchart.BirthChartDbConverters.fromInstant(entity.dateOfSharing)
        if (_tmp == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmp)
        }
        statement.bindLong(2, entity.readingId)
        statement.bindString(3, entity.sharingPackage)
        val _tmp_1: Int = if (entity.synced) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
      }
    }
    this.__preparedStmtOfMarkConsumed = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // The readDate IS NULL guard keeps the first read time: a second call for the same id
        // matches no row and changes nothing.
        val _query: String =
            "UPDATE BirthChartReadingEntity SET readDate = ? WHERE id = ? AND readDate IS NULL"
        return _query
      }
    }
    this.__preparedStmtOfLike = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // Liking and disliking both reset isLikeSynced to 0, so findUnSyncedLikes reports the
        // reading again even when the liked value did not change.
        val _query: String =
            "UPDATE BirthChartReadingEntity SET liked = 1, isLikeSynced = 0 WHERE id = ?"
        return _query
      }
    }
    this.__preparedStmtOfDislike = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String =
            "UPDATE BirthChartReadingEntity SET liked = 0, isLikeSynced = 0 WHERE id = ?"
        return _query
      }
    }
    this.__preparedStmtOfSyncShareFact = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String =
            "DELETE from BirthChartShareFactEntity WHERE dateOfSharing = ?"
        return _query
      }
    }
    this.__preparedStmtOfRemoveAllReadings = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // This statement and the two after it clear a whole table, with no WHERE clause.
        val _query: String = "DELETE FROM BirthChartReadingEntity"
        return _query
      }
    }
    this.__preparedStmtOfRemoveAllChartEntities = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM BirthChartEntity"
        return _query
      }
    }
    this.__preparedStmtOfRemoveAllSyncShareFact = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM BirthChartShareFactEntity"
        return _query
      }
    }
  }

  /**
   * Runs the superclass's deleteAllData inside one Room transaction, so the DAO calls it makes are
   * committed or rolled back together; the writes below start their own transactions, which nest
   * inside this one.
   */
  public override suspend fun deleteAllData(): Unit = __db.withTransaction {
    super@BirthChartDao_Impl.deleteAllData()
  }

  /**
   * Inserts the whole list in one transaction: if any row throws, endTransaction runs without the
   * success mark and none of the list is kept. An empty list commits without writing anything.
   */
  internal override suspend fun saveBirthChart(birthChartItems: List<BirthChartEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfBirthChartEntity.insert(birthChartItems)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Same all-or-nothing insert as saveBirthChart; a reading whose id already exists is replaced
   * whole, including its liked, readDate and syncDate values.
   */
  internal override suspend fun saveBirthChartReadings(readings: List<BirthChartReadingEntity>):
      Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfBirthChartReadingEntity.insert(readings)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Stores one share fact; it stays in the table until syncShareFact deletes it by its
   * dateOfSharing or removeAllSyncShareFact clears the table.
   */
  internal override suspend fun saveBirthChartShareFact(shareFact: BirthChartShareFactEntity): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfBirthChartShareFactEntity.insert(shareFact)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Records when a reading was first read; because of the IS NULL guard, only the first call for
   * an id has any effect.
   */
  internal override suspend fun markConsumed(id: Long, readDate: Instant): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // Arguments are bound before the transaction starts, readDate at index 1 and id at index 2
      // to match the SQL; the outer finally releases the statement even if begin or execute
      // throws.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfMarkConsumed.acquire()
      var _argIndex: Int = 1
      val _tmp: Long? = com.bravovel.soltetra.birthchart.BirthChartDbConverters.fromInstant(readDate)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmp)
      }
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfMarkConsumed.release(_stmt)
      }
    }
  })

  /**
   * Sets liked to 1 for one id and leaves the reading pending for like sync; an id with no row
   * updates nothing and raises no error.
   */
  internal override suspend fun like(id: Long): Unit = CoroutinesRoom.execute(__db, true, object :
      Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfLike.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfLike.release(_stmt)
      }
    }
  })

  /**
   * Mirror of like: sets liked to 0 and isLikeSynced to 0 for the given id.
   */
  internal override suspend fun dislike(id: Long): Unit = CoroutinesRoom.execute(__db, true, object :
      Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDislike.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDislike.release(_stmt)
      }
    }
  })

  /**
   * Deletes the share facts stored at exactly this instant, compared as the converted long, so the
   * caller must pass the same Instant that was saved.
   */
  internal override suspend fun syncShareFact(dateOfSharing: Instant): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfSyncShareFact.acquire()
      var _argIndex: Int = 1
      val _tmp: Long? = com.bravovel.soltetra.birthchart.BirthChartDbConverters.fromInstant(dateOfSharing)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmp)
      }
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfSyncShareFact.release(_stmt)
      }
    }
  })

  /**
   * Marks the given readings' likes as synced. For ids [4, 7, 9] the SQL becomes "... WHERE id IN
   * (?,?,?)" with 4, 7 and 9 bound at indexes 1 to 3; an empty list gives "IN ()", which SQLite
   * treats as matching no row.
   */
  internal override suspend fun syncLike(ids: List<Long>): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stringBuilder: StringBuilder = StringBuilder()
      _stringBuilder.append("UPDATE BirthChartReadingEntity SET isLikeSynced = 1 WHERE id IN (")
      val _inputSize: Int = ids.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      // Compiled on each call rather than pooled, because the number of placeholders changes with
      // the size of the list.
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      var _argIndex: Int = 1
      for (_item: Long in ids) {
        _stmt.bindLong(_argIndex, _item)
        _argIndex++
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Stamps a sync time on the given readings. For ids [5, 8] the SQL becomes "SET syncDate = ?
   * WHERE id IN (?,?)", with syncDate at index 1, 5 at index 2 and 8 at index 3.
   */
  internal override suspend fun markSyncedReadFacts(ids: List<Long>, syncDate: Instant): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stringBuilder: StringBuilder = StringBuilder()
      _stringBuilder.append("UPDATE BirthChartReadingEntity SET syncDate = ? WHERE id IN (")
      val _inputSize: Int = ids.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      var _argIndex: Int = 1
      val _tmp: Long? = com.bravovel.soltetra.birthchart.BirthChartDbConverters.fromInstant(syncDate)
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmp)
      }
      // Ids start at index 2 because index 1 holds the SET value.
      _argIndex = 2
      for (_item: Long in ids) {
        _stmt.bindLong(_argIndex, _item)
        _argIndex++
      }
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Clears every reading in one transaction; Flows watching BirthChartReadingEntity then re-emit
   * an empty list and an unread count of 0.
   */
  internal override suspend fun removeAllReadings(): Unit = CoroutinesRoom.execute(__db, true, object :
      Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfRemoveAllReadings.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfRemoveAllReadings.release(_stmt)
      }
    }
  })

  /**
   * Clears every chart row; observeData then emits an empty list.
   */
  internal override suspend fun removeAllChartEntities(): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfRemoveAllChartEntities.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfRemoveAllChartEntities.release(_stmt)
      }
    }
  })

  /**
   * Clears every share fact, synced or not; findUnSyncedShareFacts then emits null.
   */
  internal override suspend fun removeAllSyncShareFact(): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfRemoveAllSyncShareFact.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfRemoveAllSyncShareFact.release(_stmt)
      }
    }
  })

  /**
   * Emits all chart rows in no defined order, querying again each time BirthChartEntity is
   * invalidated; the false argument runs each query outside a transaction.
   */
  internal override fun observeData(): Flow<List<BirthChartEntity>> {
    val _sql: String = "SELECT * FROM BirthChartEntity"
    // Zero bind arguments. The pooled query is released in finalize when the callable is
    // collected, not after each run, because every table change reruns call with this same
    // statement.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("BirthChartEntity"), object :
        Callable<List<BirthChartEntity>> {
      public override fun call(): List<BirthChartEntity> {
        // getColumnIndexOrThrow fails at once if the table lacks a named column, rather than
        // reading from a wrong index.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfPlanet: Int = getColumnIndexOrThrow(_cursor, "planet")
          val _cursorIndexOfDegree: Int = getColumnIndexOrThrow(_cursor, "degree")
          val _cursorIndexOfHouse: Int = getColumnIndexOrThrow(_cursor, "house")
          val _cursorIndexOfZodiac: Int = getColumnIndexOrThrow(_cursor, "zodiac")
          // Presized to the cursor's row count, so the list does not grow while rows are read.
          val _result: MutableList<BirthChartEntity> = ArrayList<BirthChartEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: BirthChartEntity
            val _tmpPlanet: Planet
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfPlanet)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPlanet)
            }
            // A null planet column raises IllegalStateException, and an unknown name makes
            // Planet.valueOf throw IllegalArgumentException; either way the whole emission fails,
            // not just that row.
            if (_tmp == null) {
              error("Expected NON-NULL 'com.bravovel.soltetra.server.BirthChartDetail.Planet', but it was NULL.")
            } else {
              _tmpPlanet = Planet.valueOf(_tmp)
            }
            val _tmpDegree: Double
            _tmpDegree = _cursor.getDouble(_cursorIndexOfDegree)
            val _tmpHouse: Int
            _tmpHouse = _cursor.getInt(_cursorIndexOfHouse)
            val _tmpZodiac: Int?
            if (_cursor.isNull(_cursorIndexOfZodiac)) {
              _tmpZodiac = null
            } else {
              _tmpZodiac = _cursor.getInt(_cursorIndexOfZodiac)
            }
            val _tmpZodiac_1: ChartZodiac
            // A null zodiac column and a number that matches no sign both raise
            // IllegalStateException, which fails the whole emission.
            if (_tmpZodiac == null) {
              error("Expected NON-NULL 'com.bravovel.soltetra.server.BirthChartDetail.ChartZodiac', but it was NULL.")
            } else {
              // Maps the stored server number back to its zodiac sign.
              _tmpZodiac_1 = ChartZodiac.values().firstOrNull { it.serverNumerationZodiac == _tmpZodiac }
                  ?: error("Expected NON-NULL 'com.bravovel.soltetra.server.BirthChartDetail.ChartZodiac', but it was NULL.")
            }
            _item =
                BirthChartEntity(_tmpPlanet,_tmpDegree,_tmpHouse,_tmpZodiac_1)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Returns the pooled query once this callable, and with it the Flow, is no longer reachable.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Emits all readings with the highest selectionPriority first; readings with equal priority come
   * back in no defined order.
   */
  internal override fun observeReadings(): Flow<List<BirthChartReadingEntity>> {
    val _sql: String = "SELECT * FROM BirthChartReadingEntity ORDER BY selectionPriority DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("BirthChartReadingEntity"), object :
        Callable<List<BirthChartReadingEntity>> {
      public override fun call(): List<BirthChartReadingEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfPlanet: Int = getColumnIndexOrThrow(_cursor, "planet")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _cursorIndexOfLiked: Int = getColumnIndexOrThrow(_cursor, "liked")
          val _cursorIndexOfSelectionPriority: Int =
              getColumnIndexOrThrow(_cursor, "selectionPriority")
          val _cursorIndexOfIsLikeSynced: Int =
              getColumnIndexOrThrow(_cursor, "isLikeSynced")
          val _cursorIndexOfReadDate: Int = getColumnIndexOrThrow(_cursor, "readDate")
          val _cursorIndexOfSyncDate: Int = getColumnIndexOrThrow(_cursor, "syncDate")
          val _result: MutableList<BirthChartReadingEntity> =
              ArrayList<BirthChartReadingEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: BirthChartReadingEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpPlanet: Planet
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfPlanet)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPlanet)
            }
            if (_tmp == null) {
              error("Expected NON-NULL 'com.bravovel.soltetra.server.BirthChartDetail.Planet', but it was NULL.")
            } else {
              _tmpPlanet = Planet.valueOf(_tmp)
            }
            val _tmpTitle: String
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
            val _tmpText: String
            _tmpText = _cursor.getString(_cursorIndexOfText)
            val _tmpLiked: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfLiked)
            _tmpLiked = _tmp_1 != 0
            val _tmpSelectionPriority: Int
            _tmpSelectionPriority = _cursor.getInt(_cursorIndexOfSelectionPriority)
            val _tmpIsLikeSynced: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLikeSynced)
            _tmpIsLikeSynced = _tmp_2 != 0
            val _tmpReadDate: Instant?
            val _tmp_3: Long?
            if (_cursor.isNull(_cursorIndexOfReadDate)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfReadDate)
            }
            // A null readDate stays null in the entity, which marks the reading as unread for
            // observeUnreadCount.
            _tmpReadDate = if (_tmp_3 == null) null else Instant.ofEpochMilli(_tmp_3)
            val _tmpSyncDate: Instant
            val _tmp_4: Long?
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfSyncDate)
            }
            val _tmp_5: Instant? = if (_tmp_4 == null) null else Instant.ofEpochMilli(_tmp_4)
            // Unlike readDate, syncDate must be present: one row stored with a null syncDate makes
            // this call throw, and the Flow collection fails with it.
            if (_tmp_5 == null) {
              error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            } else {
              _tmpSyncDate = _tmp_5
            }
            _item =
                
             
                    BirthChartReadingEntity(_tmpId,_tmpPlanet,_tmpTitle,_tmpText,_tmpLiked,_tmpSelectionPriority,_tmpIsLikeSynced,_tmpReadDate,_tmpSyncDate)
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
   * Emits the number of readings with no readDate, again after every change to
   * BirthChartReadingEntity, including changes that leave the count the same.
   */
  internal override fun observeUnreadCount(): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM BirthChartReadingEntity WHERE readDate IS NULL"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("BirthChartReadingEntity"), object :
        Callable<Int> {
      public override fun call(): Int {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Int
          // COUNT(*) always returns one row, so the 0 branch only runs if the cursor comes back
          // empty.
          if (_cursor.moveToFirst()) {
            val _tmp: Int
            _tmp = _cursor.getInt(0)
            _result = _tmp
          } else {
            _result = 0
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
   * Emits only the oldest share fact with synced = 0, or null when there is none; with three
   * pending facts, the next one is emitted only after the first is deleted or replaced.
   */
  internal override fun findUnSyncedShareFacts(): Flow<BirthChartShareFactEntity?> {
    val _sql: String =
        "SELECT * FROM BirthChartShareFactEntity WHERE synced = 0 ORDER BY dateOfSharing ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("BirthChartShareFactEntity"), object :
        Callable<BirthChartShareFactEntity?> {
      public override fun call(): BirthChartShareFactEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfDateOfSharing: Int =
              getColumnIndexOrThrow(_cursor, "dateOfSharing")
          val _cursorIndexOfReadingId: Int = getColumnIndexOrThrow(_cursor, "readingId")
          val _cursorIndexOfSharingPackage: Int =
              getColumnIndexOrThrow(_cursor, "sharingPackage")
          val _cursorIndexOfSynced: Int = getColumnIndexOrThrow(_cursor, "synced")
          val _result: BirthChartShareFactEntity?
          if (_cursor.moveToFirst()) {
            val _tmpDateOfSharing: Instant
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfDateOfSharing)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDateOfSharing)
            }
            val _tmp_1: Instant? = if (_tmp == null) null else Instant.ofEpochMilli(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            } else {
              _tmpDateOfSharing = _tmp_1
            }
            val _tmpReadingId: Long
            _tmpReadingId = _cursor.getLong(_cursorIndexOfReadingId)
            val _tmpSharingPackage: String
            _tmpSharingPackage = _cursor.getString(_cursorIndexOfSharingPackage)
            val _tmpSynced: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfSynced)
            _tmpSynced = _tmp_2 != 0
            _result =
                BirthChartShareFactEntity(_tmpDateOfSharing,_tmpReadingId,_tmpSharingPackage,_tmpSynced)
          } else {
            _result = null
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
   * Returns ids read after their last sync. A reading with readDate 2000 and syncDate 1000 is
   * listed; after markSyncedReadFacts sets syncDate to 3000 it drops out. Rows with a null
   * readDate never match, since comparing with NULL is never true.
   */
  internal override fun findUnSyncedReadFacts(): Flow<List<BirthChartLocalRead>> {
    val _sql: String =
        "SELECT id FROM BirthChartReadingEntity WHERE readDate > syncDate ORDER BY readDate ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("BirthChartReadingEntity"), object :
        Callable<List<BirthChartLocalRead>> {
      public override fun call(): List<BirthChartLocalRead> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: MutableList<BirthChartLocalRead> = ArrayList<BirthChartLocalRead>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: BirthChartLocalRead
            val _tmpId: Long
            // Column 0 is id, the only column selected.
            _tmpId = _cursor.getLong(0)
            _item = BirthChartLocalRead(_tmpId)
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
   * Returns each reading whose like state is pending, with its current liked value; under ORDER BY
   * ASC SQLite puts null readDate values first, so unread readings come before read ones.
   */
  internal override fun findUnSyncedLikes(): Flow<List<BirthChartLike>> {
    val _sql: String =
        "SELECT id, liked FROM BirthChartReadingEntity WHERE isLikeSynced = 0 ORDER BY readDate ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("BirthChartReadingEntity"), object :
        Callable<List<BirthChartLike>> {
      public override fun call(): List<BirthChartLike> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: MutableList<BirthChartLike> = ArrayList<BirthChartLike>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: BirthChartLike
            val _tmpId: Long
            _tmpId = _cursor.getLong(0)
            val _tmpLiked: Boolean
            val _tmp: Int
            // Column 1 is liked, stored as 1 or 0.
            _tmp = _cursor.getInt(1)
            _tmpLiked = _tmp != 0
            _item = BirthChartLike(_tmpId,_tmpLiked)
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
}
