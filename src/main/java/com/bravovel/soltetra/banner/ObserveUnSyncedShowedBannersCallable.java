/*
 * Reads the single newest HINT_QUESTION banner that was shown but not yet synced, for the flow
 * from observerUnSyncedShowedBanners. It returns that row as a ShowBanner, or null when no row
 * matches. The query object lives across re-runs and is released in finalize.
 */
package com.bravovel.soltetra.banner;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.bravovel.soltetra.room.DbConverters;

import java.time.Instant;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ObserveUnSyncedShowedBannersCallable implements Callable<ShowBanner> {
  public final RoomSQLiteQuery _statement;

  public final BannerDao_Impl dao;

  public ObserveUnSyncedShowedBannersCallable(BannerDao_Impl bannerDao_Impl,
      RoomSQLiteQuery roomSQLiteQuery) {
    this.dao = bannerDao_Impl;
    this._statement = roomSQLiteQuery;
  }

  @Override // java.util.concurrent.Callable
  @NonNull
  public ShowBanner call() throws Exception {
    ShowBanner showBanner;
    Cursor cursor = DBUtil.query(this.dao.__db, this._statement, false, null);
    try {
      // moveToFirst is false on an empty result, for example once every shown banner has a
      // syncDate, and the flow then emits null.
      if (cursor.moveToFirst()) {
        // Columns are read by position, 0 for id and 1 for showDate, matching the explicit SELECT
        // list. Reordering that list means changing these indices.
        long id = cursor.getLong(0);
        Instant instant = DbConverters.toInstant(cursor.isNull(1) ? null : cursor.getLong(1));
        // The query filters on showDate NOT NULL, so this throws only if the converter returns
        // null for a stored value.
        if (instant == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
        }
        showBanner = new ShowBanner(id, instant);
      } else {
        showBanner = null;
      }
      return showBanner;
    } finally {
      cursor.close();
    }
  }

  @Override
  public final void finalize() {
    this._statement.release();
  }
}
