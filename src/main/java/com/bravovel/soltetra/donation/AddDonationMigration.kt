/*
 * Room migration from schema 29 to 30 that adds the DonationEntity table. IF NOT EXISTS makes a
 * repeated run harmless, and any error is logged as a warning instead of being thrown, so the
 * migration still completes.
 */
package com.bravovel.soltetra.donation

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mu.KotlinLogging

object AddDonationMigration : Migration(29, 30) {

    private val log = KotlinLogging.logger {}

    override fun migrate(db: SupportSQLiteDatabase) {
        @Suppress("MaxLineLength", "AvoidLiteralsInIfCondition")
        try {
            // Rows inserted without a status get 'NOT_PURCHASED'.
            db.execSQL("CREATE TABLE IF NOT EXISTS `DonationEntity` (`id` INTEGER NOT NULL, `storeProductId` TEXT NOT NULL, `text` TEXT NOT NULL, `ordinal` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `price` TEXT, `status` TEXT NOT NULL DEFAULT 'NOT_PURCHASED', PRIMARY KEY(`id`))")
        } catch (t: Throwable) {
            log.warn(t) { "Error add Donation table" }
        }
    }
}
