/*
 * Query body for the promo-code flow. Each call runs the statement against the DAO's database and
 * maps the first row's promoCode column into a PromoCodeEntity, returning null when there are no
 * rows. The cursor is closed on every path. The statement is released only at finalize, so it
 * stays usable each time the flow reruns call.
 */
package com.bravovel.soltetra.promocode;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class ObserveUnSyncedPromoCodeCallable implements Callable<PromoCodeEntity> {
  public final PromoCodeDao_Impl dao;

  public final RoomSQLiteQuery statement;

  public ObserveUnSyncedPromoCodeCallable(final PromoCodeDao_Impl dao, final RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public final PromoCodeEntity call() throws Exception {
    final Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
    try {
      // Throws if the result has no promoCode column, instead of reading from index -1.
      final int _cursorIndexOfPromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promoCode");
      final PromoCodeEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpPromoCode;
        _tmpPromoCode = _cursor.getString(_cursorIndexOfPromoCode);
        _result = new PromoCodeEntity(_tmpPromoCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final void finalize() {
    statement.release();
  }
}
