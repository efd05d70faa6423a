/*
 * Room migration from version 43 to 44 that creates CustomerActionEntity, keyed by a text id,
 * storing an action and its timestamp with an optional screen, chat message id and button text.
 */
package com.bravovel.soltetra.room

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mu.KotlinLogging

/**
 * Создаём таблицу действий пользователя
 */
object CustomerActionMigration : Migration(43, 44) {
	
	private val log = KotlinLogging.logger {}
	
	override fun migrate(db: SupportSQLiteDatabase) {
		try {
			db.execSQL(
				"CREATE TABLE IF NOT EXISTS `CustomerActionEntity` (" +
					"`id` TEXT NOT NULL, " +
					"`action` TEXT NOT NULL, " +
					"`timestamp` INTEGER NOT NULL, " +
					"`screen` TEXT DEFAULT NULL, " +
					"`chatMessageId` INTEGER DEFAULT NULL, " +
					"`buttonText` TEXT DEFAULT NULL, " +
					"PRIMARY KEY(`id`))"
			)
		} catch (exception: SQLException) {
			// A failure is only logged, and migrate still returns normally.
			log.warn(exception) { "Fail to migrate customer actions" }
		}
	}
}
