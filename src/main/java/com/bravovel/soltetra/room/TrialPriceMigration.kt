/*
 * Room migration from version 45 to 46 that adds nullable minimum-price columns, formatted text
 * and amount in micros, to StoreProductEntity; existing rows get NULL in both.
 */
package com.bravovel.soltetra.room

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mu.KotlinLogging

/**
 * Добавляем поля с минимальной пробной ценой в БД
 */
object TrialPriceMigration : Migration(45, 46) {
	
	private val log = KotlinLogging.logger {}
	
	override fun migrate(db: SupportSQLiteDatabase) {
		try {
			log.debug { "Start trial price support migration 45 -> 46" }
			db.execSQL(
				 "ALTER TABLE `StoreProductEntity` ADD COLUMN `minFormattedPrice` TEXT DEFAULT NULL"
			)
			db.execSQL(
				 "ALTER TABLE `StoreProductEntity` ADD COLUMN `minPriceAmountMicros` INTEGER DEFAULT NULL"
			)
		} catch (exception: SQLException) {
			// Any SQLException is logged and not rethrown, so migrate returns normally.
			log.warn(exception) { "Fail to migrate to trial price support" }
		}
	}
}
