/*
 * Binds a StoreHistoryPurchase to an INSERT into HistoryPurchaseEntity; because of OR IGNORE, a
 * row whose id already exists is skipped and the stored row is left as it was.
 */
package com.bravovel.soltetra.billing

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.bravovel.soltetra.room.DbConverters

class PurchaseInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<StoreHistoryPurchase>(database) {
    override fun createQuery(): String =
        "INSERT OR IGNORE INTO `HistoryPurchaseEntity` (`id`,`storeProductIds`,`purchaseTime`,`receipt`,`signature`,`developerPayload`) VALUES (?,?,?,?,?,?)"

    /**
     * Fills the six placeholders in the order of the column list, so a new column must go into
     * both at the same position.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: StoreHistoryPurchase) {
        statement.bindString(1, entity.id)
        // The product id list is stored as one string produced by DbConverters.
        val productIds: String = DbConverters.toStringList(entity.storeProductIds)
        statement.bindString(2, productIds)
        val purchaseTimeMillis: Long? = DbConverters.fromInstant(entity.purchaseTime)
        if (purchaseTimeMillis == null) {
            statement.bindNull(3)
        } else {
            statement.bindLong(3, purchaseTimeMillis)
        }
        statement.bindString(4, entity.receipt)
        statement.bindString(5, entity.signature)
        // A null payload is bound as SQL NULL.
        if (entity.developerPayload == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, entity.developerPayload)
        }
    }
}
