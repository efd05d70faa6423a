/*
 * Moves the Room schema from version 16 to 17 by adding a nullable currencyCode text column to
 * StoreProductEntity, so rows that already exist read null there.
 */
package com.bravovel.soltetra.billing

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AddCurrencyCodeMigration : Migration(16, 17) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `StoreProductEntity` ADD COLUMN `currencyCode` TEXT DEFAULT NULL")
    }
}
