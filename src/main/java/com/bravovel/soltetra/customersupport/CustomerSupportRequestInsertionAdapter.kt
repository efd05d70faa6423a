/*
 * Binds a CustomerSupportRequest onto an INSERT OR REPLACE statement, so a row with an existing id
 * is replaced rather than rejected. Positions 1 to 5 follow the column list: id, isConfirmed,
 * customerEmail, body, sendDate.
 */
package com.bravovel.soltetra.customersupport

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.bravovel.soltetra.room.DbConverters

public class CustomerSupportRequestInsertionAdapter(
  database: RoomDatabase,
) : EntityInsertionAdapter<CustomerSupportRequest>(database) {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `CustomerSupportRequest` (`id`,`isConfirmed`,`customerEmail`,`body`,`sendDate`) VALUES (?,?,?,?,?)"

  public override fun bind(statement: SupportSQLiteStatement, entity: CustomerSupportRequest) {
    val _tmpId: Long? = entity.id
    if (_tmpId == null) {
      statement.bindNull(1)
    } else {
      statement.bindLong(1, _tmpId)
    }
    // SQLite has no boolean type, so true is stored as 1 and false as 0.
    val _tmp: Int = if (entity.isConfirmed) 1 else 0
    statement.bindLong(2, _tmp.toLong())
    val _tmpCustomerEmail: String? = entity.customerEmail
    if (_tmpCustomerEmail == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, _tmpCustomerEmail)
    }
    val _tmpBody: String? = entity.body
    if (_tmpBody == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, _tmpBody)
    }
    // sendDate passes through DbConverters.fromInstant, and a null result binds NULL, which makes
    // the row a draft for findDraft.
    val _tmp_1: Long? = DbConverters.fromInstant(entity.sendDate)
    if (_tmp_1 == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, _tmp_1)
    }
  }
}
