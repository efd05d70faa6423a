/*
 * Holds the SQL that sets hideDate for one banner id. Parameter 1 is the date and parameter 2 the
 * id; the DAO's hideBanner binds them.
 */
package com.bravovel.soltetra.banner;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HideBannerStatement extends SharedSQLiteStatement {
  public HideBannerStatement(RoomDatabase roomDatabase) {
    super(roomDatabase);
  }

  @Override // androidx.room.SharedSQLiteStatement
  @NonNull
  public final String createQuery() {
    return "UPDATE BannerEntity SET hideDate = ? WHERE id = ?";
  }
}
