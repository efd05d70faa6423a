/*
 * Room migration from version 35 to 36 that creates BannerEntity, keyed by an integer id, with a
 * required type and nullable text lines and dates.
 */
package com.bravovel.soltetra.room

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mu.KotlinLogging

/**
 * Создаём таблицу BannerEntity
 */
object BannerMigration : Migration(35, 36) {
	
	private val log = KotlinLogging.logger {}
	
	override fun migrate(db: SupportSQLiteDatabase) {
		try {
			db.execSQL(
				"CREATE TABLE IF NOT EXISTS `BannerEntity` (" +
					"`id` INTEGER NOT NULL, " +
					"`type` TEXT NOT NULL, " +
					"`firstTextLine` TEXT DEFAULT NULL, " +
					"`secondTextLine` TEXT DEFAULT NULL, " +
					"`showDate` INTEGER DEFAULT NULL, " +
					"`syncDate` INTEGER DEFAULT NULL, " +
					"`hideDate` INTEGER DEFAULT NULL, " +
					"PRIMARY KEY(`id`))",
			)
		} catch (exception: SQLException) {
			// The SQLException is logged and not rethrown, so migrate returns normally even when
			// the table was not created.
			log.warn(exception) { "Fail to migrate banner" }
		}
	}
}
