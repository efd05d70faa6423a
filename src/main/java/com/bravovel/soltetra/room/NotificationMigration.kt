/*
 * Room migration from version 36 to 37 that creates two tables of notification facts, one for
 * deliveries and one for taps. Each is keyed by a text id and has a nullable notificationId and a
 * required timestamp.
 */
package com.bravovel.soltetra.room

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mu.KotlinLogging

/**
 * Создаём таблицы фактов доставки и нажатия уведомлений
 */
object NotificationMigration : Migration(36, 37) {
	
	private val log = KotlinLogging.logger {}
	
	override fun migrate(db: SupportSQLiteDatabase) {
		try {
			db.execSQL(
				"CREATE TABLE IF NOT EXISTS `NotificationDeliveredFactEntity` (" +
					"`id` TEXT NOT NULL, " +
					"`notificationId` TEXT DEFAULT NULL, " +
					"`deliveredTimestamp` INTEGER NOT NULL, " +
					"`payload` TEXT NOT NULL, " +
					"PRIMARY KEY(`id`))",
			)
			
			// Skipped if the first CREATE throws, because both statements share one try block.
			db.execSQL(
				"CREATE TABLE IF NOT EXISTS `NotificationTapFactEntity` (" +
					"`id` TEXT NOT NULL, " +
					"`notificationId` TEXT DEFAULT NULL, " +
					"`tapTimestamp` INTEGER NOT NULL, " +
					"`deepLink` TEXT DEFAULT NULL, " +
					"PRIMARY KEY(`id`))",
			)
		} catch (exception: SQLException) {
			log.warn(exception) { "Fail to migrate notification" }
		}
	}
}
