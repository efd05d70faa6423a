/*
 * Deletes rows matching one promo code inside a transaction, using the DAO's shared delete
 * statement. The statement is acquired and bound before the transaction opens. It is released in
 * the outer finally, so it goes back to the DAO even if the delete throws. endTransaction rolls
 * back unless setTransactionSuccessful was reached.
 */
package com.bravovel.soltetra.promocode;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class RemovePromoCodeCallable implements Callable<Unit> {
  public final PromoCodeDao_Impl dao;

  public final String promoCode;

  public RemovePromoCodeCallable(final PromoCodeDao_Impl dao, final String promoCode) {
    this.dao = dao;
    this.promoCode = promoCode;
  }

  @Override
  @NonNull
  public final Unit call() throws Exception {
    final SupportSQLiteStatement _stmt = dao.__preparedStmtOfRemovePromoCode.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, promoCode);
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
      dao.__preparedStmtOfRemovePromoCode.release(_stmt);
    }
  }
}
