/*
 * Room migration from version 31 to 32 that creates PerQuestionProductEntity, linking an integer
 * id to a store product id with a credits count and an ordinal, plus nullable discounts and price
 * text.
 */
package com.bravovel.soltetra.room

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mu.KotlinLogging

/**
 * Создаём таблицу продуктов за отдельный вопрос
 */
object PerQuestionMigration : Migration(31, 32) {
	
	private val log = KotlinLogging.logger {}
	
	override fun migrate(db: SupportSQLiteDatabase) {
		try {
			db.execSQL(
				"CREATE TABLE IF NOT EXISTS " +
					"`PerQuestionProductEntity` (" +
					"`id` INTEGER NOT NULL, " +
					"`storeProductId` TEXT NOT NULL, " +
					"`creditsToGetFreeQuestion` INTEGER NOT NULL, " +
					"`ordinal` INTEGER NOT NULL, " +
					"`visualDiscount` REAL DEFAULT NULL, " +
					"`technicalDiscount` REAL DEFAULT NULL, " +
					"`price` TEXT DEFAULT NULL, " +
					"PRIMARY KEY(`id`))",
			)
		} catch (exception: SQLException) {
			// The SQLException is logged, so the table can be absent after the upgrade.
			log.warn(exception) { "Fail create perQuestion table" }
		}
	}
}
