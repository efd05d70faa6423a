/*
 * Binds an Astrologer to the eight placeholders of an insert-or-replace statement for the
 * Astrologer table; AstrologerDao_Impl.save uses it through insert.
 */
package com.bravovel.soltetra.astrologers;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravovel.soltetra.common.Person;

public final class AstrologerInsertionAdapter extends EntityInsertionAdapter<Astrologer> {
  public AstrologerInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    // OR REPLACE deletes a row that conflicts on a key before inserting, so a save with an
    // existing id overwrites it.
    return "INSERT OR REPLACE INTO `Astrologer` (`id`,`description`,`deleted`,`rank`,`predictionsNumber`,`name`,`surname`,`photoId`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final Astrologer entity) {
    statement.bindLong(1, entity.getId());
    if (entity.getDescription() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getDescription());
    }
    // The boolean is stored as 1 or 0, which the DAO's reader turns back into a boolean with a
    // non-zero test.
    final int _tmp = entity.getDeleted() ? 1 : 0;
    statement.bindLong(3, _tmp);
    // The float rank is widened to double because the statement binds only double values.
    statement.bindDouble(4, entity.getRank());
    statement.bindLong(5, entity.getPredictionsNumber());
    // The embedded Person fills columns 6 to 8; name is bound without a null check, while a null
    // surname becomes SQL NULL.
    final Person _tmpPerson = entity.getPerson();
    statement.bindString(6, _tmpPerson.getName());
    if (_tmpPerson.getSurname() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, _tmpPerson.getSurname());
    }
    statement.bindLong(8, _tmpPerson.getPhotoId());
  }
}
