/*
 * Binds a ServerHoroscope to the ten-column insert used by the DAO's insert path. isActual and
 * localReadDate are not listed, so new rows take whatever the table defines for them.
 */
package com.bravovel.soltetra.freecontent.horoscopes;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravovel.soltetra.room.DbConverters;

public final class ServerHoroscopeInsertionAdapter extends EntityInsertionAdapter<ServerHoroscope> {
  public ServerHoroscopeInsertionAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public final String createQuery() {
    // With OR IGNORE, a row that would break a table constraint is skipped silently, and the
    // stored row keeps its values, including its local columns.
    return "INSERT OR IGNORE INTO `HoroscopeEntity` (`id`,`period`,`contentDate`,`header`,`footer`,`text`,`colorOfDay`,`numberOfDay`,`isRead`,`syncDate`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final ServerHoroscope entity) {
    // Parameter positions follow the column list: 1 is id and 10 is syncDate.
    statement.bindLong(1, entity.getId());
    // The period is stored as the enum constant's name, which the read path turns back into the
    // enum with Period.valueOf.
    final String _tmp = entity.getPeriod() != null ? entity.getPeriod().name() : null;
    if (_tmp == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, _tmp);
    }

    final String _tmp_1 = DbConverters.fromLocalDate(entity.getContentDate());
    if (_tmp_1 == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, _tmp_1);
    }

    statement.bindString(4, entity.getHeader());

    statement.bindString(5, entity.getFooter());

    statement.bindString(6, entity.getText());

    // Optional columns bind NULL when the value is absent.
    if (entity.getColorOfDay() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getColorOfDay());
    }

    if (entity.getNumberOfDay() == null) {
      statement.bindNull(8);
    } else {
      statement.bindLong(8, entity.getNumberOfDay());
    }

    // The boolean is stored as 1 or 0. Readers treat any non-zero value as true.
    final int _tmp_2 = entity.isRead() ? 1 : 0;
    statement.bindLong(9, _tmp_2);

    // The sync time goes through the same converter that the read path reverses with toInstant.
    final Long _tmp_3 = DbConverters.fromInstant(entity.getSyncDate());
    if (_tmp_3 == null) {
      statement.bindNull(10);
    } else {
      statement.bindLong(10, _tmp_3);
    }

  }
}
