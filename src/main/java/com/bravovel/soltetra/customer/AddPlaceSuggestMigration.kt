/*
 * Upgrades the Room schema from version 18 to 19 by adding columns to two existing tables in
 * place, so stored rows survive. Astrologer gains two non-null numeric columns, and
 * CustomerProfile gains nullable birth-place columns: typed text, source service and ID,
 * coordinates, addresses and parsed parts.
 */
package com.bravovel.soltetra.customer

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AddPlaceSuggestMigration : Migration(18, 19) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // SQLite's ADD COLUMN needs a non-null default for a NOT NULL column, so every existing
        // astrologer row reads 0 here.
        db.execSQL("ALTER TABLE `Astrologer` ADD COLUMN `rank` FLOAT NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `Astrologer` ADD COLUMN `predictionsNumber` INTEGER NOT NULL DEFAULT 0")

        // These columns are nullable with a NULL default, so profiles saved before the upgrade
        // simply have no place data until it is written.
        db.execSQL("ALTER TABLE `CustomerProfile` ADD COLUMN `userTypedBirthLocation` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE `CustomerProfile` ADD COLUMN `sourceService` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE `CustomerProfile` ADD COLUMN `sourceServiceLocationID` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE `CustomerProfile` ADD COLUMN `latitude` DOUBLE DEFAULT NULL")
        db.execSQL("ALTER TABLE `CustomerProfile` ADD COLUMN `longitude` DOUBLE DEFAULT NULL")
        db.execSQL("ALTER TABLE `CustomerProfile` ADD COLUMN `userViewed` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE `CustomerProfile` ADD COLUMN `fullNormalizedAddress` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE `CustomerProfile` ADD COLUMN `engFullNormalizedAddress` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE `CustomerProfile` ADD COLUMN `parsedCountry` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE `CustomerProfile` ADD COLUMN `parsedRegion` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE `CustomerProfile` ADD COLUMN `parsedSubRegion` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE `CustomerProfile` ADD COLUMN `parsedCity` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE `CustomerProfile` ADD COLUMN `parsedSubCity` TEXT DEFAULT NULL")
    }
}
