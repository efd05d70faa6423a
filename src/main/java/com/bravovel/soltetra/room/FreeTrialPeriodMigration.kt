/*
 * Room migration from version 30 to 31 that adds the same nullable freeTrialPeriod text column to
 * SubscriptionEntity and StoreProductEntity.
 */
package com.bravovel.soltetra.room

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mu.KotlinLogging

/**
 * добавляем единственное поле и только к 2 таблицам.
 */
object FreeTrialPeriodMigration : Migration(30, 31) {
	
	private val log = KotlinLogging.logger {}
	
	override fun migrate(db: SupportSQLiteDatabase) {
		try {
			db.execSQL(
				"ALTER TABLE `SubscriptionEntity` " +
					"ADD COLUMN `freeTrialPeriod` TEXT DEFAULT NULL",
			)
			
			// Runs only if the first ALTER succeeded, since an SQLException from either statement
			// jumps to the log call.
			db.execSQL(
				"ALTER TABLE `StoreProductEntity` " +
					"ADD COLUMN `freeTrialPeriod` TEXT DEFAULT NULL",
			)
		} catch (exception: SQLException) {
			log.warn(exception) { "Fail to migrate freeTrialPeriod" }
		}
	}
}
