/*
 * Maps the visible HINT_QUESTION banners to a list each time Room's flow from observeBanner
 * re-runs it after a BannerEntity change. Unlike the one-shot reader, one query object serves
 * every run. Each call therefore only closes its cursor, and the query goes back to Room's pool in
 * finalize, when the Callable is garbage-collected.
 */
package com.bravovel.soltetra.banner;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.bravovel.soltetra.room.DbConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ObserveBannerCallable implements Callable<List<BannerEntity>> {
  public final RoomSQLiteQuery _statement;

  public final BannerDao_Impl dao;

  public ObserveBannerCallable(BannerDao_Impl bannerDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
    this.dao = bannerDao_Impl;
    this._statement = roomSQLiteQuery;
  }

  @Override // java.util.concurrent.Callable
  @NonNull
  public List<BannerEntity> call() throws Exception {
    // Re-executes the same query on every invalidation; it has no arguments, so nothing is
    // rebound.
    Cursor cursor = DBUtil.query(this.dao.__db, this._statement, false, null);
    try {
      // Looking up indices by name on each run keeps the mapping independent of the column order
      // of SELECT *. A missing column throws.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
      int firstTextLineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstTextLine");
      int secondTextLineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "secondTextLine");
      int showDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showDate");
      int syncDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
      int hideDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hideDate");
      ArrayList arrayList = new ArrayList(cursor.getCount());
      while (cursor.moveToNext()) {
        long id = cursor.getLong(idIndex);
        String typeName = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
        com.bravovel.soltetra.server.Banner.BannerType type = typeName != null ? com.bravovel.soltetra.server.Banner.BannerType.valueOf(typeName) : null;
        // A row with a NULL type throws, and the exception reaches the flow's collector instead of
        // the row being skipped.
        if (type == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.bravovel.soltetra.server.Banner.BannerType', but it was NULL.");
        }
        // isNull guards each nullable column, because getLong on a NULL column gives 0 rather than
        // no date. Absent text lines stay null.
        arrayList.add(new BannerEntity(id, type, cursor.isNull(firstTextLineIndex) ? null : cursor.getString(firstTextLineIndex), cursor.isNull(secondTextLineIndex) ? null : cursor.getString(secondTextLineIndex), DbConverters.toInstant(cursor.isNull(showDateIndex) ? null : Long.valueOf(cursor.getLong(showDateIndex))), DbConverters.toInstant(cursor.isNull(syncDateIndex) ? null : Long.valueOf(cursor.getLong(syncDateIndex))), DbConverters.toInstant(cursor.isNull(hideDateIndex) ? null : Long.valueOf(cursor.getLong(hideDateIndex)))));
      }
      return arrayList;
    } finally {
      // Only the cursor is closed here, because the next re-run still needs the query.
      cursor.close();
    }
  }

  @Override
  public final void finalize() {
    // Returns the query to Room's pool once nothing holds this Callable any more.
    this._statement.release();
  }
}
