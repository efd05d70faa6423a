/*
 * Room migration from version 40 to 41 that adds a required integer trialAvailable column to
 * SubscriptionEntity; existing rows get 0, and an SQLException is logged instead of thrown.
 */
package com.bravovel.soltetra.room

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mu.KotlinLogging

/**
 * Добавляем поле trialAvailable в подписки
 */
object SubscriptionTrialAvailableMigration : Migration(40, 41) {
	
	private val log = KotlinLogging.logger {}
	
	override fun migrate(db: SupportSQLiteDatabase) {
		try {
			db.execSQL(
				"ALTER TABLE `SubscriptionEntity` " +
					"ADD COLUMN `trialAvailable` INTEGER NOT NULL DEFAULT 0",
			)
		} catch (exception: SQLException) {
			log.warn(exception) { "Fail to migrate trialAvailable" }
		}
	}
}
