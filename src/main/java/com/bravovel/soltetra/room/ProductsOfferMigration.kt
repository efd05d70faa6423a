/*
 * Room migration from version 27 to 28 that adds offer columns to three tables: four to
 * SubscriptionEntity and one screen column each to RectificationProductEntity and
 * QuestionPackEntity.
 */
package com.bravovel.soltetra.room

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mu.KotlinLogging

/**
 * Добавляем поля для предложений покупки.
 */
object ProductsOfferMigration : Migration(27, 28) {
	
	private val log = KotlinLogging.logger {}
	
	override fun migrate(db: SupportSQLiteDatabase) {
		try {
			// Existing subscriptions get selectedByDefault 0 and, on the next line,
			// subscriptionScreen 1.
			db.execSQL("ALTER TABLE `SubscriptionEntity` ADD COLUMN `selectedByDefault` INTEGER NOT NULL DEFAULT 0")
			db.execSQL("ALTER TABLE `SubscriptionEntity` ADD COLUMN `subscriptionScreen` INTEGER NOT NULL DEFAULT 1")
			//Тип предложения для разделения продуктов в рамках таблицы
			db.execSQL("ALTER TABLE `SubscriptionEntity` ADD COLUMN `purpose` TEXT DEFAULT NULL")
			db.execSQL("ALTER TABLE `SubscriptionEntity` ADD COLUMN `discountValue` REAL NOT NULL DEFAULT 0")
			// All statements run in order in one try block, so an SQLException here also skips the
			// QuestionPackEntity change.
			db.execSQL(
				"ALTER TABLE `RectificationProductEntity` " +
					"ADD COLUMN `rectificationScreen` INTEGER NOT NULL DEFAULT 1",
			)
			db.execSQL("ALTER TABLE `QuestionPackEntity` ADD COLUMN `priceOptionsScreen` INTEGER NOT NULL DEFAULT 1")
			
		} catch (exception: SQLException) {
			log.warn(exception) { "Fail to migrate products offer" }
		}
	}
}
