/*
 * Applies a list of ServerHoroscope updates through the DAO's update adapter in one transaction,
 * so either every update is kept or none is.
 */
package com.bravovel.soltetra.freecontent.horoscopes;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateHoroscopesCallable implements Callable<Unit> {
  public final HoroscopeDao_Impl dao;

  public final List horoscopes;

  public UpdateHoroscopesCallable(final HoroscopeDao_Impl dao, final List horoscopes) {
    this.dao = dao;
    this.horoscopes = horoscopes;
  }

  @Override
  @NonNull
  public Unit call() throws Exception {
    dao.__db.beginTransaction();
    try {
      // The update statement is bound and run once per element. Elements whose id has no stored
      // row change nothing.
      dao.__updateAdapterOfServerHoroscopeAsHoroscopeEntity.handleMultiple(horoscopes);
      dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
