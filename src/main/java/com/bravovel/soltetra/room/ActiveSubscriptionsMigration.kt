/*
 * Room migration from schema version 46 to 47 that creates the ActiveSubscriptionEntity table,
 * keyed by a text id, with a required renewingStatus and a nullable storeDescription. IF NOT
 * EXISTS makes a rerun harmless, and an SQLException is only logged.
 */
package com.bravovel.soltetra.room

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mu.KotlinLogging

/**
 * Migration to introduce ActiveSubscriptionEntity table
 */
object ActiveSubscriptionsMigration : Migration(46, 47) {

	private val log = KotlinLogging.logger {}

	override fun migrate(db: SupportSQLiteDatabase) {
		try {
			db.execSQL(
				"CREATE TABLE " +
					"IF NOT EXISTS " +
					"`ActiveSubscriptionEntity` (" +
					"`id` TEXT NOT NULL, " +
					"`renewingStatus` TEXT NOT NULL, " +
					"`storeDescription` TEXT DEFAULT NULL, " +
					"PRIMARY KEY(`id`)" +
					")"
			)
		} catch (exception: SQLException) {
			log.warn(exception) { "Fail to migrate for Active Subscriptions" }
		}
	}
}
