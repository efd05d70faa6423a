/*
 * Room migration from version 33 to 34 that adds purpose and selectedByDefault columns to
 * DonationEntity.
 */
package com.bravovel.soltetra.room

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mu.KotlinLogging

/**
 * tips-офферы: назначение и выбор по умолчанию
 */
object TipsMigration : Migration(33, 34) {
	
	private val log = KotlinLogging.logger {}
	
	override fun migrate(db: SupportSQLiteDatabase) {
		try {
			//добавляем служебную информацию для продуктов
			db.execSQL("ALTER TABLE `DonationEntity` ADD COLUMN `purpose` TEXT DEFAULT NULL")
			// Existing donations get 0 here and NULL for purpose; this line is skipped if the
			// first ALTER throws.
			db.execSQL("ALTER TABLE `DonationEntity` ADD COLUMN `selectedByDefault` INTEGER NOT NULL DEFAULT 0")
		} catch (exception: SQLException) {
			log.warn(exception) { "Fail to migrate purpose for Donation" }
		}
	}
}
