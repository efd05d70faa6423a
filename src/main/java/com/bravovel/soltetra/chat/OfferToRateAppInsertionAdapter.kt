/*
 * Binds OfferToRateApp entities to an insert statement for an insertion adapter. Because of OR
 * IGNORE, a row that would break a uniqueness constraint is skipped without an error.
 */
package com.bravovel.soltetra.chat

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.bravovel.soltetra.room.DbConverters

internal class OfferToRateAppInsertionAdapter(database: RoomDatabase) :
    EntityInsertionAdapter<OfferToRateApp>(database) {
  public override fun createQuery(): String =
      "INSERT OR IGNORE INTO `OfferToRateApp` (`date`,`messageId`,`synced`) VALUES (?,?,?)"

  /**
   * Placeholders are 1-based and follow the column list in createQuery: date, messageId, synced.
   */
  public override fun bind(statement: SupportSQLiteStatement, entity: OfferToRateApp) {
    val _tmp: Long?
    _tmp = DbConverters.fromInstant(entity.date)
    if (_tmp == null) {
      statement.bindNull(1)
    } else {
      statement.bindLong(1, _tmp)
    }
    val _tmpMessageId: String? = entity.messageId
    if (_tmpMessageId == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, _tmpMessageId)
    }
    val _tmpSynced: Int = if (entity.synced) 1 else 0
    // synced is stored as 1 or 0, since SQLite has no boolean type.
    statement.bindLong(3, _tmpSynced.toLong())
  }
}
