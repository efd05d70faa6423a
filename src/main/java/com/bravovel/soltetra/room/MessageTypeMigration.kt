/*
 * Room migration from version 34 to 35 that rewrites every MessageEntity row whose messageType is
 * ASTROLOGER to OTHER; rows with any other type are untouched, and a failing update is only
 * logged.
 */
package com.bravovel.soltetra.room

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mu.KotlinLogging

/**
 * Заменяем тип сообщения ASTROLOGER на OTHER
 */
object MessageTypeMigration : Migration(34, 35) {
	
	private val log = KotlinLogging.logger {}
	
	override fun migrate(db: SupportSQLiteDatabase) {
		try {
			db.execSQL(
				"UPDATE MessageEntity " +
					"SET messageType = 'OTHER' " +
					"WHERE messageType = 'ASTROLOGER'",
			)
		} catch (exception: SQLException) {
			log.warn(exception) { "Fail to migrate messageType" }
		}
	}
}
