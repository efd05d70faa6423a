/*
 * Binds StoreProductIdentity values into an INSERT OR IGNORE on StoreProductEntity, so a row that
 * violates a uniqueness constraint is skipped instead of raising an error.
 */
package com.bravovel.soltetra.billing

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

internal class StoreProductIdentityInsertionAdapter(
    database: RoomDatabase
) : EntityInsertionAdapter<StoreProductIdentity>(database) {
    public override fun createQuery(): String {
          return "INSERT OR IGNORE INTO `StoreProductEntity` (`productId`,`type`) VALUES (?,?)"
        }

    public override fun bind(statement: SupportSQLiteStatement, entity: StoreProductIdentity) {
        statement.bindString(1, entity.productId)
        // The type is stored by its name, or as NULL when it is absent.
        val _tmp: String? = entity.type?.name
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmp)
        }
      }
}
