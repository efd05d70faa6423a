/*
 * Room migration from version 39 to 40 that creates ReadPurchaseOfferEntity, storing a required
 * readDate for each integer offerId.
 */
package com.bravovel.soltetra.room

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mu.KotlinLogging

/**
 * Пометка офферов как read
 */
object ReadPurchaseOfferMigration : Migration(39, 40) {
	
	private val log = KotlinLogging.logger {}
	
	override fun migrate(db: SupportSQLiteDatabase) {
		try {
			// offerId is the primary key, so each offer can have only one read row.
			db.execSQL(
				"CREATE TABLE " +
					"IF NOT EXISTS `ReadPurchaseOfferEntity` " +
					"(`offerId` INTEGER NOT NULL, " +
					"`readDate` INTEGER NOT NULL, " +
					"PRIMARY KEY(`offerId`))",
			)
		} catch (exception: SQLException) {
			log.warn(exception) { "Fail to migrate read purchase offer" }
		}
	}
}
