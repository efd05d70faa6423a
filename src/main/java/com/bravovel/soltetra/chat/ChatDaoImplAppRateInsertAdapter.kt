/*
 * Binds an AppRateFact's four fields to positional parameters of an insert into AppRateFact;
 * EntityInsertionAdapter prepares the query and calls bind once for each entity it inserts.
 */
package com.bravovel.soltetra.chat

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.bravovel.soltetra.room.DbConverters

public class ChatDaoImplAppRateInsertAdapter(
  `__db`: RoomDatabase,
) : EntityInsertionAdapter<AppRateFact>(`__db`) {
  /**
   * OR IGNORE makes a row that would violate a uniqueness constraint be skipped, leaving the
   * stored row untouched.
   */
  override fun createQuery(): String = "INSERT OR IGNORE INTO `AppRateFact` (`rateDate`,`messageId`,`appVersion`,`synced`) VALUES (?,?,?,?)"

  override fun bind(statement: SupportSQLiteStatement, entity: AppRateFact) {
    // Any null from the converter binds NULL to rateDate.
    val _tmp: Long? = DbConverters.fromInstant(entity.rateDate)
    if (_tmp == null) {
      statement.bindNull(1)
    } else {
      statement.bindLong(1, _tmp)
    }
    statement.bindString(2, entity.messageId)
    statement.bindString(3, entity.appVersion)
    // Booleans are stored as integers: true binds 1, false binds 0.
    val _tmp_1: Int = if (entity.synced) 1 else 0
    statement.bindLong(4, _tmp_1.toLong())
  }
}
