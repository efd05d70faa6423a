/*
 * Brings a database from the given start version to version 11 by creating every table in one pass
 * of SQL statements. Each statement uses CREATE TABLE IF NOT EXISTS, so a table that already
 * exists in the old file is kept as it is, with its rows, and is not altered to this layout. No
 * statement declares a foreign key, so the order of the statements carries no dependency between
 * tables. The class keeps no state beyond its logger and the two versions held by Migration.
 */
package com.bravovel.soltetra.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mu.KotlinLogging

/**
 * The end version is fixed at 11 while the start is the caller's. RoomModule passes 10, so Room
 * runs this step only for a file at version 10, and then needs a migration starting at 11 to go
 * further.
 */
class CreateTablesMigration(startVersion: Int) : Migration(startVersion, 11) {

    private val log = KotlinLogging.logger { }

    override fun migrate(db: SupportSQLiteDatabase) {
        // The lambda builds the message only when debug logging is on, and endVersion here is
        // always 11.
        log.debug { "Start creating tables in migration $startVersion -> $endVersion" }
        // The key is syntheticId rather than customerId, which may be null, so a profile row can
        // exist without a customer id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CustomerProfile` (`customerId` INTEGER, `customerAvatar` TEXT, `syncedByAvatar` INTEGER NOT NULL, `syncedByDetails` INTEGER NOT NULL, `syntheticId` INTEGER NOT NULL, `name` TEXT DEFAULT NULL, `gender` TEXT DEFAULT NULL, `birthDate` TEXT DEFAULT NULL, `birthTime` TEXT DEFAULT NULL, `country` TEXT DEFAULT NULL, `cityAndState` TEXT DEFAULT NULL, `accuracy` INTEGER NOT NULL, PRIMARY KEY(`syntheticId`))")
        // INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite assign id on insert when it is null, and
        // it never reuses the id of a deleted row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CustomerSupportRequest` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `isConfirmed` INTEGER NOT NULL, `customerEmail` TEXT, `body` TEXT, `sendDate` INTEGER)")
        // DEFAULT 0 gives isActual a value on any insert that leaves the column out. The nullable
        // INTEGER localReadDate fits the epoch-millisecond form that DbConverters.fromInstant
        // writes, with null kept as null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HoroscopeEntity` (`isActual` INTEGER NOT NULL DEFAULT 0, `localReadDate` INTEGER, `id` INTEGER NOT NULL, `period` TEXT NOT NULL, `contentDate` TEXT NOT NULL, `header` TEXT NOT NULL, `footer` TEXT NOT NULL, `text` TEXT NOT NULL, `colorOfDay` TEXT, `numberOfDay` INTEGER, `isRead` INTEGER NOT NULL, `syncDate` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `Quote` (`id` INTEGER NOT NULL, `contentDate` TEXT NOT NULL, `header` TEXT NOT NULL, `footer` TEXT NOT NULL, `text` TEXT NOT NULL, `author` TEXT NOT NULL, `readDate` INTEGER, `syncDate` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserPreferences` (`changeDate` INTEGER, `syncDate` INTEGER NOT NULL, `syntheticId` INTEGER NOT NULL, `wantToReceiveHoroscopePush` INTEGER NOT NULL, `horoscopePreferredRemindTime` TEXT NOT NULL, `wantToReceiveQuotePush` INTEGER NOT NULL, `quotePreferredRemindTime` TEXT NOT NULL, PRIMARY KEY(`syntheticId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `Astrologer` (`id` INTEGER NOT NULL, `description` TEXT, `deleted` INTEGER NOT NULL, `name` TEXT NOT NULL, `surname` TEXT, `photoId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The id is TEXT, unlike the integer ids of most tables above. The columns prefixed with
        // author and scoreConf are all nullable, so a message may have none of them set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MessageEntity` (`readLocally` INTEGER, `deletedLocally` INTEGER, `id` TEXT NOT NULL, `text` TEXT NOT NULL, `postTimestamp` INTEGER NOT NULL, `messageType` TEXT NOT NULL, `canBeScored` INTEGER NOT NULL, `score` INTEGER, `scoreFromFacts` INTEGER, `shareText` TEXT, `appRateText` TEXT, `quid` TEXT, `questionStatus` TEXT, `readDate` INTEGER, `authorname` TEXT, `authorsurname` TEXT, `authorphotoId` INTEGER, `scoreConfminScore` INTEGER, `scoreConfaskFeedbackAfterNegativeRate` INTEGER, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `PendingQuestion` (`quid` TEXT NOT NULL, `text` TEXT NOT NULL, `askTime` INTEGER NOT NULL, `status` TEXT NOT NULL, `chosenAstrologer` TEXT, PRIMARY KEY(`quid`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `PurchaseEntity` (`inAppQuid` TEXT, `syncDate` INTEGER, `isConfirmedInStore` INTEGER NOT NULL DEFAULT 0, `id` TEXT NOT NULL, `orderId` TEXT NOT NULL, `storeProductId` TEXT NOT NULL, `purchaseTime` INTEGER NOT NULL, `state` TEXT NOT NULL, `receipt` TEXT NOT NULL, `signature` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryPurchaseEntity` (`isSentToServer` INTEGER NOT NULL DEFAULT 0, `id` TEXT NOT NULL, `storeProductId` TEXT NOT NULL, `purchaseTime` INTEGER NOT NULL, `receipt` TEXT NOT NULL, `signature` TEXT NOT NULL, `developerPayload` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `StoreProductEntity` (`isActual` INTEGER NOT NULL DEFAULT 0, `originalDescriptor` TEXT DEFAULT NULL, `cost` TEXT DEFAULT NULL, `id` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `UnAskedQuestionEntity` (`date` INTEGER NOT NULL, `quid` TEXT NOT NULL, `text` TEXT NOT NULL, `reason` TEXT NOT NULL, `reasonDescription` TEXT, PRIMARY KEY(`date`))")
        // The composite key lets one message have many share facts at distinct dates. Inserting
        // the same messageId and date twice violates the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MessageShareFact` (`date` INTEGER NOT NULL, `messageId` TEXT NOT NULL, `app` TEXT NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`messageId`, `date`))")
        // Here rateDate alone is the key, so two facts with the same timestamp collide even when
        // they are for different messages.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppRateFact` (`rateDate` INTEGER NOT NULL, `messageId` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`rateDate`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `MessageScoreFact` (`scoreDate` INTEGER NOT NULL, `messageId` TEXT NOT NULL, `messageScore` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`messageId`, `scoreDate`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `FeedBackFact` (`messageId` TEXT NOT NULL, PRIMARY KEY(`messageId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `OfferToRateApp` (`date` INTEGER NOT NULL, `messageId` TEXT, `synced` INTEGER NOT NULL, PRIMARY KEY(`date`))")
        // The key is the pair of date and contentId, so the same content may be shared at many
        // dates.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContentShareFact` (`date` INTEGER NOT NULL, `sharingType` TEXT NOT NULL, `synced` INTEGER NOT NULL, `contentId` TEXT NOT NULL, PRIMARY KEY(`date`, `contentId`))")
        // Each NOT NULL column without a DEFAULT must be given on every insert, or SQLite rejects
        // the row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SubscriptionEntity` (`id` INTEGER NOT NULL, `storeProductId` TEXT NOT NULL, `replaceProductIds` TEXT NOT NULL, `serverStatus` TEXT NOT NULL, `text` TEXT NOT NULL, `ordinal` INTEGER NOT NULL, `active` INTEGER NOT NULL, `subscriptionPeriod` TEXT NOT NULL, `descriptionLine1` TEXT, `descriptionLine2` TEXT, `descriptionLine3` TEXT, `selectAstrologer` INTEGER NOT NULL, `increasedQuestionLength` INTEGER NOT NULL, `discountDescription` TEXT, `readDate` INTEGER, `syncDate` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `localStatus` TEXT, `price` TEXT, PRIMARY KEY(`id`))")
    }

}
