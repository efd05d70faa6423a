/*
 * Records the sync date for one banner: it binds the DAO's shared 'SET syncDate = ? WHERE id = ?'
 * statement and runs it in a transaction. The constructor captures the arguments of
 * markShowedBannerSynced.
 */
package com.bravovel.soltetra.banner;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravovel.soltetra.room.DbConverters;

import java.time.Instant;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class MarkShowedBannerSyncedCallable implements Callable<Unit> {
  public final long $id;

  public final Instant $syncDate;

  public final BannerDao_Impl dao;

  public MarkShowedBannerSyncedCallable(BannerDao_Impl bannerDao_Impl, Instant instant, long id) {
    this.dao = bannerDao_Impl;
    this.$syncDate = instant;
    this.$id = id;
  }

  @Override // java.util.concurrent.Callable
  @NonNull
  public Unit call() throws Exception {
    BannerDao_Impl bannerDao_Impl = this.dao;
    SharedSQLiteStatement sharedSQLiteStatement = bannerDao_Impl.__preparedStmtOfMarkShowedBannerSynced;
    RoomDatabase roomDatabase = bannerDao_Impl.__db;
    SupportSQLiteStatement stmt = sharedSQLiteStatement.acquire();
    // A null conversion result binds NULL, so the row still matches the unsynced-banner query.
    Long syncMillis = DbConverters.fromInstant(this.$syncDate);
    if (syncMillis == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, syncMillis.longValue());
    }
    // Once a non-null syncDate is written, the row no longer matches the 'syncDate IS NULL' filter
    // of observerUnSyncedShowedBanners. That flow then moves on to the next unsynced banner or
    // emits null.
    stmt.bindLong(2, this.$id);
    // The release in the outer finally runs after endTransaction, so the statement is handed back
    // on every path through the transaction.
    try {
      roomDatabase.beginTransaction();
      try {
        stmt.executeUpdateDelete();
        roomDatabase.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        roomDatabase.endTransaction();
      }
    } finally {
      sharedSQLiteStatement.release(stmt);
    }
  }
}
