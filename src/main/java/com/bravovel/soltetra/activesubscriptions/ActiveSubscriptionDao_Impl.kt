/*
 * Room-backed implementation of ActiveSubscriptionDao that keeps one ActiveSubscriptionEntity row
 * per id, with the status stored as enum name text and the description as nullable text. Writes go
 * through insert, an upsert through a shared insertion adapter, and remove, a delete whose IN list
 * is built per call; each wraps its work in a database transaction. getAllActiveSubscriptions
 * reads the table once, while observeActiveSubscriptions returns a Flow that reruns the same query
 * whenever the table is written. Both read paths map rows back through
 * ActiveSubscriptionDbConverters. saveActiveSubscription delegates to the base class inside
 * withTransaction.
 */
package com.bravovel.soltetra.activesubscriptions

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.bravovel.soltetra.room.SoltetraDatabase
import com.bravovel.soltetra.server.ActiveSubscription.RenewingStatus
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress("ktlint:standard:class-naming", "ClassName", "RedundantVisibilityModifier", "unused")
public class ActiveSubscriptionDao_Impl(
    __db: SoltetraDatabase,
) : ActiveSubscriptionDao() {
    /**
     * Every query, transaction and compiled statement below goes through this one handle.
     */
    private val __db: RoomDatabase

    /**
     * Built once in init and reused by every insert call, so its INSERT statement is shared across
     * calls.
     */
    private val __insertionAdapterOfActiveSubscriptionEntity: EntityInsertionAdapter<ActiveSubscriptionEntity>

    init {
        this.__db = __db
        this.__insertionAdapterOfActiveSubscriptionEntity =
            object : EntityInsertionAdapter<ActiveSubscriptionEntity>(__db) {
                // OR REPLACE makes insert an upsert keyed on id: an existing row with the same id
                // is replaced, and if one list holds the same id twice the later entry wins.
                override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `ActiveSubscriptionEntity` (`id`,`renewingStatus`,`storeDescription`) VALUES (?,?,?)"

                override fun bind(
                    statement: SupportSQLiteStatement,
                    entity: ActiveSubscriptionEntity,
                ) {
                    // Placeholders are 1-based and follow the column list order id,
                    // renewingStatus, storeDescription.
                    statement.bindString(1, entity.id)
                    // Stored as the enum name. On read, fromRenewingStatusStatus turns any name no
                    // longer in the enum into UNKNOWN.
                    statement.bindString(2, entity.renewingStatus.name)
                    // A null description must go through bindNull, since bindString takes a
                    // non-null String.
                    if (entity.storeDescription == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindString(3, entity.storeDescription)
                    }
                }
            }
    }

    public override suspend fun getAllActiveSubscriptions(): List<ActiveSubscriptionEntity> {
        val _sql: String = "SELECT * FROM ActiveSubscriptionEntity"
        // Takes zero bind arguments and comes from Room's statement pool, so it has to be returned
        // with release, which the finally below does.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // Handed to execute so that cancelling the calling coroutine can signal the query.
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        // Passing false runs the read without a wrapping transaction. The callable runs off the
        // calling thread.
        return CoroutinesRoom.execute(
            __db,
            false,
            _cancellationSignal,
            object : Callable<List<ActiveSubscriptionEntity>> {
                override fun call(): List<ActiveSubscriptionEntity> {
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        // Column positions are looked up once by name before the loop.
                        // getColumnIndexOrThrow throws if the result lacks a column.
                        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                        val _cursorIndexOfRenewingStatus: Int =
                            getColumnIndexOrThrow(_cursor, "renewingStatus")
                        val _cursorIndexOfStoreDescription: Int =
                            getColumnIndexOrThrow(_cursor, "storeDescription")
                        val _result: MutableList<ActiveSubscriptionEntity> =
                            ArrayList<ActiveSubscriptionEntity>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            val _item: ActiveSubscriptionEntity
                            val _tmpId: String
                            _tmpId = _cursor.getString(_cursorIndexOfId)
                            val _tmpRenewingStatus: RenewingStatus
                            _tmpRenewingStatus = ActiveSubscriptionDbConverters.fromRenewingStatusStatus(_cursor.getString(_cursorIndexOfRenewingStatus))
                            val _tmpStoreDescription: String?
                            if (_cursor.isNull(_cursorIndexOfStoreDescription)) {
                                _tmpStoreDescription = null
                            } else {
                                _tmpStoreDescription = _cursor.getString(_cursorIndexOfStoreDescription)
                            }
                            _item =
                                ActiveSubscriptionEntity(
                                    id = _tmpId,
                                    renewingStatus = _tmpRenewingStatus,
                                    storeDescription = _tmpStoreDescription,
                                )
                            _result.add(_item)
                        }
                        return _result
                    } finally {
                        // Runs even if mapping a row throws, so the cursor is closed and the
                        // pooled statement is returned either way.
                        _cursor.close()
                        _statement.release()
                    }
                }
            },
        )
    }

    public override suspend fun insert(subscription: List<ActiveSubscriptionEntity>) {
        // The callable opens its own transaction, so every row in the list commits together or
        // none do.
        return CoroutinesRoom.execute(
            __db,
            true,
            object : Callable<Unit> {
                public override fun call() {
                    __db.beginTransaction()
                    try {
                        // Binds and executes the shared INSERT once per entity. An empty list
                        // writes nothing.
                        __insertionAdapterOfActiveSubscriptionEntity.insert(subscription)
                        __db.setTransactionSuccessful()
                    } finally {
                        // If insert threw, setTransactionSuccessful was skipped, so ending here
                        // rolls back every row written in this call.
                        __db.endTransaction()
                    }
                }
            },
        )
    }

    public override fun observeActiveSubscriptions():
        Flow<List<ActiveSubscriptionEntity>> {
        val _sql: String = "SELECT * FROM ActiveSubscriptionEntity"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // Emits the result when collected and again each time Room sees a write to the
        // ActiveSubscriptionEntity table, such as from insert or remove.
        return CoroutinesRoom.createFlow(
            __db,
            false,
            arrayOf("ActiveSubscriptionEntity"),
            object : Callable<List<ActiveSubscriptionEntity>> {
                public override fun call(): List<ActiveSubscriptionEntity> {
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                        val _cursorIndexOfRenewingStatus: Int =
                            getColumnIndexOrThrow(_cursor, "renewingStatus")
                        val _cursorIndexOfStoreDescription: Int =
                            getColumnIndexOrThrow(_cursor, "storeDescription")
                        val _result: MutableList<ActiveSubscriptionEntity> =
                            ArrayList<ActiveSubscriptionEntity>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            val _item: ActiveSubscriptionEntity
                            val _tmpId: String
                            _tmpId = _cursor.getString(_cursorIndexOfId)
                            val _tmpRenewingStatus: RenewingStatus
                            _tmpRenewingStatus = ActiveSubscriptionDbConverters.fromRenewingStatusStatus(_cursor.getString(_cursorIndexOfRenewingStatus))
                            val _tmpStoreDescription: String?
                            if (_cursor.isNull(_cursorIndexOfStoreDescription)) {
                                _tmpStoreDescription = null
                            } else {
                                _tmpStoreDescription = _cursor.getString(_cursorIndexOfStoreDescription)
                            }
                            _item =
                                ActiveSubscriptionEntity(
                                    id = _tmpId,
                                    renewingStatus = _tmpRenewingStatus,
                                    storeDescription = _tmpStoreDescription,
                                )
                            _result.add(_item)
                        }
                        return _result
                    } finally {
                        // Only the cursor is closed, because the statement must survive for later
                        // emissions.
                        _cursor.close()
                    }
                }

                // The query is reused for every emission, so it is released only when the callable is collected.
                protected fun finalize() {
                    _statement.release()
                }
            },
        )
    }

    public override suspend fun remove(ids: Set<String>) {
        return CoroutinesRoom.execute(
            __db,
            true,
            object : Callable<Unit> {
                public override fun call() {
                    val _stringBuilder: StringBuilder = StringBuilder()
                    // Built per call because the number of placeholders depends on how many ids
                    // are passed.
                    _stringBuilder.append("DELETE FROM ActiveSubscriptionEntity WHERE id IN (")
                    val _inputSize: Int = ids.size
                    // For example, ids {"a","b","c"} give "DELETE FROM ActiveSubscriptionEntity
                    // WHERE id IN (?,?,?)", and the loop below binds a to 1, b to 2 and c to 3 in
                    // set iteration order.
                    appendPlaceholders(_stringBuilder, _inputSize)
                    _stringBuilder.append(")")
                    val _sql: String = _stringBuilder.toString()
                    // Compiled fresh on every call and before the transaction opens.
                    val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
                    var _argIndex: Int = 1
                    for (_item: String in ids) {
                        _stmt.bindString(_argIndex, _item)
                        _argIndex++
                    }
                    __db.beginTransaction()
                    try {
                        // Ids with no matching row are simply not deleted. The returned row count
                        // is discarded.
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                }
            },
        )
    }

    // Runs the base implementation inside a single database transaction.
    public override suspend fun saveActiveSubscription(newSubscriptions: ArrayList<ActiveSubscriptionEntity>) {
        // Any DAO calls made by the base join this transaction, and flow observers are notified
        // only after it commits.
        return __db.withTransaction {
            super@ActiveSubscriptionDao_Impl.saveActiveSubscription(newSubscriptions)
        }
    }
}
