/*
 * Stores and reads three kinds of notification rows in a Room-backed SQLite database: delivered
 * facts, tap facts, and id/tag pairs for notifications to dismiss on resume. Inserts go through
 * per-table insertion adapters that bind entity fields to positional parameters, and deletes reuse
 * shared one-parameter statements keyed by row id. Reads walk a cursor and rebuild entities, with
 * timestamps and payloads passing through converters in both directions. Each save and remove runs
 * on Room's coroutine executor inside a database transaction. One-shot reads return full lists,
 * while the two observe methods return Flows that re-query on table changes and emit only the
 * oldest row.
 */
package com.bravovel.soltetra.notification

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.CoroutinesRoom.Companion.createFlow
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.bravovel.soltetra.room.DbConverters
import com.bravovel.soltetra.room.SoltetraDatabase
import java.time.Instant
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Implements NotificationDao against a SoltetraDatabase; the constructor builds every adapter and
 * statement once, so later calls only bind values and execute.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class NotificationDao_Impl(
  __db: SoltetraDatabase,
) : NotificationDao() {
  /**
   * Every adapter, statement and query below is bound to this one database instance, and its
   * begin/end transaction calls wrap each write.
   */
  private val __db: RoomDatabase

  /**
   * Uses INSERT OR IGNORE, so a row that hits a constraint conflict, such as a repeated key, is
   * skipped silently instead of replacing the stored row or throwing.
   */
  private val __insertionAdapterOfNotificationDeliveredFactEntity:
      EntityInsertionAdapter<NotificationDeliveredFactEntity>

  private val __insertionAdapterOfNotificationTapFactEntity:
      EntityInsertionAdapter<NotificationTapFactEntity>

  private val __insertionAdapterOfDismissOnResumeNotificationEntity:
      EntityInsertionAdapter<DismissOnResumeNotificationEntity>

  /**
   * A SharedSQLiteStatement hands out one compiled statement that must be acquired before binding
   * and released after use, as the remove methods do.
   */
  private val __preparedStmtOfRemoveNotificationDelivered: SharedSQLiteStatement

  private val __preparedStmtOfRemoveNotificationTap: SharedSQLiteStatement

  private val __preparedStmtOfRemoveDismissedOnResumeNotification: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfNotificationDeliveredFactEntity = object :
        EntityInsertionAdapter<NotificationDeliveredFactEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `NotificationDeliveredFactEntity` (`id`,`notificationId`,`deliveredTimestamp`,`payload`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement,
          entity: NotificationDeliveredFactEntity) {
        // Parameter positions follow the column order written in the query text above: 1 is id, 2
        // is notificationId, 3 is deliveredTimestamp, 4 is payload.
        statement.bindString(1, entity.id)
        val _tmpNotificationId: String? = entity.notificationId
        if (_tmpNotificationId == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpNotificationId)
        }
        // The Instant is turned into a Long for storage. A null result is stored as SQL NULL, but
        // the read paths throw on a NULL in this column.
        val _tmpDeliveredTimestamp: Long? = DbConverters.fromInstant(entity.deliveredTimestamp)
        if (_tmpDeliveredTimestamp == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpDeliveredTimestamp)
        }
        // The payload is turned into a String for column 4; the reads turn it back with
        // NotificationPayloadDbConverter.fromNotificationPayload.
        val _tmpPayload: String? = NotificationPayloadDbConverter.toNotificationPayload(entity.payload)
        if (_tmpPayload == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpPayload)
        }
      }
    }
    this.__insertionAdapterOfNotificationTapFactEntity = object :
        EntityInsertionAdapter<NotificationTapFactEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `NotificationTapFactEntity` (`id`,`notificationId`,`tapTimestamp`,`deepLink`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement,
          entity: NotificationTapFactEntity) {
        statement.bindString(1, entity.id)
        val _tmpNotificationId: String? = entity.notificationId
        if (_tmpNotificationId == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpNotificationId)
        }
        // Same Instant-to-Long conversion as for delivered facts; a NULL stored here also makes
        // the tap read fail.
        val _tmpTapTimestamp: Long? = DbConverters.fromInstant(entity.tapTimestamp)
        if (_tmpTapTimestamp == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpTapTimestamp)
        }
        // deepLink is optional: null binds SQL NULL and reads back as null.
        val _tmpDeepLink: String? = entity.deepLink
        if (_tmpDeepLink == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpDeepLink)
        }
      }
    }
    this.__insertionAdapterOfDismissOnResumeNotificationEntity = object :
        EntityInsertionAdapter<DismissOnResumeNotificationEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `DismissOnResumeNotificationEntity` (`id`,`tag`) VALUES (?,?)"

      protected override fun bind(statement: SupportSQLiteStatement,
          entity: DismissOnResumeNotificationEntity) {
        // The Int id is widened to Long because SQLite binds integers as 64-bit values; no value
        // is lost.
        statement.bindLong(1, entity.id.toLong())
        val _tmpTag: String? = entity.tag
        if (_tmpTag == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpTag)
        }
      }
    }
    // Each delete statement takes a single parameter, the row id, and removes at most the rows
    // matching it.
    this.__preparedStmtOfRemoveNotificationDelivered = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "DELETE FROM NotificationDeliveredFactEntity WHERE id=?"
    }
    this.__preparedStmtOfRemoveNotificationTap = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM NotificationTapFactEntity WHERE id=?"
    }
    this.__preparedStmtOfRemoveDismissedOnResumeNotification = object : SharedSQLiteStatement(__db)
        {
      public override fun createQuery(): String =
          "DELETE FROM DismissOnResumeNotificationEntity WHERE id=?"
    }
  }

  /**
   * Passing true to CoroutinesRoom.execute runs the callable on Room's transaction executor, away
   * from the calling coroutine's thread. If insert throws, endTransaction runs without
   * setTransactionSuccessful and the insert is rolled back.
   */
  internal override suspend fun saveNotificationDelivered(notification: NotificationDeliveredFactEntity): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfNotificationDeliveredFactEntity.insert(notification)
        // This must run before endTransaction in the finally block; otherwise the insert is rolled
        // back even though it succeeded.
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  internal override suspend fun saveNotificationTap(notification: NotificationTapFactEntity): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfNotificationTapFactEntity.insert(notification)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  internal override suspend fun saveDismissOnResumeNotification(notification: DismissOnResumeNotificationEntity): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfDismissOnResumeNotificationEntity.insert(notification)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Runs the superclass implementation for the whole id list inside one withTransaction block, so
   * every deletion it makes commits or rolls back together.
   */
  public override suspend fun removeDismissedOnResumeNotifications(ids: List<Int>): Unit =
      __db.withTransaction {
    super.removeDismissedOnResumeNotifications(ids)
  }

  internal override suspend fun removeDismissedOnResumeNotification(id: Int): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // The shared statement is acquired and bound outside the inner transaction. The outer
      // finally releases it for reuse even if the delete or the commit throws.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfRemoveDismissedOnResumeNotification.acquire()
      _stmt.bindLong(1, id.toLong())
      try {
        __db.beginTransaction()
        try {
          // The affected-row count is discarded, so an id that is not present deletes zero rows
          // and raises no error.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfRemoveDismissedOnResumeNotification.release(_stmt)
      }
    }
  })

  internal override suspend fun removeNotificationTap(id: String): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfRemoveNotificationTap.acquire()
      // Same acquire, bind, transaction and release order as the dismiss-on-resume removal, with a
      // String id for the tap table.
      _stmt.bindString(1, id)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfRemoveNotificationTap.release(_stmt)
      }
    }
  })

  internal override suspend fun removeNotificationDelivered(id: String): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfRemoveNotificationDelivered.acquire()
      // Same pattern again for the delivered table, keyed by the String id.
      _stmt.bindString(1, id)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfRemoveNotificationDelivered.release(_stmt)
      }
    }
  })

  /**
   * Returns every delivered fact, oldest deliveredTimestamp first. The query takes zero arguments,
   * and the CancellationSignal lets Room stop the query if the coroutine is cancelled.
   */
  internal override suspend fun getAllUnSyncedNotificationDeliveredFacts(): List<NotificationDeliveredFactEntity> {
    val _sql: String = "SELECT * FROM NotificationDeliveredFactEntity ORDER BY deliveredTimestamp ASC"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<NotificationDeliveredFactEntity>> {
      public override fun call(): List<NotificationDeliveredFactEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column indexes are looked up by name once per query; getColumnIndexOrThrow throws if a
          // column is missing from the result.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfNotificationId: Int = getColumnIndexOrThrow(_cursor, "notificationId")
          val _cursorIndexOfDeliveredTimestamp: Int = getColumnIndexOrThrow(_cursor, "deliveredTimestamp")
          val _cursorIndexOfPayload: Int = getColumnIndexOrThrow(_cursor, "payload")
          // The list is presized to the cursor's row count, so an empty table yields an empty list
          // without extra allocation.
          val _result: MutableList<NotificationDeliveredFactEntity> = ArrayList<NotificationDeliveredFactEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: NotificationDeliveredFactEntity
            val _tmpId: String
            _tmpId = _cursor.getString(_cursorIndexOfId)
            val _tmpNotificationId: String?
            if (_cursor.isNull(_cursorIndexOfNotificationId)) {
              _tmpNotificationId = null
            } else {
              _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId)
            }
            val _tmpDeliveredTimestamp: Instant
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfDeliveredTimestamp)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp)
            }
            // A NULL column, or a value the converter maps to null, makes error() throw
            // IllegalStateException and fails the whole read instead of skipping the row.
            val _tmp_1: Instant? = DbConverters.toInstant(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            } else {
              _tmpDeliveredTimestamp = _tmp_1
            }
            val _tmpPayload: NotificationPayload
            val _tmpPayload_1: String?
            if (_cursor.isNull(_cursorIndexOfPayload)) {
              _tmpPayload_1 = null
            } else {
              _tmpPayload_1 = _cursor.getString(_cursorIndexOfPayload)
            }
            // The same rule holds for the payload: a NULL or unconvertible payload aborts the
            // entire list, not just this row.
            val _tmp_2: NotificationPayload? = NotificationPayloadDbConverter.fromNotificationPayload(_tmpPayload_1)
            if (_tmp_2 == null) {
              error("Expected NON-NULL 'com.bravovel.soltetra.notification.NotificationPayload', but it was NULL.")
            } else {
              _tmpPayload = _tmp_2
            }
            _item = NotificationDeliveredFactEntity(_tmpId,_tmpNotificationId,_tmpDeliveredTimestamp,_tmpPayload)
            _result.add(_item)
          }
          return _result
        } finally {
          // On the one-shot path the statement is used once, so both the cursor and the statement
          // are released here, on success or failure.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns every dismiss-on-resume row. There is no ORDER BY, so row order is whatever SQLite
   * returns, and an empty table gives an empty list.
   */
  internal override suspend fun getAllNotificationForDismissOnResume():
      List<DismissOnResumeNotificationEntity> {
    val _sql: String = "SELECT * FROM DismissOnResumeNotificationEntity"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<DismissOnResumeNotificationEntity>> {
      public override fun call(): List<DismissOnResumeNotificationEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfTag: Int = getColumnIndexOrThrow(_cursor, "tag")
          val _result: MutableList<DismissOnResumeNotificationEntity> =
              ArrayList<DismissOnResumeNotificationEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: DismissOnResumeNotificationEntity
            val _tmpId: Int
            // id comes back as an Int, matching how the insert adapter widened it to Long.
            _tmpId = _cursor.getInt(_cursorIndexOfId)
            val _tmpTag: String?
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag)
            }
            _item = DismissOnResumeNotificationEntity(_tmpId,_tmpTag)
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
   * createFlow re-runs call each time the NotificationDeliveredFactEntity table is invalidated and
   * emits the result. Only the first, oldest row is mapped, and null is emitted when the table is
   * empty. Example: with rows at timestamps 5 and 9, the Flow emits the 5 row. After
   * removeNotificationDelivered deletes it, the table change triggers a re-query that emits the 9
   * row, and after that row is removed the Flow emits null.
   */
  internal override fun observeUnSyncedNotificationDelivered(): Flow<NotificationDeliveredFactEntity?> {
    val _sql: String = "SELECT * FROM NotificationDeliveredFactEntity ORDER BY deliveredTimestamp ASC"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    return createFlow(__db, false, arrayOf("NotificationDeliveredFactEntity"), object :
        Callable<NotificationDeliveredFactEntity?> {
      public override fun call(): NotificationDeliveredFactEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfNotificationId: Int = getColumnIndexOrThrow(_cursor, "notificationId")
          val _cursorIndexOfDeliveredTimestamp: Int = getColumnIndexOrThrow(_cursor, "deliveredTimestamp")
          val _cursorIndexOfPayload: Int = getColumnIndexOrThrow(_cursor, "payload")
          val _result: NotificationDeliveredFactEntity?
          if (_cursor.moveToFirst()) {
            val _tmpId: String
            _tmpId = _cursor.getString(_cursorIndexOfId)
            val _tmpNotificationId: String?
            if (_cursor.isNull(_cursorIndexOfNotificationId)) {
              _tmpNotificationId = null
            } else {
              _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId)
            }
            val _tmpDeliveredTimestamp: Instant
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfDeliveredTimestamp)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp)
            }
            val _tmp_1: Instant? = DbConverters.toInstant(_tmp)
            if (_tmp_1 == null) {
              // As in the list read, a NULL timestamp makes the emission throw, which surfaces as
              // an error in the Flow's collector.
              error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            } else {
              _tmpDeliveredTimestamp = _tmp_1
            }
            val _tmpPayload: NotificationPayload
            val _tmpPayload_1: String?
            if (_cursor.isNull(_cursorIndexOfPayload)) {
              _tmpPayload_1 = null
            } else {
              _tmpPayload_1 = _cursor.getString(_cursorIndexOfPayload)
            }
            val _tmp_2: NotificationPayload? = NotificationPayloadDbConverter.fromNotificationPayload(_tmpPayload_1)
            if (_tmp_2 == null) {
              error("Expected NON-NULL 'com.bravovel.soltetra.notification.NotificationPayload', but it was NULL.")
            } else {
              _tmpPayload = _tmp_2
            }
            _result = NotificationDeliveredFactEntity(_tmpId,_tmpNotificationId,_tmpDeliveredTimestamp,_tmpPayload)
          } else {
            _result = null
          }
          return _result
        } finally {
          // Only the cursor is closed, because the same statement is re-executed on every later
          // emission of this Flow.
          _cursor.close()
        }
      }

      // The statement is released only when this callable is garbage collected, since the Flow may
      // query again at any time until then.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Same single-row observation for taps, ordered by tapTimestamp ascending, re-querying whenever
   * NotificationTapFactEntity changes.
   */
  internal override fun observeUnSyncedNotificationTap(): Flow<NotificationTapFactEntity?> {
    val _sql: String = "SELECT * FROM NotificationTapFactEntity ORDER BY tapTimestamp ASC"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    return createFlow(__db, false, arrayOf("NotificationTapFactEntity"), object :
        Callable<NotificationTapFactEntity?> {
      public override fun call(): NotificationTapFactEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfNotificationId: Int = getColumnIndexOrThrow(_cursor, "notificationId")
          val _cursorIndexOfTapTimestamp: Int = getColumnIndexOrThrow(_cursor, "tapTimestamp")
          val _cursorIndexOfDeepLink: Int = getColumnIndexOrThrow(_cursor, "deepLink")
          val _result: NotificationTapFactEntity?
          if (_cursor.moveToFirst()) {
            val _tmpId: String
            _tmpId = _cursor.getString(_cursorIndexOfId)
            val _tmpNotificationId: String?
            if (_cursor.isNull(_cursorIndexOfNotificationId)) {
              _tmpNotificationId = null
            } else {
              _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId)
            }
            val _tmpTapTimestamp: Instant
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfTapTimestamp)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTapTimestamp)
            }
            // A NULL or unconvertible tap timestamp throws instead of emitting a row.
            val _tmp_1: Instant? = DbConverters.toInstant(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
            } else {
              _tmpTapTimestamp = _tmp_1
            }
            // deepLink may be NULL in the table and is carried through to the entity as null.
            val _tmpDeepLink: String?
            if (_cursor.isNull(_cursorIndexOfDeepLink)) {
              _tmpDeepLink = null
            } else {
              _tmpDeepLink = _cursor.getString(_cursorIndexOfDeepLink)
            }
            _result = NotificationTapFactEntity(_tmpId,_tmpNotificationId,_tmpTapTimestamp,_tmpDeepLink)
          } else {
            _result = null
          }
          return _result
        } finally {
          // As with delivered facts, only the cursor is closed here; the statement stays alive for
          // re-queries until finalize releases it.
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }
}
