/*
 * Room migration from version 32 to 33 that adds a required questionsCount column to
 * SubscriptionEntity.
 */
package com.bravovel.soltetra.room

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mu.KotlinLogging

/**
 * Добавляем количество вопросов в подписку
 */
object SubscriptionQuestionCountMigration : Migration(32, 33) {
	
	private val log = KotlinLogging.logger {}
	
	override fun migrate(db: SupportSQLiteDatabase) {
		try {
			// A NOT NULL column added by ALTER TABLE needs a default, so existing subscriptions
			// get 0.
			db.execSQL(
				"ALTER TABLE `SubscriptionEntity` " +
					"ADD COLUMN `questionsCount` INTEGER NOT NULL DEFAULT 0",
			)
		} catch (exception: SQLException) {
			log.warn(exception) { "Fail to migrate QuestionCount for subscriptions" }
		}
	}
}
