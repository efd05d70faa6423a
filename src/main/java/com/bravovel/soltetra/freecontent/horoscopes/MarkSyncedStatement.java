/*
 * Supplies the parameterised UPDATE that records a row's sync time: parameter 1 is syncDate and
 * parameter 2 is the row id.
 */
package com.bravovel.soltetra.freecontent.horoscopes;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MarkSyncedStatement extends SharedSQLiteStatement {
  public MarkSyncedStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    final String _query = "UPDATE HoroscopeEntity SET syncDate = ? WHERE id = ?";
    return _query;
  }
}
