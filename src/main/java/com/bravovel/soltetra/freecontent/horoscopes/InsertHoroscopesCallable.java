/*
 * Inserts a list of ServerHoroscope rows through the DAO's insertion adapter in one transaction,
 * so the batch is kept completely or rolled back completely.
 */
package com.bravovel.soltetra.freecontent.horoscopes;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertHoroscopesCallable implements Callable<Unit> {
  public final HoroscopeDao_Impl dao;

  public final List horoscopes;

  public InsertHoroscopesCallable(final HoroscopeDao_Impl dao, final List horoscopes) {
    this.dao = dao;
    this.horoscopes = horoscopes;
  }

  @Override
  @NonNull
  public Unit call() throws Exception {
    dao.__db.beginTransaction();
    try {
      // Because the adapter uses INSERT OR IGNORE, a conflicting row is skipped and does not fail
      // the batch.
      dao.__insertionAdapterOfServerHoroscopeAsHoroscopeEntity.insert(horoscopes);
      dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
