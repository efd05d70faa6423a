package com.bravovel.soltetra.freecontent.horoscopes;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Emits the unread count again on every HoroscopeEntity change.
 */
public final class ObserveUnreadCountCallable implements Callable<Integer> {
  public final HoroscopeDao_Impl dao;

  public final RoomSQLiteQuery statement;

  public ObserveUnreadCountCallable(final HoroscopeDao_Impl dao, final RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  @NonNull
  public Integer call() throws Exception {
    final Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
    try {
      final Integer _result;
      // COUNT(*) always yields one row. The 0 branch only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected void finalize() {
    statement.release();
  }
}
