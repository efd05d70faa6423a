/*
 * Runs the one-shot query for all HINT_QUESTION banners behind getAllBanners and maps each cursor
 * row to a BannerEntity. The query object is used once, so it is released back to Room's pool
 * together with the cursor when the call ends.
 */
package com.bravovel.soltetra.banner;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.bravovel.soltetra.room.DbConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GetAllBannersCallable implements Callable<List<BannerEntity>> {
  public final RoomSQLiteQuery _statement;

  public final BannerDao_Impl dao;

  public GetAllBannersCallable(BannerDao_Impl bannerDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
    this.dao = bannerDao_Impl;
    this._statement = roomSQLiteQuery;
  }

  @Override // java.util.concurrent.Callable
  @NonNull
  public List<BannerEntity> call() throws Exception {
    RoomDatabase roomDatabase = this.dao.__db;
    RoomSQLiteQuery roomSQLiteQuery = this._statement;
    // The false flag reads the cursor directly instead of copying it into memory first.
    Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
    try {
      // Column indices are looked up by name once, before the loop, so the mapping does not depend
      // on the column order of SELECT *. A missing column throws here.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
      int firstTextLineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstTextLine");
      int secondTextLineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "secondTextLine");
      int showDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showDate");
      int syncDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
      int hideDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hideDate");
      // The list is sized from the row count, and an empty result gives an empty list, not null.
      ArrayList arrayList = new ArrayList(cursor.getCount());
      while (cursor.moveToNext()) {
        long id = cursor.getLong(idIndex);
        String typeName = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
        // valueOf throws IllegalArgumentException for a stored name that has no matching constant.
        com.bravovel.soltetra.server.Banner.BannerType type = typeName != null ? com.bravovel.soltetra.server.Banner.BannerType.valueOf(typeName) : null;
        // A NULL type column fails the whole read instead of returning a partial list.
        if (type == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.bravovel.soltetra.server.Banner.BannerType', but it was NULL.");
        }
        // Each nullable column is checked with isNull first, because getLong on a NULL column
        // returns 0 rather than no value. The three date longs then go through
        // DbConverters.toInstant.
        arrayList.add(new BannerEntity(id, type, cursor.isNull(firstTextLineIndex) ? null : cursor.getString(firstTextLineIndex), cursor.isNull(secondTextLineIndex) ? null : cursor.getString(secondTextLineIndex), DbConverters.toInstant(cursor.isNull(showDateIndex) ? null : Long.valueOf(cursor.getLong(showDateIndex))), DbConverters.toInstant(cursor.isNull(syncDateIndex) ? null : Long.valueOf(cursor.getLong(syncDateIndex))), DbConverters.toInstant(cursor.isNull(hideDateIndex) ? null : Long.valueOf(cursor.getLong(hideDateIndex)))));
      }
      return arrayList;
    } finally {
      // Runs on success and on any exception, so the query is back in the pool and this Callable
      // must not be called again.
      cursor.close();
      roomSQLiteQuery.release();
    }
  }
}
