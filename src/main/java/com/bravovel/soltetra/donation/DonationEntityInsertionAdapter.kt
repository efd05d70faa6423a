/*
 * Binds every field of a DonationEntity into an INSERT OR REPLACE on the DonationEntity table,
 * once per entity, so saveProduct can write a whole list through one compiled statement.
 */
package com.bravovel.soltetra.donation

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.bravovel.soltetra.room.DbConverters

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class DonationEntityInsertionAdapter(
  database: RoomDatabase,
) : EntityInsertionAdapter<DonationEntity>(database) {
  /**
   * OR REPLACE makes a row that clashes with an existing key replace that row rather than fail.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `DonationEntity` (`id`,`storeProductId`,`text`,`price`,`selectedByDefault`,`deleted`,`ordinal`,`status`,`purpose`,`readDate`,`syncDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Indexes 1–11 follow the column list above. Booleans go in as 1 or 0, status and purpose as
   * enum names, and dates through DbConverters.fromInstant; each nullable value is bound as SQL
   * NULL when absent.
   */
  protected override fun bind(statement: SupportSQLiteStatement, `value`: DonationEntity) {
    statement.bindLong(1, value.id.toLong())
    statement.bindString(2, value.storeProductId)
    statement.bindString(3, value.text)
    if (value.price == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, value.price)
    }
    val _tmp: Int = if (value.selectedByDefault) 1 else 0
    statement.bindLong(5, _tmp.toLong())
    val _tmp_1: Int = if (value.deleted) 1 else 0
    statement.bindLong(6, _tmp_1.toLong())
    statement.bindLong(7, value.ordinal.toLong())
    val _tmp_2: String? = value.status?.name
    if (_tmp_2 == null) {
      statement.bindNull(8)
    } else {
      statement.bindString(8, _tmp_2)
    }
    val _tmp_3: String? = value.purpose?.name
    if (_tmp_3 == null) {
      statement.bindNull(9)
    } else {
      statement.bindString(9, _tmp_3)
    }
    val _tmp_4: Long? = DbConverters.fromInstant(value.readDate)
    if (_tmp_4 == null) {
      statement.bindNull(10)
    } else {
      statement.bindLong(10, _tmp_4)
    }
    val _tmp_5: Long? = DbConverters.fromInstant(value.syncDate)
    if (_tmp_5 == null) {
      statement.bindNull(11)
    } else {
      statement.bindLong(11, _tmp_5)
    }
  }
}
