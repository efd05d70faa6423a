/*
 * Binds a ServerHoroscope to an UPDATE that rewrites the server fields of the row with the same
 * id. isActual and localReadDate are not in the SET list, so an update keeps the row's local
 * state.
 */
package com.bravovel.soltetra.freecontent.horoscopes;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravovel.soltetra.room.DbConverters;

public final class ServerHoroscopeUpdateAdapter extends EntityDeletionOrUpdateAdapter<ServerHoroscope> {
  public ServerHoroscopeUpdateAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public final String createQuery() {
    // With OR IGNORE, an update that would break a constraint is skipped. An id with no stored row
    // changes nothing.
    return "UPDATE OR IGNORE `HoroscopeEntity` SET `id` = ?,`period` = ?,`contentDate` = ?,`header` = ?,`footer` = ?,`text` = ?,`colorOfDay` = ?,`numberOfDay` = ?,`isRead` = ?,`syncDate` = ? WHERE `id` = ?";
  }

  @Override
  public final void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final ServerHoroscope entity) {
    // Parameters 1 to 10 fill the SET list in the same order as the insertion adapter.
    statement.bindLong(1, entity.getId());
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

    final int _tmp_2 = entity.isRead() ? 1 : 0;
    statement.bindLong(9, _tmp_2);

    final Long _tmp_3 = DbConverters.fromInstant(entity.getSyncDate());
    if (_tmp_3 == null) {
      statement.bindNull(10);
    } else {
      statement.bindLong(10, _tmp_3);
    }

    // Parameter 11 feeds the WHERE clause. It is the same id as parameter 1, so the id column is
    // rewritten with its own value.
    statement.bindLong(11, entity.getId());
  }
}
