/*
 * Holds the reusable promo-code delete statement; PromoCodeDao_Impl owns one instance, and
 * RemovePromoCodeCallable binds the code to its single placeholder.
 */
package com.bravovel.soltetra.promocode;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RemovePromoCodeStatement extends SharedSQLiteStatement {
  public RemovePromoCodeStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public final String createQuery() {
    final String _query = "DELETE FROM PromoCodeEntity WHERE promoCode=?";
    return _query;
  }
}
