/*
 * Sets the isActual flag on every row from a set of ids, using one UPDATE with a placeholder per
 * id, run inside a transaction.
 */
package com.bravovel.soltetra.freecontent.horoscopes;

import androidx.annotation.NonNull;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class MarkAsActualCallable implements Callable<Unit> {
  public final HoroscopeDao_Impl dao;

  public final Set horoscopeIds;

  public MarkAsActualCallable(final HoroscopeDao_Impl dao, final Set horoscopeIds) {
    this.dao = dao;
    this.horoscopeIds = horoscopeIds;
  }

  @Override
  @NonNull
  public Unit call() throws Exception {
    // Updates every row: isActual becomes true for the given ids and false for all others.
    final StringBuilder _builder = new StringBuilder();
    _builder.append("UPDATE HoroscopeEntity SET isActual = (id IN (");
    final int _inputSize = horoscopeIds.size();
    // Example: ids {3, 7} give "UPDATE HoroscopeEntity SET isActual = (id IN (?,?)) " with 3 and 7
    // bound in iteration order, and a row with id 5 gets 0. An empty set gives "IN ()", which
    // SQLite evaluates as false, so every row is cleared.
    StringUtil.appendPlaceholders(_builder, _inputSize);
    _builder.append(")) ");
    final String _sql = _builder.toString();
    // The statement is compiled for each call because the number of placeholders depends on the
    // size of the set.
    final SupportSQLiteStatement _stmt = dao.__db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : (Set<Long>) horoscopeIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    dao.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
