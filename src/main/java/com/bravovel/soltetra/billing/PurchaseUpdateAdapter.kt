/*
 * Binds a StorePurchase to an UPDATE of the PurchaseEntity row with the same id, rewriting every
 * stored purchase field; with OR IGNORE, a constraint conflict skips that row instead of failing
 * the statement.
 */
package com.bravovel.soltetra.billing

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.bravovel.soltetra.room.DbConverters

class PurchaseUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<StorePurchase>(database) {
    override fun createQuery(): String =
        "UPDATE OR IGNORE `PurchaseEntity` SET `id` = ?,`orderId` = ?,`storeProductIds` = ?,`purchaseTime` = ?,`state` = ?,`receipt` = ?,`signature` = ? WHERE `id` = ?"

    /**
     * Indexes 1 to 7 fill the SET list and index 8 the WHERE clause; both carry the id, so the key
     * is matched and written back unchanged.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: StorePurchase) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.orderId)
        val productIds: String = DbConverters.toStringList(entity.storeProductIds)
        statement.bindString(3, productIds)
        val purchaseTimeMillis: Long? = DbConverters.fromInstant(entity.purchaseTime)
        if (purchaseTimeMillis == null) {
            statement.bindNull(4)
        } else {
            statement.bindLong(4, purchaseTimeMillis)
        }
        // The enum is stored by its name, so renaming a PurchaseState constant changes what is
        // written; a null state becomes SQL NULL.
        val stateName: String? = entity.state?.name
        if (stateName == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, stateName)
        }
        statement.bindString(6, entity.receipt)
        statement.bindString(7, entity.signature)
        statement.bindString(8, entity.id)
    }
}
