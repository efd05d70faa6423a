/*
 * Writes a new syncDate for one horoscope id through the DAO's shared statement inside a
 * transaction, returning the statement to the pool afterwards.
 */
package com.bravovel.soltetra.freecontent.horoscopes;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravovel.soltetra.room.DbConverters;

import java.time.Instant;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class MarkSyncedCallable implements Callable<Unit> {
  public final HoroscopeDao_Impl dao;

  public final long id;

  public final Instant syncDate;

  public MarkSyncedCallable(final HoroscopeDao_Impl dao, final Instant syncDate, final long id) {
    this.dao = dao;
    this.syncDate = syncDate;
    this.id = id;
  }

  @Override
  @NonNull
  public Unit call() throws Exception {
    final SupportSQLiteStatement _stmt = dao.__preparedStmtOfMarkSynced.acquire();
    int _argIndex = 1;
    // A null from the converter binds NULL. Example: a row with stored localReadDate 1000 and
    // syncDate 900 is pending. Marking it with 1000 makes 1000 > 1000 false, so findUnSynced drops
    // it.
    final Long _tmp = DbConverters.fromInstant(syncDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }

    // Parameter 2 is the WHERE id, matching the order in MarkSyncedStatement.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      dao.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        dao.__db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        dao.__db.endTransaction();
      }
    } finally {
      // The release sits in the outer finally, so the shared statement goes back to the pool even
      // if the update throws.
      dao.__preparedStmtOfMarkSynced.release(_stmt);
    }
  }
}
