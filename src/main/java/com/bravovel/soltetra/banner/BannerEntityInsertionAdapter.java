/*
 * Maps a BannerEntity onto the seven positional parameters of an INSERT OR REPLACE into
 * BannerEntity. EntityInsertionAdapter.insert binds and executes this statement once per entity.
 */
package com.bravovel.soltetra.banner;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravovel.soltetra.room.DbConverters;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BannerEntityInsertionAdapter extends EntityInsertionAdapter<BannerEntity> {
  public BannerEntityInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public final String createQuery() {
    // OR REPLACE makes a row with an existing id overwrite the stored one, showDate, syncDate and
    // hideDate included. Saving a fresh copy of a banner therefore sets those columns to the
    // copy's values.
    return "INSERT OR REPLACE INTO `BannerEntity` (`id`,`type`,`firstTextLine`,`secondTextLine`,`showDate`,`syncDate`,`hideDate`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull BannerEntity entity) {
    // The parameter order must match the column list in createQuery: 1 is id, 2 is type, 3 and 4
    // are the text lines, and 5 to 7 are the three dates.
    statement.bindLong(1, entity.getId());
    com.bravovel.soltetra.server.Banner.BannerType type = entity.getType();
    String _tmp = null;
    if (type != null) {
      // The enum is stored by its constant name, and the readers turn it back with valueOf.
      // Renaming a constant breaks reading rows stored earlier.
      _tmp = type.name();
    }
    if (_tmp == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, _tmp);
    }
    String firstTextLine = entity.getFirstTextLine();
    if (firstTextLine == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, firstTextLine);
    }
    String secondTextLine = entity.getSecondTextLine();
    if (secondTextLine == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, secondTextLine);
    }
    // Each date goes through DbConverters.fromInstant, and a null result stores SQL NULL. The
    // queries' IS NULL and NOT NULL filters test these columns.
    Long _tmp_1 = DbConverters.fromInstant(entity.getShowDate());
    if (_tmp_1 == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, _tmp_1);
    }
    Long _tmp_2 = DbConverters.fromInstant(entity.getSyncDate());
    if (_tmp_2 == null) {
      statement.bindNull(6);
    } else {
      statement.bindLong(6, _tmp_2);
    }
    Long _tmp_3 = DbConverters.fromInstant(entity.getHideDate());
    if (_tmp_3 == null) {
      statement.bindNull(7);
    } else {
      statement.bindLong(7, _tmp_3);
    }
  }
}
