/*
 * Implements the horoscope DAO on a Room database. Writes wrap a shared statement or adapter in a
 * Callable that CoroutinesRoom.execute runs in a transaction. One-shot reads run as suspend calls,
 * while observed reads become flows that re-run whenever HoroscopeEntity changes, and two
 * operations run the inherited logic under withTransaction. Adapters and statements are built once
 * in the constructor and reached by the separate callable classes through the public fields. Each
 * row pairs server fields with local isActual and localReadDate. Together the queries decide which
 * rows are shown, which reads still need syncing, and which rows may be deleted.
 */
package com.bravovel.soltetra.freecontent.horoscopes;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravovel.soltetra.room.DbConverters;
import com.bravovel.soltetra.room.SoltetraDatabase;

import java.time.Instant;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HoroscopeDao_Impl extends HoroscopeDao {
  // The single database used by every callable for queries and transactions.
  public final RoomDatabase __db;

  // Both adapters are created once per DAO and reused by every insert or update call.
  public final ServerHoroscopeInsertionAdapter __insertionAdapterOfServerHoroscopeAsHoroscopeEntity;

  public final ServerHoroscopeUpdateAdapter __updateAdapterOfServerHoroscopeAsHoroscopeEntity;

  // Shared statements are acquired and released per call, so one compiled statement is reused
  // across calls.
  public final DeleteNonActualStatement __preparedStmtOfDeleteNonActual;

  public final MarkSyncedStatement __preparedStmtOfMarkSynced;

  public final MarkConsumedStatement __preparedStmtOfMarkConsumed;

  public final InternalRemoveAllStatement __preparedStmtOfInternalRemoveAllHoroscopes;

  public HoroscopeDao_Impl(@NonNull final SoltetraDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServerHoroscopeAsHoroscopeEntity = new ServerHoroscopeInsertionAdapter(__db);
    this.__updateAdapterOfServerHoroscopeAsHoroscopeEntity = new ServerHoroscopeUpdateAdapter(__db);
    this.__preparedStmtOfDeleteNonActual = new DeleteNonActualStatement(__db);
    this.__preparedStmtOfMarkSynced = new MarkSyncedStatement(__db);
    this.__preparedStmtOfMarkConsumed = new MarkConsumedStatement(__db);
    this.__preparedStmtOfInternalRemoveAllHoroscopes = new InternalRemoveAllStatement(__db);
  }

  @Override
  public final Object insertHoroscopes(
      final List<ServerHoroscope> horoscopes, final Continuation<? super Unit> $completion) {
    // The true flag marks the work as transactional for Room. The callable still opens its own
    // transaction around the insert.
    return CoroutinesRoom.execute(__db, true, new InsertHoroscopesCallable(this, horoscopes), $completion);
  }

  @Override
  public final Object updateHoroscopes(
      final List<ServerHoroscope> horoscopes, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new UpdateHoroscopesCallable(this, horoscopes), $completion);
  }

  @Override
  public final Object deleteNonActual(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new DeleteNonActualCallable(this), $completion);
  }

  @Override
  public final Object markSynced(final long id,
      final Instant syncDate, final Continuation<? super Unit> $completion) {
    // MarkSyncedCallable takes syncDate before id, the reverse of this method's parameter order.
    return CoroutinesRoom.execute(__db, true, new MarkSyncedCallable(this, syncDate, id), $completion);
  }

  @Override
  public final Object markConsumed(final long id, final Instant readDate,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Parameter 1 is localReadDate and parameter 2 the id, matching MarkConsumedStatement. A
        // null from the converter binds NULL and clears the row's read date. Setting a date later
        // than syncDate makes findUnSynced return the row and observeUnreadCount stop counting it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkConsumed.acquire();
        int _argIndex = 1;
        final Long _tmp = DbConverters.fromInstant(readDate);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        // Binding happens before the transaction begins. The outer finally returns the statement
        // to the pool even if the update fails.
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkConsumed.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public final Object internalRemoveAllHoroscopes(
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Removes every row, including actual ones and reads not yet synced.
        final SupportSQLiteStatement _stmt = __preparedStmtOfInternalRemoveAllHoroscopes.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfInternalRemoveAllHoroscopes.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public final Object deleteAllData(final Continuation<? super Unit> $completion) {
    // Runs the inherited deleteAllData inside withTransaction, so all the writes it makes commit
    // together or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return HoroscopeDao_Impl.super.deleteAllData(__cont);
    }, $completion);
  }

  @Override
  public final Object setActualHoroscopes(final List<ServerHoroscope> serverHoroscopes,
      final Continuation<? super Unit> $completion) {
    // The inherited setActualHoroscopes runs as one transaction, so observers never see a partial
    // change.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return HoroscopeDao_Impl.super.setActualHoroscopes(serverHoroscopes, __cont);
    }, $completion);
  }

  @Override
  public final Object markAsActual(final Set<Long> horoscopeIds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new MarkAsActualCallable(this, horoscopeIds), $completion);
  }

  @Override
  public final Object findLastActual(
      final Continuation<? super HoroscopeEntity> $completion) {
    // Rows are ordered by id descending, so this yields the actual horoscope with the largest id.
    // It yields null when no row is actual.
    final String _sql = "SELECT * FROM HoroscopeEntity WHERE isActual ORDER BY id DESC LIMIT 1";
    // The query has no bind arguments, hence the count of zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room cancel the running query if the awaiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new FindLastActualCallable(this, _statement), $completion);
  }

  @Override
  public final Flow<HoroscopeEntity> findUnSynced(
      ) {
    // A NULL localReadDate makes the comparison unknown, so rows never read locally are excluded.
    // The flow emits one entity, the oldest pending read, or null.
    final String _sql = "SELECT * FROM HoroscopeEntity WHERE localReadDate > syncDate ORDER BY localReadDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells Room which table's changes re-run the callable.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"HoroscopeEntity"}, new FindUnSyncedCallable(this, _statement));
  }

  @Override
  public final Flow<List<HoroscopeEntity>> observeActual(
      ) {
    // Actual rows are emitted in ascending id order, so the list is stable between emissions.
    final String _sql = "SELECT * FROM HoroscopeEntity WHERE isActual ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"HoroscopeEntity"}, new ObserveActualCallable(this, _statement));
  }

  @Override
  public final Flow<Integer> observeUnreadCount() {
    // Counts rows that the server has not marked read and that have no local read date.
    final String _sql = "SELECT COUNT(*) FROM HoroscopeEntity WHERE NOT isRead AND localReadDate IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"HoroscopeEntity"}, new ObserveUnreadCountCallable(this, _statement));
  }
}
