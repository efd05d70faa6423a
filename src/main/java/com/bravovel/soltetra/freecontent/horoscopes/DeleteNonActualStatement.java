/*
 * Supplies the SQL for a reusable, parameterless statement that drops non-actual rows that have no
 * pending read to report.
 */
package com.bravovel.soltetra.freecontent.horoscopes;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteNonActualStatement extends SharedSQLiteStatement {
  public DeleteNonActualStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    // A non-actual row whose localReadDate is newer than syncDate survives, so reads that
    // findUnSynced would still return are not lost.
    final String _query = "DELETE FROM HoroscopeEntity WHERE NOT isActual AND (localReadDate IS NULL OR localReadDate <= syncDate)";
    return _query;
  }
}
