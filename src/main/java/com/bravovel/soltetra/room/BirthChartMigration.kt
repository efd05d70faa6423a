/*
 * Room migration from version 25 to 26 that creates three birth chart tables in turn: positions
 * keyed by planet, readings keyed by id, and share records keyed by sharing date. The first
 * SQLException skips the remaining statements and is only logged.
 */
package com.bravovel.soltetra.room

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mu.KotlinLogging

/**
 * Создаём таблицы натальной карты
 */
object BirthChartMigration : Migration(25, 26) {
	
	private val log = KotlinLogging.logger {}
	
	override fun migrate(db: SupportSQLiteDatabase) {
		try {
			// planet is the primary key, so this table holds at most one row per planet.
			db.execSQL(
				"CREATE TABLE " +
					"IF NOT EXISTS `BirthChartEntity` " +
					"(`planet` TEXT NOT NULL, " +
					"`degree` REAL NOT NULL, " +
					"`house` INTEGER NOT NULL, " +
					"`zodiac` INTEGER NOT NULL, " +
					"PRIMARY KEY(`planet`))",
			)
			
			db.execSQL(
				"CREATE TABLE " +
					"IF NOT EXISTS `BirthChartReadingEntity` " +
					"(`id` INTEGER NOT NULL, " +
					"`planet` TEXT NOT NULL, " +
					"`title` TEXT NOT NULL, " +
					"`text` TEXT NOT NULL, " +
					"`liked` INTEGER NOT NULL, " +
					"`isLikeSynced` INTEGER NOT NULL, " +
					"`readDate` INTEGER, " +
					"`syncDate` INTEGER NOT NULL, " +
					"`selectionPriority` INTEGER NOT NULL, " +
					"PRIMARY KEY(`id`))",
			)
			
			// dateOfSharing is the key, so two shares with the same timestamp cannot both be
			// stored.
			db.execSQL(
				"CREATE TABLE " +
					"IF NOT EXISTS `BirthChartShareFactEntity` " +
					"(`dateOfSharing` INTEGER NOT NULL, " +
					"`readingId` INTEGER NOT NULL, " +
					"`sharingPackage` TEXT NOT NULL, " +
					"`synced` INTEGER NOT NULL, " +
					"PRIMARY KEY(`dateOfSharing`))",
			)
		} catch (exception: SQLException) {
			log.warn(exception) { "Fail to migrate birth chart" }
		}
	}
}
