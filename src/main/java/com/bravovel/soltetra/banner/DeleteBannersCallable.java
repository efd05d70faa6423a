/*
 * Deletes the BannerEntity rows whose ids are in the given set. Each call builds an IN clause
 * sized to the set, binds the ids and runs the delete in a transaction.
 */
package com.bravovel.soltetra.banner;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteBannersCallable implements Callable<Unit> {
  public final Set<Long> $ids;

  public final BannerDao_Impl dao;

  public DeleteBannersCallable(BannerDao_Impl bannerDao_Impl, Set<Long> set) {
    this.dao = bannerDao_Impl;
    this.$ids = set;
  }

  @Override // java.util.concurrent.Callable
  @NonNull
  public Unit call() throws Exception {
    StringBuilder builder = new StringBuilder("DELETE FROM BannerEntity WHERE id IN (");
    Set<Long> set = this.$ids;
    // Appends one '?' per id, separated by commas. For three ids the SQL becomes 'DELETE FROM
    // BannerEntity WHERE id IN (?,?,?)'.
    StringUtil.appendPlaceholders(builder, set.size());
    builder.append(")");
    String sql = builder.toString();
    SupportSQLiteStatement statement = this.dao.__db.compileStatement(sql);
    // SQLite parameters are 1-based. Binding follows the set's iteration order, and each
    // placeholder gets exactly one id.
    int i = 1;
    for (Long l : set) {
      statement.bindLong(i, l.longValue());
      i++;
    }
    RoomDatabase roomDatabase = this.dao.__db;
    roomDatabase.beginTransaction();
    try {
      statement.executeUpdateDelete();
      roomDatabase.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      roomDatabase.endTransaction();
    }
  }
}
