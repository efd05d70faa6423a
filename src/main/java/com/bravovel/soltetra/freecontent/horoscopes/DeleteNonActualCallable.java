/*
 * Runs the shared statement that deletes non-actual horoscopes. The delete happens inside one
 * transaction, using the statement borrowed from the DAO, which is handed back after the
 * transaction ends.
 */
package com.bravovel.soltetra.freecontent.horoscopes;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteNonActualCallable implements Callable<Unit> {
  public final HoroscopeDao_Impl dao;

  public DeleteNonActualCallable(final HoroscopeDao_Impl dao) {
    this.dao = dao;
  }

  @Override
  @NonNull
  public Unit call() throws Exception {
    // The statement comes from the DAO's shared pool. The outer finally must return it through
    // release, even when the delete or the transaction throws.
    final SupportSQLiteStatement _stmt = dao.__preparedStmtOfDeleteNonActual.acquire();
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
      dao.__preparedStmtOfDeleteNonActual.release(_stmt);
    }
  }
}
