/*
 * Supplies the insert SQL and binds a PromoCodeEntity into it for PromoCodeDao_Impl.savePromoCode.
 */
package com.bravovel.soltetra.promocode;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PromoCodeEntityInsertionAdapter extends EntityInsertionAdapter<PromoCodeEntity> {
  public PromoCodeEntityInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public final String createQuery() {
    // OR IGNORE drops a row that breaks a key or uniqueness constraint instead of failing the
    // whole save.
    return "INSERT OR IGNORE INTO `PromoCodeEntity` (`promoCode`) VALUES (?)";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final PromoCodeEntity entity) {
    // Index 1 fills the only placeholder in the insert query.
    statement.bindString(1, entity.getPromoCode());
  }
}
