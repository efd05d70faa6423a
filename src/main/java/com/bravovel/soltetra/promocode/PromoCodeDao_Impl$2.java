package com.bravovel.soltetra.promocode;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PromoCodeDao_Impl$2 extends SharedSQLiteStatement {
  public PromoCodeDao_Impl$2(RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public final String createQuery() {
    // No matching row is not an error; the update simply affects zero rows.
    final String _query = "DELETE FROM PromoCodeEntity WHERE promoCode=?";
    return _query;
  }
}
