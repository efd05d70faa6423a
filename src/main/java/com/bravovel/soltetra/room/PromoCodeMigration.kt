/*
 * Room migration from version 42 to 43 that creates PromoCodeEntity, whose only column is the
 * promo code as its primary key, and DismissOnResumeNotificationEntity, keyed by an integer id
 * with a nullable tag.
 */
package com.bravovel.soltetra.room

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mu.KotlinLogging

/**
 * промокод
 */
object PromoCodeMigration : Migration(42, 43) {
	
	private val log = KotlinLogging.logger {}
	
	override fun migrate(db: SupportSQLiteDatabase) {
		try {
			//промокод
			db.execSQL(
				"CREATE TABLE IF NOT EXISTS `PromoCodeEntity` (" +
					"`promoCode` TEXT NOT NULL, " +
					"PRIMARY KEY(`promoCode`))",
			)
			
			// Not run if the first CREATE throws.
			db.execSQL(
				"CREATE TABLE IF NOT EXISTS `DismissOnResumeNotificationEntity` (" +
					"`id` INTEGER NOT NULL, " +
					"`tag` TEXT DEFAULT NULL, " +
					"PRIMARY KEY(`id`))",
			)
		} catch (exception: SQLException) {
			log.warn(exception) { "Fail to migrate promoCode" }
		}
	}
}
