/*
 * Room migration from schema 20 to 21 that replaces the single storeProductId column with
 * storeProductIds in both PurchaseEntity and HistoryPurchaseEntity. Each table goes through the
 * same steps in this order: create a ...New table, copy rows with the id wrapped as a one-element
 * JSON array, drop the old table, and rename the new one into its place. An SQLException at any
 * step is logged and not rethrown.
 */
package com.bravovel.soltetra.billing

import android.database.SQLException

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import mu.KotlinLogging

object StoreProductIdsMigration : Migration(20, 21) {

    private val log = KotlinLogging.logger {  }

    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            log.debug { "Start store product id migration 20 -> 21" }

            // IF NOT EXISTS stops this create from failing when the table already exists. Copied
            // rows bring their own isConfirmedInStore, so the default applies only to later
            // inserts that omit it.
            db.execSQL("""
    CREATE TABLE IF NOT EXISTS `PurchaseEntityNew` 
    (
    `id` TEXT NOT NULL, 
    `orderId` TEXT NOT NULL, 
    `storeProductIds` TEXT NOT NULL, 
    `purchaseTime` INTEGER NOT NULL, 
    `state` TEXT NOT NULL, 
    `receipt` TEXT NOT NULL, 
    `signature` TEXT NOT NULL,
    `inAppQuid` TEXT DEFAULT NULL, 
    `syncDate` INTEGER DEFAULT NULL, 
    `isConfirmedInStore` INTEGER NOT NULL DEFAULT 0,
    PRIMARY KEY(`id`)
    )
""")

            // The single product id is wrapped into a JSON array
            db.execSQL("""
    INSERT INTO `PurchaseEntityNew` 
    (
    id,
    orderId,
    storeProductIds, 
    purchaseTime,
    state,
    receipt,
    signature,
    inAppQuid,
    syncDate,
    isConfirmedInStore
    )
    SELECT
    mto.id,
    mto.orderId,
    printf('["%w"]', mto.storeProductId), 
    mto.purchaseTime,
    mto.state,
    mto.receipt,
    mto.signature,
    mto.inAppQuid,
    mto.syncDate,
    mto.isConfirmedInStore
    FROM PurchaseEntity as mto
""")

            // The old table must be dropped before the rename can reuse its name.
            db.execSQL("DROP TABLE PurchaseEntity")

            db.execSQL("ALTER TABLE PurchaseEntityNew RENAME TO PurchaseEntity")

            db.execSQL("""
    CREATE TABLE IF NOT EXISTS `HistoryPurchaseEntityNew` 
    (
    `id` TEXT NOT NULL, 
    `storeProductIds` TEXT NOT NULL, 
    `purchaseTime` INTEGER NOT NULL, 
    `receipt` TEXT NOT NULL, 
    `signature` TEXT NOT NULL,
    `developerPayload` TEXT DEFAULT NULL, 
    `isSentToServer` INTEGER NOT NULL DEFAULT 0,
    PRIMARY KEY(`id`)
    )
""")

            // printf wraps each id in brackets and quotes, so sku_1 becomes ["sku_1"]. The %w
            // format doubles any double quote inside the id.
            db.execSQL("""
    INSERT INTO `HistoryPurchaseEntityNew` 
    (
    id,
    storeProductIds,
    purchaseTime, 
    receipt,
    signature,
    developerPayload,
    isSentToServer
    )
    SELECT
    mto.id,
    printf('["%w"]', mto.storeProductId), 
    mto.purchaseTime, 
    mto.receipt,
    mto.signature,
    mto.developerPayload,
    mto.isSentToServer
    FROM HistoryPurchaseEntity as mto
""")

            db.execSQL("DROP TABLE HistoryPurchaseEntity")

            db.execSQL("ALTER TABLE HistoryPurchaseEntityNew RENAME TO HistoryPurchaseEntity")
        }
        catch (e: SQLException) {
            // migrate returns normally after this, so Room never sees the exception.
            log.warn(e) { "Fail to migrate messages" }
        }
    }
}
