/*
 * Room migration from version 44 to 45 that adds a nullable customerEmail column to
 * CustomerProfile; existing rows get NULL, and an SQLException is logged rather than thrown.
 */
package com.bravovel.soltetra.room

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mu.KotlinLogging

/**
 * Добавляем поле с email пользователя
 */
object CustomerEmailMigration : Migration(44, 45) {
	
	private val log = KotlinLogging.logger {}
	
	override fun migrate(db: SupportSQLiteDatabase) {
		try {
			db.execSQL("ALTER TABLE `CustomerProfile` ADD COLUMN `customerEmail` TEXT DEFAULT NULL")
		} catch (exception: SQLException) {
			log.warn(exception) { "Fail to migrate customer email" }
		}
	}
}
