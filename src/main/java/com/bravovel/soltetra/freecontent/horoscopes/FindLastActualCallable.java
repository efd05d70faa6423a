/*
 * Reads at most one horoscope row from a one-shot query that the DAO prepares, and maps it to a
 * HoroscopeEntity, or to null when the query returns no rows. The server columns become a
 * ServerHoroscope, which is wrapped with the local isActual and localReadDate columns. The cursor
 * is closed and the query released at the end of call, so each instance serves exactly one call.
 */
package com.bravovel.soltetra.freecontent.horoscopes;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.bravovel.soltetra.room.DbConverters;
import com.bravovel.soltetra.server.Period;

import java.time.Instant;
import java.time.LocalDate;
import java.util.concurrent.Callable;

public final class FindLastActualCallable implements Callable<HoroscopeEntity> {
  public final HoroscopeDao_Impl dao;

  /**
   * Query built by the caller. It is released when call finishes, so neither this object nor the
   * query may be run again afterwards.
   */
  public final RoomSQLiteQuery statement;

  public FindLastActualCallable(final HoroscopeDao_Impl dao, final RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  @Nullable
  public HoroscopeEntity call() throws Exception {
    final Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
    try {
      // Each column position is looked up by name once, before any row is read. A missing column
      // throws IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfIsActual = CursorUtil.getColumnIndexOrThrow(_cursor, "isActual");
      final int _cursorIndexOfLocalReadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "localReadDate");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfContentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "contentDate");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _cursorIndexOfFooter = CursorUtil.getColumnIndexOrThrow(_cursor, "footer");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfColorOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "colorOfDay");
      final int _cursorIndexOfNumberOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfDay");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
      final HoroscopeEntity _result;
      // Only the first row is read. When the cursor is empty, the result is null rather than an
      // exception.
      if (_cursor.moveToFirst()) {
        final boolean _tmpIsActual;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActual);
        // Booleans are stored as integers, so any non-zero value reads as true, not only 1.
        _tmpIsActual = _tmp != 0;
        final Long _tmp_1;
        // NULL is tested first because getLong cannot report NULL. A missing read date becomes a
        // null Long before the conversion to Instant.
        if (_cursor.isNull(_cursorIndexOfLocalReadDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLocalReadDate);
        }
        final Instant _tmpLocalReadDate;
        _tmpLocalReadDate = DbConverters.toInstant(_tmp_1);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Period _tmpPeriod;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPeriod)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPeriod);
        }
        // Period is stored as the enum constant's name. A stored name with no matching constant
        // makes valueOf throw IllegalArgumentException.
        _tmpPeriod = _tmp_2 != null ? Period.valueOf(_tmp_2) : null;
        // Period, contentDate and syncDate are required. A NULL in any of them aborts the read
        // with IllegalStateException instead of producing a half-filled entity.
        if (_tmpPeriod == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.bravovel.soltetra.server.Period', but it was NULL.");
        }
        final LocalDate _tmpContentDate;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfContentDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfContentDate);
        }
        _tmpContentDate = DbConverters.toLocalDate(_tmp_3);
        if (_tmpContentDate == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
        }
        final String _tmpHeader;
        _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        final String _tmpFooter;
        _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final String _tmpColorOfDay;
        // colorOfDay and numberOfDay are optional and stay null on the entity when the column is
        // NULL.
        if (_cursor.isNull(_cursorIndexOfColorOfDay)) {
          _tmpColorOfDay = null;
        } else {
          _tmpColorOfDay = _cursor.getString(_cursorIndexOfColorOfDay);
        }
        final Integer _tmpNumberOfDay;
        if (_cursor.isNull(_cursorIndexOfNumberOfDay)) {
          _tmpNumberOfDay = null;
        } else {
          _tmpNumberOfDay = _cursor.getInt(_cursorIndexOfNumberOfDay);
        }
        final boolean _tmpIsRead;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRead);
        // isRead is the server's flag, kept apart from the local localReadDate column read
        // earlier.
        _tmpIsRead = _tmp_4 != 0;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfSyncDate);
        }
        final Instant _tmpSyncDate;
        _tmpSyncDate = DbConverters.toInstant(_tmp_5);
        if (_tmpSyncDate == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
        }
        // Only the server fields go into ServerHoroscope. isActual and localReadDate are attached
        // by the HoroscopeEntity wrapper.
        final ServerHoroscope _tmpHoroscope_1 = new ServerHoroscope(_tmpId,_tmpPeriod,_tmpContentDate,_tmpHeader,_tmpFooter,_tmpText,_tmpColorOfDay,_tmpNumberOfDay,_tmpIsRead,_tmpSyncDate);
        _result = new HoroscopeEntity(_tmpHoroscope_1,_tmpIsActual,_tmpLocalReadDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query both sit in finally, so a mapping exception
      // still frees them.
      _cursor.close();
      statement.release();
    }
  }
}
