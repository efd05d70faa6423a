/*
 * Binds one StorePurchase into an INSERT OR IGNORE on PurchaseEntity, so a row that conflicts with
 * a stored one is skipped and the stored row is kept.
 */
package com.bravovel.soltetra.billing

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.bravovel.soltetra.room.DbConverters

internal class StorePurchaseInsertionAdapter(
  database: RoomDatabase,
) : EntityInsertionAdapter<StorePurchase>(database) {
  /**
   * The column order fixes bind indexes 1 to 7; syncDate and isConfirmedInStore are not listed, so
   * new rows get whatever the table declares for them.
   */
  protected override fun createQuery(): String = """
    |INSERT OR IGNORE INTO `PurchaseEntity` (`id`,`orderId`,`storeProductIds`,`purchaseTime`,`state`,`receipt`,`signature`) VALUES (?,?,?,?,?,?,?)
  """.trimMargin()

  protected override fun bind(statement: SupportSQLiteStatement, entity: StorePurchase) {
    statement.bindString(1, entity.id)
    statement.bindString(2, entity.orderId)
    statement.bindString(3, DbConverters.toStringList(entity.storeProductIds))
    val _tmpPurchaseTime: Long? = DbConverters.fromInstant(entity.purchaseTime)
    if (_tmpPurchaseTime == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmpPurchaseTime)
    }
    // A null state binds NULL, and the observe queries in PurchaseDao_Impl then fail with an error
    // when they read that row.
    val _tmp_1: String? = entity.state?.name
    if (_tmp_1 == null) {
      statement.bindNull(5)
    } else {
      statement.bindString(5, _tmp_1)
    }
    statement.bindString(6, entity.receipt)
    statement.bindString(7, entity.signature)
  }
}
