/*
 * Supplies SQL that sets one row's localReadDate: parameter 1 is the date and parameter 2 the id,
 * as the DAO's markConsumed binds them.
 */
package com.bravovel.soltetra.freecontent.horoscopes;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MarkConsumedStatement extends SharedSQLiteStatement {
  public MarkConsumedStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    final String _query = "UPDATE HoroscopeEntity SET localReadDate = ? WHERE id = ?";
    return _query;
  }
}
