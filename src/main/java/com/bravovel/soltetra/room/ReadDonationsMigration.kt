/*
 * Room migration from version 37 to 38 that adds nullable readDate and syncDate integer columns to
 * DonationEntity, so every existing donation starts with both set to NULL.
 */
package com.bravovel.soltetra.room

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mu.KotlinLogging

/**
 * Добавляем даты прочтения и синхронизации для donations
 */
object ReadDonationsMigration : Migration(37, 38) {
	
	private val log = KotlinLogging.logger {}
	
	override fun migrate(db: SupportSQLiteDatabase) {
		try {
			db.execSQL("ALTER TABLE `DonationEntity` ADD COLUMN `readDate` INTEGER DEFAULT NULL")
			// Skipped when the first ALTER fails.
			db.execSQL("ALTER TABLE `DonationEntity` ADD COLUMN `syncDate` INTEGER DEFAULT NULL")
		} catch (exception: SQLException) {
			log.warn(exception) { "Fail to migrate read donations" }
		}
	}
}
