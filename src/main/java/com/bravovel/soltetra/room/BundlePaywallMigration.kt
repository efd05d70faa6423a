package com.bravovel.soltetra.room

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mu.KotlinLogging

/**
 * Служебная информация для пакетов вопросов: для какой цели продукт, по умолчанию или нет.
 */
object BundlePaywallMigration : Migration(38, 39) {
	
	private val log = KotlinLogging.logger {}
	
	override fun migrate(db: SupportSQLiteDatabase) {
		try {
			//добавляем служебную информацию для продуктов
			db.execSQL("ALTER TABLE `QuestionPackEntity` ADD COLUMN `purpose` TEXT DEFAULT NULL")
			// Existing packs get 0 here; the column is NOT NULL, so SQLite requires this default.
			db.execSQL("ALTER TABLE `QuestionPackEntity` ADD COLUMN `selectedByDefault` INTEGER NOT NULL DEFAULT 0")
		} catch (exception: SQLException) {
			// If the first ALTER fails, the second is skipped, since both share one try.
			log.warn(exception) { "Fail to migrate purpose for QuestionPack" }
		}
	}
}
