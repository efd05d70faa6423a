/*
 * Room migration from version 41 to 42 that adds tag and period columns to SubscriptionEntity and
 * rebuilds StoreProductEntity with a wider column set. The rebuild creates a new table, copies the
 * rows, drops the old table and renames the new one, so these steps must keep their order. The
 * first SQLException stops all later statements and is only logged.
 */
package com.bravovel.soltetra.room

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mu.KotlinLogging

/**
 * Добавляем поля с тегами и длительность подписки в БД, пересоздаём StoreProductEntity
 */
object BillingVersionSixMigration : Migration(41, 42) {
	
	private val log = KotlinLogging.logger {}
	
	override fun migrate(db: SupportSQLiteDatabase) {
		try {
			log.debug { "Start billing v.6 migration 41 -> 42" }
			// Existing subscriptions get '[]' for both tag lists and 0 for subscriptionPeriodDays,
			// since NOT NULL columns added by ALTER need a default.
			db.execSQL(
				 "ALTER TABLE `SubscriptionEntity` ADD COLUMN `basePlanTagsByPriority` TEXT NOT NULL DEFAULT '[]'"
			)
			db.execSQL(
				"ALTER TABLE `SubscriptionEntity` ADD COLUMN `offerTagsByPriority` TEXT NOT NULL DEFAULT '[]'"
			)
			db.execSQL(
				"ALTER TABLE `SubscriptionEntity` ADD COLUMN `subscriptionPeriodDays` INTEGER NOT NULL DEFAULT 0"
			)
			db.execSQL(
				"""
    CREATE TABLE IF NOT EXISTS `StoreProductEntityNew` 
    (
    `productId` TEXT NOT NULL, 
    `title` TEXT NOT NULL DEFAULT '', 
    `description` TEXT NOT NULL DEFAULT '', 
    `type` TEXT NOT NULL, 
    `isActual` INTEGER NOT NULL DEFAULT 0, 
    `offerToken` TEXT DEFAULT NULL, 
    `basePlanId` TEXT DEFAULT NULL,
    `offerId` TEXT DEFAULT NULL, 
    `offerTags` TEXT NOT NULL DEFAULT '[]', 
    `formattedPrice` TEXT DEFAULT NULL,
    `priceCurrencyCode` TEXT DEFAULT NULL,
    `billingPeriod` TEXT DEFAULT NULL,
    `billingCycleCount` INTEGER DEFAULT NULL,
    `recurrenceMode` INTEGER DEFAULT NULL,
    `priceAmountMicros` INTEGER DEFAULT NULL,
    `basePlanTagsByPriority` TEXT NOT NULL DEFAULT '[]',
    `offersTagsByPriority` TEXT NOT NULL DEFAULT '[]',
    `trialAvailable` INTEGER NOT NULL DEFAULT 0,
    `subscriptionPeriodDays` INTEGER NOT NULL DEFAULT 0,
    `trialPeriodDays` INTEGER NOT NULL DEFAULT 0,
    PRIMARY KEY(`productId`)
    )
"""
			)
			// Only five columns are copied, with id, cost and currencyCode mapped to productId,
			// formattedPrice and priceCurrencyCode; every other column takes its declared default,
			// so title becomes '' and trialAvailable 0.
			db.execSQL(
				"""
    INSERT INTO `StoreProductEntityNew` 
    (
    productId,
    type,
    isActual, 
    formattedPrice,
    priceCurrencyCode
    )
    SELECT
    mto.id,
    mto.type,
    mto.isActual,
    mto.cost,
    mto.currencyCode
    FROM StoreProductEntity as mto
"""
			)
			// The drop comes after the copy so the rows are already saved, and the rename comes
			// after the drop because the name StoreProductEntity must be free.
			db.execSQL("DROP TABLE StoreProductEntity")
			db.execSQL("ALTER TABLE StoreProductEntityNew RENAME TO StoreProductEntity")
		} catch (exception: SQLException) {
			log.warn(exception) { "Fail to migrate to billing version 6" }
		}
	}
}
