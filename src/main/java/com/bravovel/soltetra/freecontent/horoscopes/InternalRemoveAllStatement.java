/*
 * Supplies the parameterless SQL for a shared statement that deletes every HoroscopeEntity row.
 * The DAO runs it from internalRemoveAllHoroscopes.
 */
package com.bravovel.soltetra.freecontent.horoscopes;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class InternalRemoveAllStatement extends SharedSQLiteStatement {
  public InternalRemoveAllStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    final String _query = "DELETE FROM HoroscopeEntity";
    return _query;
  }
}
