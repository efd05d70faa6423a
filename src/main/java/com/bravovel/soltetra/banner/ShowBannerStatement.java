/*
 * Holds the SQL that writes showDate for one banner id. Parameter 1 is the date and parameter 2
 * the id; the DAO's showBanner binds them.
 */
package com.bravovel.soltetra.banner;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShowBannerStatement extends SharedSQLiteStatement {
  public ShowBannerStatement(RoomDatabase roomDatabase) {
    super(roomDatabase);
  }

  @Override // androidx.room.SharedSQLiteStatement
  @NonNull
  public final String createQuery() {
    return "UPDATE BannerEntity SET showDate = ? WHERE id = ?";
  }
}
