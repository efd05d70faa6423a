/*
 * Implements the banner DAO on top of Room. Each suspend method wraps its SQL work in a Callable
 * and passes it to CoroutinesRoom.execute. The two observe methods pass a query Callable to
 * CoroutinesRoom.createFlow, which re-runs it whenever the BannerEntity table changes. The
 * constructor builds one insertion adapter and four shared UPDATE/DELETE statement holders, all
 * bound to the same database, and the Callables in this package reach them through the public
 * fields. Write paths acquire a shared statement, bind it, run it in a transaction and release it.
 * Read paths only select rows whose type is HINT_QUESTION.
 */
package com.bravovel.soltetra.banner;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravovel.soltetra.room.DbConverters;
import com.bravovel.soltetra.room.SoltetraDatabase;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class BannerDao_Impl extends BannerDao {
  /**
   * The helper Callables open their transactions and compile or query their statements on this
   * database.
   */
  public final RoomDatabase __db;

  public final BannerEntityInsertionAdapter __insertionAdapterOfBannerEntity;

  public final ShowBannerStatement __preparedStmtOfShowBanner;

  public final MarkShowedBannerSyncedStatement __preparedStmtOfMarkShowedBannerSynced;

  public final DeleteAllBannersStatement __preparedStmtOfDeleteAllBanners;

  public final HideBannerStatement __preparedStmtOfHideBanner;

  /**
   * The statement holders are created once per DAO, so their compiled statements are reused across
   * calls through acquire and release.
   */
  public BannerDao_Impl(@NonNull final SoltetraDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBannerEntity = new BannerEntityInsertionAdapter(__db);
    this.__preparedStmtOfShowBanner = new ShowBannerStatement(__db);
    this.__preparedStmtOfMarkShowedBannerSynced = new MarkShowedBannerSyncedStatement(__db);
    this.__preparedStmtOfDeleteAllBanners = new DeleteAllBannersStatement(__db);
    this.__preparedStmtOfHideBanner = new HideBannerStatement(__db);
  }

  @Override
  public final Object saveBanners(
      final List<BannerEntity> banners, final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the Callable in a transaction context.
    return CoroutinesRoom.execute(__db, true, new SaveBannersCallable(this, banners), $completion);
  }

  @Override
  public final Object deleteBanners(final Set<Long> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new DeleteBannersCallable(this, ids), $completion);
  }

  @Override
  public final Object showBanner(final long id,
      final Instant showDate, final Continuation<? super Unit> $completion) {
    // Parameter 1 is the converted showDate and parameter 2 is the id, matching 'SET showDate = ?
    // WHERE id = ?'. A null conversion result binds SQL NULL, which clears the show date.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfShowBanner.acquire();
        int _argIndex = 1;
        final Long _tmp = DbConverters.fromInstant(showDate);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        // The outer finally hands the statement back to its holder even when the update or the
        // transaction throws. The inner finally ends the transaction, which rolls back unless
        // setTransactionSuccessful was reached.
        try {
          __db.beginTransaction();
          try {
            // An unknown id matches no rows and is not an error; nothing is updated.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfShowBanner.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public final Object markShowedBannerSynced(
      final long id, final Instant syncDate, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new MarkShowedBannerSyncedCallable(this, syncDate, id), $completion);
  }

  @Override
  public final Object deleteAllBanners(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new DeleteAllBannersCallable(this), $completion);
  }

  @Override
  public final Object getAllBanners(final Continuation<? super List<BannerEntity>> $completion) {
    // Other banner types are excluded, but hidden rows are still returned, unlike observeBanner.
    final String _sql = "SELECT * FROM BannerEntity WHERE type = 'HINT_QUESTION'";
    // The query takes no bind arguments. GetAllBannersCallable returns it to Room's pool after its
    // single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal goes to execute so that cancelling the coroutine can cancel the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new GetAllBannersCallable(this, _statement), $completion);
  }

  @Override
  public final Flow observeBanner() {
    // Only visible HINT_QUESTION banners are selected: a row drops out of the emitted list once
    // hideBanner writes a non-null hideDate.
    final String _sql = "SELECT * FROM BannerEntity WHERE type = 'HINT_QUESTION' AND hideDate IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names the tables whose invalidation re-runs the Callable and emits a new
    // list. The query stays acquired across runs and is released in the Callable's finalize.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"BannerEntity"}, new ObserveBannerCallable(this, _statement));
  }

  @Override
  public final Object hideBanner(final long id,
      final Instant hideDate, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfHideBanner.acquire();
        int _argIndex = 1;
        // The bind order is the same as in showBanner. A null conversion result stores NULL, which
        // makes the row match observeBanner's 'hideDate IS NULL' filter again.
        final Long _tmp = DbConverters.fromInstant(hideDate);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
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
          __preparedStmtOfHideBanner.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public final Flow observerUnSyncedShowedBanners(
      ) {
    // At most one row is emitted: the most recently shown HINT_QUESTION banner that is not yet
    // synced. For example, unsynced rows with stored showDate 100 and 200 yield the 200 row. After
    // markShowedBannerSynced on that row, the flow re-emits with the 100 row.
    final String _sql = "SELECT id, showDate FROM BannerEntity WHERE type = 'HINT_QUESTION' AND showDate NOT NULL AND syncDate IS NULL ORDER BY showDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"BannerEntity"}, new ObserveUnSyncedShowedBannersCallable(this, _statement));
  }
}
