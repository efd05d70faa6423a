/*
 * Binds a CustomerSupportRequest onto an UPDATE OR REPLACE statement that rewrites every column of
 * the row whose id matches. Positions 1 to 5 carry the new values in the same order as the insert
 * adapter, and position 6 carries the id for the WHERE clause.
 */
package com.bravovel.soltetra.customersupport

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.bravovel.soltetra.room.DbConverters

public class CustomerSupportRequestUpdateAdapter(
  database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<CustomerSupportRequest>(database) {
  public override fun createQuery(): String =
      "UPDATE OR REPLACE `CustomerSupportRequest` SET `id` = ?,`isConfirmed` = ?,`customerEmail` = ?,`body` = ?,`sendDate` = ? WHERE `id` = ?"

  public override fun bind(statement: SupportSQLiteStatement, entity: CustomerSupportRequest) {
    val _tmpId: Long? = entity.id
    if (_tmpId == null) {
      statement.bindNull(1)
    } else {
      statement.bindLong(1, _tmpId)
    }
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
    val _tmp_1: Long? = DbConverters.fromInstant(entity.sendDate)
    if (_tmp_1 == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, _tmp_1)
    }
    // The id is bound a second time for the WHERE clause. A null id binds NULL, and since id =
    // NULL is never true in SQL, no row is updated.
    val _tmpId_1: Long? = entity.id
    if (_tmpId_1 == null) {
      statement.bindNull(6)
    } else {
      statement.bindLong(6, _tmpId_1)
    }
  }
}
