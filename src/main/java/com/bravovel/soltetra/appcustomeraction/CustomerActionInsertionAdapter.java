/*
 * Binds a CustomerActionEntity to the six placeholders of the insert statement for the
 * CustomerActionEntity table; CustomerActionDao_Impl calls it through insert on each save.
 */
package com.bravovel.soltetra.appcustomeraction;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravovel.soltetra.room.DbConverters;

public final class CustomerActionInsertionAdapter extends EntityInsertionAdapter<CustomerActionEntity> {
  public CustomerActionInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    // OR IGNORE skips a row that would break a table constraint, such as a duplicate key, and
    // reports no error.
    return "INSERT OR IGNORE INTO `CustomerActionEntity` (`id`,`action`,`timestamp`,`screen`,`chatMessageId`,`buttonText`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final CustomerActionEntity entity) {
    // Placeholders are bound in the column order of createQuery; id and action are bound as
    // strings with no null branch.
    statement.bindString(1, entity.getId());
    statement.bindString(2, entity.getAction());
    final Long _tmp;
    // A timestamp that DbConverters turns into null is stored as SQL NULL; the DAO's reader
    // rejects such rows later.
    _tmp = DbConverters.fromInstant(entity.getTimestamp());
    if (_tmp == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, _tmp);
    }
    if (entity.getScreen() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getScreen());
    }
    // With null params, columns 5 and 6 both get NULL, which reads back the same as params whose
    // two fields are both null.
    final ActionParams _tmpParams = entity.getParams();
    if (_tmpParams != null) {
      if (_tmpParams.chatMessageId == null) {
        statement.bindNull(5);
      } else {
        statement.bindLong(5, _tmpParams.chatMessageId);
      }
      if (_tmpParams.buttonText == null) {
        statement.bindNull(6);
      } else {
        statement.bindString(6, _tmpParams.buttonText);
      }
    } else {
      statement.bindNull(5);
      statement.bindNull(6);
    }
  }
}
