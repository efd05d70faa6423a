/*
 * Builds and checks the SQLite schema behind SoltetraDatabase, and hands out one DAO object for
 * each DAO type. createOpenHelper wraps a RoomOpenHelper.Delegate around the helper factory from
 * the builder configuration. On a new file the delegate creates 37 tables and stores the identity
 * hash. On each open it records the connection and starts invalidation tracking, and after
 * creation or migration it compares every table with the expected column set.
 * createInvalidationTracker names the same 37 tables so observers can watch them, clearAllTables
 * empties them in one transaction, and the DAO accessors build each DAO lazily around this
 * database instance.
 */
package com.bravovel.soltetra.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import com.bravovel.soltetra.activesubscriptions.ActiveSubscriptionDao
import com.bravovel.soltetra.activesubscriptions.ActiveSubscriptionDao_Impl
import com.bravovel.soltetra.appcustomeraction.CustomerActionDao
import com.bravovel.soltetra.appcustomeraction.CustomerActionDao_Impl
import com.bravovel.soltetra.astrologers.AstrologerDao
import com.bravovel.soltetra.astrologers.AstrologerDao_Impl
import com.bravovel.soltetra.banner.BannerDao
import com.bravovel.soltetra.banner.BannerDao_Impl
import com.bravovel.soltetra.billing.PurchaseDao
import com.bravovel.soltetra.billing.PurchaseDao_Impl
import com.bravovel.soltetra.birthchart.BirthChartDao
import com.bravovel.soltetra.birthchart.BirthChartDao_Impl
import com.bravovel.soltetra.chat.ChatDao
import com.bravovel.soltetra.chat.ChatDao_Impl
import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionDao
import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionDao_Impl
import com.bravovel.soltetra.customer.CustomerProfileDao
import com.bravovel.soltetra.customer.CustomerProfileDao_Impl
import com.bravovel.soltetra.customersupport.CustomerSupportDao
import com.bravovel.soltetra.customersupport.CustomerSupportDao_Impl
import com.bravovel.soltetra.donation.DonationDao
import com.bravovel.soltetra.donation.DonationDao_Impl
import com.bravovel.soltetra.freecontent.SharingDao
import com.bravovel.soltetra.freecontent.SharingDao_Impl
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeDao
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeDao_Impl
import com.bravovel.soltetra.freecontent.qoutes.QuoteDao
import com.bravovel.soltetra.freecontent.qoutes.QuoteDao_Impl
import com.bravovel.soltetra.notification.NotificationDao
import com.bravovel.soltetra.notification.NotificationDao_Impl
import com.bravovel.soltetra.preferences.UserPreferencesDao
import com.bravovel.soltetra.preferences.UserPreferencesDao_Impl
import com.bravovel.soltetra.promocode.PromoCodeDao
import com.bravovel.soltetra.promocode.PromoCodeDao_Impl
import com.bravovel.soltetra.question.QuestionDao
import com.bravovel.soltetra.question.QuestionDao_Impl
import com.bravovel.soltetra.questionpacks.QuestionPackDao
import com.bravovel.soltetra.questionpacks.QuestionPackDao_Impl
import com.bravovel.soltetra.readpurchase.ReadPurchaseOfferDao
import com.bravovel.soltetra.readpurchase.ReadPurchaseOfferDao_Impl
import com.bravovel.soltetra.rectification.RectificationDao
import com.bravovel.soltetra.rectification.RectificationDao_Impl
import com.bravovel.soltetra.subscriptions.SubscriptionDao
import com.bravovel.soltetra.subscriptions.SubscriptionDao_Impl

import java.util.Collections

/**
 * Concrete SoltetraDatabase whose table list appears in five places that must stay in step:
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables.
 * A table added to only some of them is left unvalidated, untracked, undropped or uncleared. For
 * example, a table created here but missing from clearAllTables keeps its rows after a clear, and
 * one missing from onValidateSchema is never compared with the file.
 */
class SoltetraDatabase_Impl : SoltetraDatabase() {
  /**
   * Each DAO is held in Kotlin's lazy, whose default mode is synchronized. The first call from any
   * thread builds exactly one instance, and every later call reuses it for the life of this
   * database object. The DAO receives this database instance, and a DAO type that is never
   * requested is never built. The fields below follow the same pattern, one per DAO type, 22 in
   * all.
   */
  private val _customerProfileDao: Lazy<CustomerProfileDao> = lazy {
    CustomerProfileDao_Impl(this)
  }

  private val _customerSupportDao: Lazy<CustomerSupportDao> = lazy {
    CustomerSupportDao_Impl(this)
  }

  private val _horoscopeDao: Lazy<HoroscopeDao> = lazy {
    HoroscopeDao_Impl(this)
  }

  private val _quoteDao: Lazy<QuoteDao> = lazy {
    QuoteDao_Impl(this)
  }

  private val _userPreferencesDao: Lazy<UserPreferencesDao> = lazy {
    UserPreferencesDao_Impl(this)
  }

  private val _rectificationDao: Lazy<RectificationDao> = lazy {
    RectificationDao_Impl(this)
  }

  private val _astrologerDao: Lazy<AstrologerDao> = lazy {
    AstrologerDao_Impl(this)
  }

  /**
   * Backs messageDao(). The accessor name differs from the type, but this field is the only source
   * of the ChatDao instance.
   */
  private val _chatDao: Lazy<ChatDao> = lazy {
    ChatDao_Impl(this)
  }

  private val _purchaseDao: Lazy<PurchaseDao> = lazy {
    PurchaseDao_Impl(this)
  }

  private val _sharingDao: Lazy<SharingDao> = lazy {
    SharingDao_Impl(this)
  }

  private val _questionDao: Lazy<QuestionDao> = lazy {
    QuestionDao_Impl(this)
  }

  private val _questionPackDao: Lazy<QuestionPackDao> = lazy {
    QuestionPackDao_Impl(this)
  }

  /**
   * Backs the accessor spelled birthChartDoa(), the name the base class declares for it.
   */
  private val _birthChartDao: Lazy<BirthChartDao> = lazy {
    BirthChartDao_Impl(this)
  }

  private val _donationDao: Lazy<DonationDao> = lazy {
    DonationDao_Impl(this)
  }

  private val _perQuestionDao: Lazy<PerQuestionDao> = lazy {
    PerQuestionDao_Impl(this)
  }

  private val _bannerDao: Lazy<BannerDao> = lazy {
    BannerDao_Impl(this)
  }

  private val _notificationDao: Lazy<NotificationDao> = lazy {
    NotificationDao_Impl(this)
  }

  private val _readPurchaseOfferDao: Lazy<ReadPurchaseOfferDao> = lazy {
    ReadPurchaseOfferDao_Impl(this)
  }

  private val _promoCodeDao: Lazy<PromoCodeDao> = lazy {
    PromoCodeDao_Impl(this)
  }

  private val _customerActionDao: Lazy<CustomerActionDao> = lazy {
    CustomerActionDao_Impl(this)
  }

  private val _activeSubscriptionDao: Lazy<ActiveSubscriptionDao> = lazy {
    ActiveSubscriptionDao_Impl(this)
  }

  /**
   * Last of the lazy DAO holders; subscriptionDao() at the end of the class reads it. Each holder
   * here has a matching entry in getRequiredTypeConverters.
   */
  private val _subscriptionDao: Lazy<SubscriptionDao> = lazy {
    SubscriptionDao_Impl(this)
  }

  /**
   * RoomDatabase calls this during initialization with the builder's configuration. It assembles
   * the open helper but opens no file itself. The anonymous delegate below carries all knowledge
   * of the schema, and RoomOpenHelper decides which of its methods to call from the version and
   * identity hash stored in the file. RoomDatabase keeps the returned helper as openHelper, which
   * clearAllTables uses to reach the writable database.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The integer given to Delegate is the schema version this code describes. RoomOpenHelper
    // compares it with the version stored in the file to choose between creating tables, running
    // migrations, or resetting through dropAllTables and createAllTables. The two strings after
    // the delegate are hashes that RoomOpenHelper accepts as the stored identity. The first must
    // equal the value inserted into room_master_table in createAllTables, or the stored identity
    // of a freshly created file would not match the expected one.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(47) {
      // Runs when the file is new, and again after dropAllTables during a destructive reset. Every
      // statement uses IF NOT EXISTS, so a table that already exists is left as it is instead of
      // raising an error, and its shape is then judged only by onValidateSchema. These column
      // lists and the TableInfo maps in onValidateSchema describe the same tables. A type, NOT
      // NULL, DEFAULT or key changed here but not there makes the next open fail validation.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Rows are keyed by syntheticId alone. customerId may be NULL and carries no uniqueness
        // rule, so two rows may hold the same customerId, and latitude and longitude are nullable
        // REAL values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CustomerProfile` (`customerId` INTEGER, `customerAvatar` TEXT, `syncedByAvatar` INTEGER NOT NULL, `syncedByDetails` INTEGER NOT NULL, `syntheticId` INTEGER NOT NULL, `name` TEXT, `gender` TEXT, `birthDate` TEXT, `birthTime` TEXT, `country` TEXT, `cityAndState` TEXT, `userTypedBirthLocation` TEXT, `accuracy` INTEGER NOT NULL, `customerEmail` TEXT, `sourceService` TEXT, `sourceServiceLocationID` TEXT, `latitude` REAL, `longitude` REAL, `userViewed` TEXT, `fullNormalizedAddress` TEXT, `engFullNormalizedAddress` TEXT, `parsedCountry` TEXT, `parsedRegion` TEXT, `parsedSubRegion` TEXT, `parsedCity` TEXT, `parsedSubCity` TEXT, PRIMARY KEY(`syntheticId`))")
        // The only AUTOINCREMENT key in the schema. Inserting a row with a NULL id makes SQLite
        // assign the next rowid, and AUTOINCREMENT stops SQLite from reusing the ids of deleted
        // rows. SQLite keeps that counter in sqlite_sequence, which a plain DELETE FROM does not
        // reset, so ids keep growing after clearAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CustomerSupportRequest` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `isConfirmed` INTEGER NOT NULL, `customerEmail` TEXT, `body` TEXT, `sendDate` INTEGER)")
        // isActual has DEFAULT 0, so an INSERT that leaves it out stores 0. It is declared first,
        // but column order has no effect on validation, which looks columns up by name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HoroscopeEntity` (`isActual` INTEGER NOT NULL DEFAULT 0, `localReadDate` INTEGER, `id` INTEGER NOT NULL, `period` TEXT NOT NULL, `contentDate` TEXT NOT NULL, `header` TEXT NOT NULL, `footer` TEXT NOT NULL, `text` TEXT NOT NULL, `colorOfDay` TEXT, `numberOfDay` INTEGER, `isRead` INTEGER NOT NULL, `syncDate` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `Quote` (`id` INTEGER NOT NULL, `contentDate` TEXT NOT NULL, `header` TEXT NOT NULL, `footer` TEXT NOT NULL, `text` TEXT NOT NULL, `author` TEXT NOT NULL, `readDate` INTEGER, `syncDate` INTEGER NOT NULL, `isInCollection` INTEGER NOT NULL, `isCollectionSynced` INTEGER NOT NULL, `isLiked` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserPreferences` (`changeDate` INTEGER, `syncDate` INTEGER NOT NULL, `syntheticId` INTEGER NOT NULL, `wantToReceiveHoroscopePush` INTEGER NOT NULL, `horoscopePreferredRemindTime` TEXT NOT NULL, `wantToReceiveQuotePush` INTEGER NOT NULL, `quotePreferredRemindTime` TEXT NOT NULL, PRIMARY KEY(`syntheticId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `RectificationProductEntity` (`id` INTEGER NOT NULL, `storeProductId` TEXT NOT NULL, `rectificationCount` INTEGER NOT NULL, `text` TEXT NOT NULL, `ordinal` INTEGER NOT NULL, `descriptionLine1` TEXT, `descriptionLine2` TEXT, `descriptionLine3` TEXT, `discountDescription` TEXT, `readDate` INTEGER, `syncDate` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `price` TEXT, `status` TEXT, `rectificationScreen` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `RectificationFormEntity` (`id` INTEGER NOT NULL, `availableForEdit` INTEGER NOT NULL, `messageId` INTEGER NOT NULL, `buttonText` TEXT NOT NULL, `completeDate` INTEGER, `header` TEXT, `hasDownloadData` INTEGER NOT NULL, `wasSent` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The key is the pair (questionId, formId). The same questionId may appear under several
        // formIds, but each pair only once, and re-inserting a pair collides with the existing
        // row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RectificationFormDataEntity` (`questionId` INTEGER NOT NULL, `formId` INTEGER NOT NULL, `questionText` TEXT NOT NULL, `answerHint` TEXT NOT NULL, `answerText` TEXT, `ordinal` INTEGER NOT NULL, `required` INTEGER NOT NULL, PRIMARY KEY(`questionId`, `formId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `Astrologer` (`id` INTEGER NOT NULL, `description` TEXT, `deleted` INTEGER NOT NULL, `rank` REAL NOT NULL, `predictionsNumber` INTEGER NOT NULL, `name` TEXT NOT NULL, `surname` TEXT, `photoId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The TEXT id is the whole key. No table in this schema declares a FOREIGN KEY, so SQLite
        // enforces no link between tables, and deleting a row here removes nothing in any other
        // table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MessageEntity` (`readLocally` INTEGER, `deletedLocally` INTEGER, `id` TEXT NOT NULL, `text` TEXT NOT NULL, `postTimestamp` INTEGER NOT NULL, `messageType` TEXT NOT NULL, `canBeScored` INTEGER NOT NULL, `score` INTEGER, `scoreFromFacts` INTEGER, `shareText` TEXT, `rectificationButtonText` TEXT, `quid` TEXT, `questionStatus` TEXT, `readDate` INTEGER, `authorname` TEXT, `authorsurname` TEXT, `authorphotoId` INTEGER, `scoreConfminScore` INTEGER, `scoreConfaskFeedbackAfterNegativeRate` INTEGER, `originalMessageLang` TEXT, `translatedMessage` TEXT, `translatedMessageLang` TEXT, `buttonConfigtype` TEXT, `buttonConfigtext` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `PendingQuestion` (`quid` TEXT NOT NULL, `text` TEXT NOT NULL, `askTime` INTEGER NOT NULL, `status` TEXT NOT NULL, `chosenAstrologer` TEXT, PRIMARY KEY(`quid`))")
        // isConfirmedInStore is NOT NULL with DEFAULT 0. inAppQuid and syncDate are the only
        // nullable columns, and the TEXT id is the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PurchaseEntity` (`inAppQuid` TEXT, `syncDate` INTEGER, `isConfirmedInStore` INTEGER NOT NULL DEFAULT 0, `id` TEXT NOT NULL, `orderId` TEXT NOT NULL, `storeProductIds` TEXT NOT NULL, `purchaseTime` INTEGER NOT NULL, `state` TEXT NOT NULL, `receipt` TEXT NOT NULL, `signature` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryPurchaseEntity` (`isSentToServer` INTEGER NOT NULL DEFAULT 0, `id` TEXT NOT NULL, `storeProductIds` TEXT NOT NULL, `purchaseTime` INTEGER NOT NULL, `receipt` TEXT NOT NULL, `signature` TEXT NOT NULL, `developerPayload` TEXT, PRIMARY KEY(`id`))")
        // Every column except productId and type has a DEFAULT, so an insert that names only those
        // two fills the rest. It stores 0 for isActual, trialAvailable and the two day counts,
        // empty text for title and description, the text [] for offerTags and both priority tag
        // columns, and NULL for every nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `StoreProductEntity` (`isActual` INTEGER NOT NULL DEFAULT 0, `title` TEXT NOT NULL DEFAULT '', `description` TEXT NOT NULL DEFAULT '', `offerToken` TEXT DEFAULT NULL, `basePlanId` TEXT DEFAULT NULL, `offerId` TEXT DEFAULT NULL, `offerTags` TEXT NOT NULL DEFAULT '[]', `formattedPrice` TEXT DEFAULT NULL, `priceCurrencyCode` TEXT DEFAULT NULL, `billingPeriod` TEXT DEFAULT NULL, `billingCycleCount` INTEGER DEFAULT NULL, `recurrenceMode` INTEGER DEFAULT NULL, `priceAmountMicros` INTEGER DEFAULT NULL, `basePlanTagsByPriority` TEXT NOT NULL DEFAULT '[]', `offersTagsByPriority` TEXT NOT NULL DEFAULT '[]', `trialAvailable` INTEGER NOT NULL DEFAULT 0, `subscriptionPeriodDays` INTEGER NOT NULL DEFAULT 0, `trialPeriodDays` INTEGER NOT NULL DEFAULT 0, `minFormattedPrice` TEXT DEFAULT NULL, `minPriceAmountMicros` INTEGER DEFAULT NULL, `productId` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`productId`))")
        // Keyed by date alone, so two rows with the same date value cannot coexist; a second
        // insert with an equal date conflicts with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UnAskedQuestionEntity` (`date` INTEGER NOT NULL, `quid` TEXT NOT NULL, `text` TEXT NOT NULL, `reason` TEXT NOT NULL, `reasonDescription` TEXT, PRIMARY KEY(`date`))")
        // The key lists messageId before date even though date is declared first. onValidateSchema
        // records the key order, not the declaration order, as positions 1 and 2.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MessageShareFact` (`date` INTEGER NOT NULL, `messageId` TEXT NOT NULL, `app` TEXT NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`messageId`, `date`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppRateFact` (`rateDate` INTEGER NOT NULL, `messageId` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`rateDate`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `MessageScoreFact` (`scoreDate` INTEGER NOT NULL, `messageId` TEXT NOT NULL, `messageScore` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`messageId`, `scoreDate`))")
        // Holds nothing but its key, so for each messageId a row is either present or absent.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FeedBackFact` (`messageId` TEXT NOT NULL, PRIMARY KEY(`messageId`))")
        // Unlike the other fact tables keyed by time, messageId here may be NULL, so a row can
        // exist without any message reference.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OfferToRateApp` (`date` INTEGER NOT NULL, `messageId` TEXT, `synced` INTEGER NOT NULL, PRIMARY KEY(`date`))")
        // Composite key in the order (date, contentId), while contentId is declared last; the same
        // date can hold several rows as long as their contentId values differ.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContentShareFact` (`date` INTEGER NOT NULL, `sharingType` TEXT NOT NULL, `synced` INTEGER NOT NULL, `contentId` TEXT NOT NULL, PRIMARY KEY(`date`, `contentId`))")
        // The widest table, with 29 columns. basePlanTagsByPriority and offerTagsByPriority are
        // NOT NULL with no DEFAULT, so every insert must supply them. StoreProductEntity names the
        // matching column offersTagsByPriority and gives it DEFAULT '[]'.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SubscriptionEntity` (`id` INTEGER NOT NULL, `storeProductId` TEXT NOT NULL, `replaceProductIds` TEXT NOT NULL, `serverStatus` TEXT NOT NULL, `text` TEXT NOT NULL, `ordinal` INTEGER NOT NULL, `active` INTEGER NOT NULL, `subscriptionPeriod` TEXT NOT NULL, `descriptionLine1` TEXT, `descriptionLine2` TEXT, `descriptionLine3` TEXT, `selectAstrologer` INTEGER NOT NULL, `increasedQuestionLength` INTEGER NOT NULL, `discountDescription` TEXT, `readDate` INTEGER, `syncDate` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `localStatus` TEXT, `price` TEXT, `selectedByDefault` INTEGER NOT NULL, `purpose` TEXT, `subscriptionScreen` INTEGER NOT NULL, `discountValue` REAL NOT NULL, `freeTrialPeriod` TEXT, `questionsCount` INTEGER NOT NULL, `trialAvailable` INTEGER NOT NULL, `basePlanTagsByPriority` TEXT NOT NULL, `offerTagsByPriority` TEXT NOT NULL, `subscriptionPeriodDays` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionPackEntity` (`id` INTEGER NOT NULL, `storeProductId` TEXT NOT NULL, `questionCount` INTEGER NOT NULL, `text` TEXT NOT NULL, `discountDescription` TEXT, `readDate` INTEGER, `syncDate` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `price` TEXT, `status` TEXT NOT NULL, `firstDescriptionLine` TEXT, `secondDescriptionLine` TEXT, `thirdDescriptionLine` TEXT, `ordinal` INTEGER NOT NULL, `priceOptionsScreen` INTEGER NOT NULL, `productType` TEXT NOT NULL, `purpose` TEXT, `selectedByDefault` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `LanguageChangeFact` (`messageId` TEXT NOT NULL, `selectedLanguage` TEXT, PRIMARY KEY(`messageId`))")
        // Keyed by the TEXT planet, so each planet value has at most one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BirthChartEntity` (`planet` TEXT NOT NULL, `degree` REAL NOT NULL, `house` INTEGER NOT NULL, `zodiac` INTEGER NOT NULL, PRIMARY KEY(`planet`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `BirthChartReadingEntity` (`id` INTEGER NOT NULL, `planet` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `liked` INTEGER NOT NULL, `selectionPriority` INTEGER NOT NULL, `isLikeSynced` INTEGER NOT NULL, `readDate` INTEGER, `syncDate` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `BirthChartShareFactEntity` (`dateOfSharing` INTEGER NOT NULL, `readingId` INTEGER NOT NULL, `sharingPackage` TEXT NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`dateOfSharing`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `DonationEntity` (`id` INTEGER NOT NULL, `storeProductId` TEXT NOT NULL, `text` TEXT NOT NULL, `price` TEXT, `selectedByDefault` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `ordinal` INTEGER NOT NULL, `status` TEXT NOT NULL, `purpose` TEXT, `readDate` INTEGER, `syncDate` INTEGER, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `PerQuestionProductEntity` (`id` INTEGER NOT NULL, `storeProductId` TEXT NOT NULL, `creditsToGetFreeQuestion` INTEGER NOT NULL, `ordinal` INTEGER NOT NULL, `visualDiscount` REAL, `technicalDiscount` REAL, `price` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `BannerEntity` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `firstTextLine` TEXT, `secondTextLine` TEXT, `showDate` INTEGER, `syncDate` INTEGER, `hideDate` INTEGER, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationDeliveredFactEntity` (`id` TEXT NOT NULL, `notificationId` TEXT, `deliveredTimestamp` INTEGER NOT NULL, `payload` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationTapFactEntity` (`id` TEXT NOT NULL, `notificationId` TEXT, `tapTimestamp` INTEGER NOT NULL, `deepLink` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `ReadPurchaseOfferEntity` (`offerId` INTEGER NOT NULL, `readDate` INTEGER NOT NULL, PRIMARY KEY(`offerId`))")
        // The single column is the key, so each promo code text is stored once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PromoCodeEntity` (`promoCode` TEXT NOT NULL, PRIMARY KEY(`promoCode`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `DismissOnResumeNotificationEntity` (`id` INTEGER NOT NULL, `tag` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `CustomerActionEntity` (`id` TEXT NOT NULL, `action` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `screen` TEXT, `chatMessageId` INTEGER, `buttonText` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `ActiveSubscriptionEntity` (`id` TEXT NOT NULL, `renewingStatus` TEXT NOT NULL, `storeDescription` TEXT, PRIMARY KEY(`id`))")
        // Room's bookkeeping table, created after the entity tables. It is absent from
        // dropAllTables, clearAllTables and the invalidation tracker, so it outlives both a
        // destructive reset and a clear.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE with a fixed id keeps one row, overwriting it when createAllTables
        // runs again after dropAllTables, which leaves this table in place. On later opens
        // RoomOpenHelper reads this hash back and compares it with the hashes passed to its
        // constructor.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e3ab6a028698ee277706e85a200f4bd')")
      }

      // Used when RoomOpenHelper resets the file instead of migrating it. All 37 entity tables and
      // their rows are dropped, and createAllTables then rebuilds them empty. IF EXISTS lets this
      // run on a file where some tables were never created, for instance one made by a much older
      // schema.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `CustomerProfile`")
        db.execSQL("DROP TABLE IF EXISTS `CustomerSupportRequest`")
        db.execSQL("DROP TABLE IF EXISTS `HoroscopeEntity`")
        db.execSQL("DROP TABLE IF EXISTS `Quote`")
        db.execSQL("DROP TABLE IF EXISTS `UserPreferences`")
        db.execSQL("DROP TABLE IF EXISTS `RectificationProductEntity`")
        db.execSQL("DROP TABLE IF EXISTS `RectificationFormEntity`")
        db.execSQL("DROP TABLE IF EXISTS `RectificationFormDataEntity`")
        db.execSQL("DROP TABLE IF EXISTS `Astrologer`")
        db.execSQL("DROP TABLE IF EXISTS `MessageEntity`")
        db.execSQL("DROP TABLE IF EXISTS `PendingQuestion`")
        db.execSQL("DROP TABLE IF EXISTS `PurchaseEntity`")
        db.execSQL("DROP TABLE IF EXISTS `HistoryPurchaseEntity`")
        db.execSQL("DROP TABLE IF EXISTS `StoreProductEntity`")
        db.execSQL("DROP TABLE IF EXISTS `UnAskedQuestionEntity`")
        db.execSQL("DROP TABLE IF EXISTS `MessageShareFact`")
        db.execSQL("DROP TABLE IF EXISTS `AppRateFact`")
        db.execSQL("DROP TABLE IF EXISTS `MessageScoreFact`")
        db.execSQL("DROP TABLE IF EXISTS `FeedBackFact`")
        db.execSQL("DROP TABLE IF EXISTS `OfferToRateApp`")
        db.execSQL("DROP TABLE IF EXISTS `ContentShareFact`")
        db.execSQL("DROP TABLE IF EXISTS `SubscriptionEntity`")
        db.execSQL("DROP TABLE IF EXISTS `QuestionPackEntity`")
        db.execSQL("DROP TABLE IF EXISTS `LanguageChangeFact`")
        db.execSQL("DROP TABLE IF EXISTS `BirthChartEntity`")
        db.execSQL("DROP TABLE IF EXISTS `BirthChartReadingEntity`")
        db.execSQL("DROP TABLE IF EXISTS `BirthChartShareFactEntity`")
        db.execSQL("DROP TABLE IF EXISTS `DonationEntity`")
        db.execSQL("DROP TABLE IF EXISTS `PerQuestionProductEntity`")
        db.execSQL("DROP TABLE IF EXISTS `BannerEntity`")
        db.execSQL("DROP TABLE IF EXISTS `NotificationDeliveredFactEntity`")
        db.execSQL("DROP TABLE IF EXISTS `NotificationTapFactEntity`")
        db.execSQL("DROP TABLE IF EXISTS `ReadPurchaseOfferEntity`")
        db.execSQL("DROP TABLE IF EXISTS `PromoCodeEntity`")
        db.execSQL("DROP TABLE IF EXISTS `DismissOnResumeNotificationEntity`")
        db.execSQL("DROP TABLE IF EXISTS `CustomerActionEntity`")
        db.execSQL("DROP TABLE IF EXISTS `ActiveSubscriptionEntity`")
        // mCallbacks may be null, which the check guards against. Each registered callback hears
        // of the destructive step only after every table is dropped, so it sees a schema with no
        // entity tables.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs after createAllTables on a new file. It only forwards to the registered callbacks, so
      // they can run statements against the complete set of new tables.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // Runs on each successful open, after creation or migration and after RoomOpenHelper's
      // identity check. mDatabase must be set before internalInitInvalidationTracker, which
      // prepares tracking on this connection. Both must come before the callbacks run, so the
      // tracker is ready before any callback touches the database.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Runs before migrations and removes any triggers Room uses to keep FTS tables in sync, so
      // migration steps can alter tables without them firing. No table in this schema is declared
      // as FTS, and onPostMigrate accordingly has nothing to recreate.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Runs after creation or migration to check that the file matches what this code expects.
      // For each table it builds the expected TableInfo, reads the actual one with TableInfo.read,
      // and returns a failing result at the first mismatch, so later tables go unchecked in that
      // pass. A false result makes RoomOpenHelper fail the open with the returned text, which
      // holds both the Expected and Found descriptions.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The map is keyed by column name, and its initial capacity equals the column count, 26.
        // Each Column gives the name, declared type, NOT NULL flag, position in the primary key (0
        // when not part of it), expected default text and where the expectation came from.
        // syntheticId is the only entry with position 1, matching PRIMARY KEY(syntheticId).
        val _columnsCustomerProfile: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(26)
        _columnsCustomerProfile.put("customerId", TableInfo.Column("customerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerProfile.put("customerAvatar", TableInfo.Column("customerAvatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerProfile.put("syncedByAvatar", TableInfo.Column("syncedByAvatar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerProfile.put("syncedByDetails", TableInfo.Column("syncedByDetails", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerProfile.put("syntheticId", TableInfo.Column("syntheticId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerProfile.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerProfile.put("gender", TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerProfile.put("birthDate", TableInfo.Column("birthDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerProfile.put("birthTime", TableInfo.Column("birthTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerProfile.put("country", TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerProfile.put("cityAndState", TableInfo.Column("cityAndState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerProfile.put("userTypedBirthLocation", TableInfo.Column("userTypedBirthLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerProfile.put("accuracy", TableInfo.Column("accuracy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerProfile.put("customerEmail", TableInfo.Column("customerEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerProfile.put("sourceService", TableInfo.Column("sourceService", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerProfile.put("sourceServiceLocationID", TableInfo.Column("sourceServiceLocationID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerProfile.put("latitude", TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerProfile.put("longitude", TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerProfile.put("userViewed", TableInfo.Column("userViewed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerProfile.put("fullNormalizedAddress", TableInfo.Column("fullNormalizedAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerProfile.put("engFullNormalizedAddress", TableInfo.Column("engFullNormalizedAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerProfile.put("parsedCountry", TableInfo.Column("parsedCountry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerProfile.put("parsedRegion", TableInfo.Column("parsedRegion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerProfile.put("parsedSubRegion", TableInfo.Column("parsedSubRegion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerProfile.put("parsedCity", TableInfo.Column("parsedCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerProfile.put("parsedSubCity", TableInfo.Column("parsedSubCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The empty foreign-key and index sets say the entity declares none. TableInfo compares
        // these sets as well as the columns, so an index created on this table by hand would also
        // produce a mismatch.
        val _foreignKeysCustomerProfile: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCustomerProfile: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCustomerProfile: TableInfo = TableInfo("CustomerProfile", _columnsCustomerProfile, _foreignKeysCustomerProfile, _indicesCustomerProfile)
        val _existingCustomerProfile: TableInfo = TableInfo.read(db, "CustomerProfile")
        // TableInfo equality compares the name, the column map and the key and index sets. Any
        // difference in a column's type, nullability, key position or default fails the check.
        if (!_infoCustomerProfile.equals(_existingCustomerProfile)) {
          // trimMargin strips each line up to and including its leading pipe. The message
          // therefore reads as the table and entity class names, then Expected with the built
          // description, a blank line, then Found with what was read from the file.
          return RoomOpenHelper.ValidationResult(false, """
              |CustomerProfile(com.bravovel.soltetra.customer.CustomerProfile).
              | Expected:
              |""".trimMargin() + _infoCustomerProfile + """
              |
              | Found:
              |""".trimMargin() + _existingCustomerProfile)
        }
        // id is expected nullable (false), yet at key position 1, because the CREATE statement
        // declares it INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL. Adding NOT NULL on only
        // one side breaks the match.
        val _columnsCustomerSupportRequest: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsCustomerSupportRequest.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerSupportRequest.put("isConfirmed", TableInfo.Column("isConfirmed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerSupportRequest.put("customerEmail", TableInfo.Column("customerEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerSupportRequest.put("body", TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerSupportRequest.put("sendDate", TableInfo.Column("sendDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCustomerSupportRequest: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCustomerSupportRequest: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCustomerSupportRequest: TableInfo = TableInfo("CustomerSupportRequest", _columnsCustomerSupportRequest, _foreignKeysCustomerSupportRequest, _indicesCustomerSupportRequest)
        val _existingCustomerSupportRequest: TableInfo = TableInfo.read(db, "CustomerSupportRequest")
        if (!_infoCustomerSupportRequest.equals(_existingCustomerSupportRequest)) {
          return RoomOpenHelper.ValidationResult(false, """
              |CustomerSupportRequest(com.bravovel.soltetra.customersupport.CustomerSupportRequest).
              | Expected:
              |""".trimMargin() + _infoCustomerSupportRequest + """
              |
              | Found:
              |""".trimMargin() + _existingCustomerSupportRequest)
        }
        // isActual is the only column here with an expected default, the text 0, mirroring DEFAULT
        // 0. The expected default is compared as SQL text, so a different literal such as '0' in
        // the CREATE statement would not match.
        val _columnsHoroscopeEntity: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
        _columnsHoroscopeEntity.put("isActual", TableInfo.Column("isActual", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsHoroscopeEntity.put("localReadDate", TableInfo.Column("localReadDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHoroscopeEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHoroscopeEntity.put("period", TableInfo.Column("period", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHoroscopeEntity.put("contentDate", TableInfo.Column("contentDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHoroscopeEntity.put("header", TableInfo.Column("header", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHoroscopeEntity.put("footer", TableInfo.Column("footer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHoroscopeEntity.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHoroscopeEntity.put("colorOfDay", TableInfo.Column("colorOfDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHoroscopeEntity.put("numberOfDay", TableInfo.Column("numberOfDay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHoroscopeEntity.put("isRead", TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHoroscopeEntity.put("syncDate", TableInfo.Column("syncDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHoroscopeEntity: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesHoroscopeEntity: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoHoroscopeEntity: TableInfo = TableInfo("HoroscopeEntity", _columnsHoroscopeEntity, _foreignKeysHoroscopeEntity, _indicesHoroscopeEntity)
        val _existingHoroscopeEntity: TableInfo = TableInfo.read(db, "HoroscopeEntity")
        if (!_infoHoroscopeEntity.equals(_existingHoroscopeEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |HoroscopeEntity(com.bravovel.soltetra.freecontent.horoscopes.HoroscopeEntity).
              | Expected:
              |""".trimMargin() + _infoHoroscopeEntity + """
              |
              | Found:
              |""".trimMargin() + _existingHoroscopeEntity)
        }
        // All eleven columns are expected NOT NULL except readDate. id alone is the key, and no
        // column has a default, so each insert must supply every non-null value.
        val _columnsQuote: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
        _columnsQuote.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuote.put("contentDate", TableInfo.Column("contentDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuote.put("header", TableInfo.Column("header", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuote.put("footer", TableInfo.Column("footer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuote.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuote.put("author", TableInfo.Column("author", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuote.put("readDate", TableInfo.Column("readDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuote.put("syncDate", TableInfo.Column("syncDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuote.put("isInCollection", TableInfo.Column("isInCollection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuote.put("isCollectionSynced", TableInfo.Column("isCollectionSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuote.put("isLiked", TableInfo.Column("isLiked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysQuote: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesQuote: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoQuote: TableInfo = TableInfo("Quote", _columnsQuote, _foreignKeysQuote, _indicesQuote)
        val _existingQuote: TableInfo = TableInfo.read(db, "Quote")
        if (!_infoQuote.equals(_existingQuote)) {
          return RoomOpenHelper.ValidationResult(false, """
              |Quote(com.bravovel.soltetra.freecontent.qoutes.Quote).
              | Expected:
              |""".trimMargin() + _infoQuote + """
              |
              | Found:
              |""".trimMargin() + _existingQuote)
        }
        // Keyed by syntheticId like CustomerProfile. changeDate is the only nullable column;
        // syncDate and both remind-time texts are NOT NULL with no default, so an insert lacking
        // any of them violates the constraint.
        val _columnsUserPreferences: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsUserPreferences.put("changeDate", TableInfo.Column("changeDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserPreferences.put("syncDate", TableInfo.Column("syncDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserPreferences.put("syntheticId", TableInfo.Column("syntheticId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserPreferences.put("wantToReceiveHoroscopePush", TableInfo.Column("wantToReceiveHoroscopePush", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserPreferences.put("horoscopePreferredRemindTime", TableInfo.Column("horoscopePreferredRemindTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserPreferences.put("wantToReceiveQuotePush", TableInfo.Column("wantToReceiveQuotePush", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserPreferences.put("quotePreferredRemindTime", TableInfo.Column("quotePreferredRemindTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserPreferences: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUserPreferences: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoUserPreferences: TableInfo = TableInfo("UserPreferences", _columnsUserPreferences, _foreignKeysUserPreferences, _indicesUserPreferences)
        val _existingUserPreferences: TableInfo = TableInfo.read(db, "UserPreferences")
        if (!_infoUserPreferences.equals(_existingUserPreferences)) {
          return RoomOpenHelper.ValidationResult(false, """
              |UserPreferences(com.bravovel.soltetra.preferences.UserPreferences).
              | Expected:
              |""".trimMargin() + _infoUserPreferences + """
              |
              | Found:
              |""".trimMargin() + _existingUserPreferences)
        }
        // Fifteen columns. status is nullable here but expected NOT NULL in QuestionPackEntity and
        // DonationEntity, so the same column name does not follow one rule across tables, and a
        // shared query must allow for NULL here.
        val _columnsRectificationProductEntity: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(15)
        _columnsRectificationProductEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationProductEntity.put("storeProductId", TableInfo.Column("storeProductId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationProductEntity.put("rectificationCount", TableInfo.Column("rectificationCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationProductEntity.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationProductEntity.put("ordinal", TableInfo.Column("ordinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationProductEntity.put("descriptionLine1", TableInfo.Column("descriptionLine1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationProductEntity.put("descriptionLine2", TableInfo.Column("descriptionLine2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationProductEntity.put("descriptionLine3", TableInfo.Column("descriptionLine3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationProductEntity.put("discountDescription", TableInfo.Column("discountDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationProductEntity.put("readDate", TableInfo.Column("readDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationProductEntity.put("syncDate", TableInfo.Column("syncDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationProductEntity.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationProductEntity.put("price", TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationProductEntity.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationProductEntity.put("rectificationScreen", TableInfo.Column("rectificationScreen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRectificationProductEntity: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesRectificationProductEntity: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoRectificationProductEntity: TableInfo = TableInfo("RectificationProductEntity", _columnsRectificationProductEntity, _foreignKeysRectificationProductEntity, _indicesRectificationProductEntity)
        val _existingRectificationProductEntity: TableInfo = TableInfo.read(db, "RectificationProductEntity")
        if (!_infoRectificationProductEntity.equals(_existingRectificationProductEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |RectificationProductEntity(com.bravovel.soltetra.rectification.RectificationProductEntity).
              | Expected:
              |""".trimMargin() + _infoRectificationProductEntity + """
              |
              | Found:
              |""".trimMargin() + _existingRectificationProductEntity)
        }
        // messageId is a NOT NULL INTEGER here. completeDate and header are the only nullable
        // columns, and nothing has a default.
        val _columnsRectificationFormEntity: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        _columnsRectificationFormEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationFormEntity.put("availableForEdit", TableInfo.Column("availableForEdit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationFormEntity.put("messageId", TableInfo.Column("messageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationFormEntity.put("buttonText", TableInfo.Column("buttonText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationFormEntity.put("completeDate", TableInfo.Column("completeDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationFormEntity.put("header", TableInfo.Column("header", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationFormEntity.put("hasDownloadData", TableInfo.Column("hasDownloadData", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationFormEntity.put("wasSent", TableInfo.Column("wasSent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRectificationFormEntity: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesRectificationFormEntity: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoRectificationFormEntity: TableInfo = TableInfo("RectificationFormEntity", _columnsRectificationFormEntity, _foreignKeysRectificationFormEntity, _indicesRectificationFormEntity)
        val _existingRectificationFormEntity: TableInfo = TableInfo.read(db, "RectificationFormEntity")
        if (!_infoRectificationFormEntity.equals(_existingRectificationFormEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |RectificationFormEntity(com.bravovel.soltetra.rectification.RectificationFormEntity).
              | Expected:
              |""".trimMargin() + _infoRectificationFormEntity + """
              |
              | Found:
              |""".trimMargin() + _existingRectificationFormEntity)
        }
        // Worked example of a composite key: questionId at position 1 and formId at 2 correspond
        // to PRIMARY KEY(questionId, formId). Swapping the order in the CREATE statement without
        // swapping these numbers causes a mismatch, because key positions are compared.
        val _columnsRectificationFormDataEntity: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsRectificationFormDataEntity.put("questionId", TableInfo.Column("questionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationFormDataEntity.put("formId", TableInfo.Column("formId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationFormDataEntity.put("questionText", TableInfo.Column("questionText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationFormDataEntity.put("answerHint", TableInfo.Column("answerHint", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationFormDataEntity.put("answerText", TableInfo.Column("answerText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationFormDataEntity.put("ordinal", TableInfo.Column("ordinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRectificationFormDataEntity.put("required", TableInfo.Column("required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRectificationFormDataEntity: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesRectificationFormDataEntity: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoRectificationFormDataEntity: TableInfo = TableInfo("RectificationFormDataEntity", _columnsRectificationFormDataEntity, _foreignKeysRectificationFormDataEntity, _indicesRectificationFormDataEntity)
        val _existingRectificationFormDataEntity: TableInfo = TableInfo.read(db, "RectificationFormDataEntity")
        if (!_infoRectificationFormDataEntity.equals(_existingRectificationFormDataEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |RectificationFormDataEntity(com.bravovel.soltetra.rectification.RectificationFormDataEntity).
              | Expected:
              |""".trimMargin() + _infoRectificationFormDataEntity + """
              |
              | Found:
              |""".trimMargin() + _existingRectificationFormDataEntity)
        }
        // rank is REAL and NOT NULL, the only floating-point column in this table. description and
        // surname are the nullable columns, and photoId is a NOT NULL INTEGER.
        val _columnsAstrologer: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        _columnsAstrologer.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAstrologer.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAstrologer.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAstrologer.put("rank", TableInfo.Column("rank", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAstrologer.put("predictionsNumber", TableInfo.Column("predictionsNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAstrologer.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAstrologer.put("surname", TableInfo.Column("surname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAstrologer.put("photoId", TableInfo.Column("photoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAstrologer: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAstrologer: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAstrologer: TableInfo = TableInfo("Astrologer", _columnsAstrologer, _foreignKeysAstrologer, _indicesAstrologer)
        val _existingAstrologer: TableInfo = TableInfo.read(db, "Astrologer")
        if (!_infoAstrologer.equals(_existingAstrologer)) {
          return RoomOpenHelper.ValidationResult(false, """
              |Astrologer(com.bravovel.soltetra.astrologers.Astrologer).
              | Expected:
              |""".trimMargin() + _infoAstrologer + """
              |
              | Found:
              |""".trimMargin() + _existingAstrologer)
        }
        // Twenty-four columns with a TEXT key. Only id, text, postTimestamp, messageType and
        // canBeScored are NOT NULL. readLocally and deletedLocally come first in the CREATE
        // statement as nullable INTEGERs, but the lookup is by name, so their position has no
        // effect here.
        val _columnsMessageEntity: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(24)
        _columnsMessageEntity.put("readLocally", TableInfo.Column("readLocally", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("deletedLocally", TableInfo.Column("deletedLocally", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("postTimestamp", TableInfo.Column("postTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("messageType", TableInfo.Column("messageType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("canBeScored", TableInfo.Column("canBeScored", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("score", TableInfo.Column("score", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("scoreFromFacts", TableInfo.Column("scoreFromFacts", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("shareText", TableInfo.Column("shareText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("rectificationButtonText", TableInfo.Column("rectificationButtonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("quid", TableInfo.Column("quid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("questionStatus", TableInfo.Column("questionStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("readDate", TableInfo.Column("readDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("authorname", TableInfo.Column("authorname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("authorsurname", TableInfo.Column("authorsurname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("authorphotoId", TableInfo.Column("authorphotoId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("scoreConfminScore", TableInfo.Column("scoreConfminScore", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("scoreConfaskFeedbackAfterNegativeRate", TableInfo.Column("scoreConfaskFeedbackAfterNegativeRate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("originalMessageLang", TableInfo.Column("originalMessageLang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("translatedMessage", TableInfo.Column("translatedMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("translatedMessageLang", TableInfo.Column("translatedMessageLang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("buttonConfigtype", TableInfo.Column("buttonConfigtype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageEntity.put("buttonConfigtext", TableInfo.Column("buttonConfigtext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMessageEntity: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMessageEntity: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoMessageEntity: TableInfo = TableInfo("MessageEntity", _columnsMessageEntity, _foreignKeysMessageEntity, _indicesMessageEntity)
        val _existingMessageEntity: TableInfo = TableInfo.read(db, "MessageEntity")
        if (!_infoMessageEntity.equals(_existingMessageEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |MessageEntity(com.bravovel.soltetra.chat.MessageEntity).
              | Expected:
              |""".trimMargin() + _infoMessageEntity + """
              |
              | Found:
              |""".trimMargin() + _existingMessageEntity)
        }
        // Keyed by the TEXT quid. chosenAstrologer is the only nullable column, and askTime is a
        // NOT NULL INTEGER.
        val _columnsPendingQuestion: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsPendingQuestion.put("quid", TableInfo.Column("quid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingQuestion.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingQuestion.put("askTime", TableInfo.Column("askTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingQuestion.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingQuestion.put("chosenAstrologer", TableInfo.Column("chosenAstrologer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPendingQuestion: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPendingQuestion: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPendingQuestion: TableInfo = TableInfo("PendingQuestion", _columnsPendingQuestion, _foreignKeysPendingQuestion, _indicesPendingQuestion)
        val _existingPendingQuestion: TableInfo = TableInfo.read(db, "PendingQuestion")
        if (!_infoPendingQuestion.equals(_existingPendingQuestion)) {
          return RoomOpenHelper.ValidationResult(false, """
              |PendingQuestion(com.bravovel.soltetra.question.PendingQuestion).
              | Expected:
              |""".trimMargin() + _infoPendingQuestion + """
              |
              | Found:
              |""".trimMargin() + _existingPendingQuestion)
        }
        // isConfirmedInStore expects the default text 0. inAppQuid and syncDate are nullable, and
        // the other columns, including receipt and signature, are NOT NULL with no default.
        val _columnsPurchaseEntity: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
        _columnsPurchaseEntity.put("inAppQuid", TableInfo.Column("inAppQuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseEntity.put("syncDate", TableInfo.Column("syncDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseEntity.put("isConfirmedInStore", TableInfo.Column("isConfirmedInStore", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseEntity.put("orderId", TableInfo.Column("orderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseEntity.put("storeProductIds", TableInfo.Column("storeProductIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseEntity.put("purchaseTime", TableInfo.Column("purchaseTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseEntity.put("state", TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseEntity.put("receipt", TableInfo.Column("receipt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPurchaseEntity.put("signature", TableInfo.Column("signature", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPurchaseEntity: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPurchaseEntity: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPurchaseEntity: TableInfo = TableInfo("PurchaseEntity", _columnsPurchaseEntity, _foreignKeysPurchaseEntity, _indicesPurchaseEntity)
        val _existingPurchaseEntity: TableInfo = TableInfo.read(db, "PurchaseEntity")
        if (!_infoPurchaseEntity.equals(_existingPurchaseEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |PurchaseEntity(com.bravovel.soltetra.billing.PurchaseEntity).
              | Expected:
              |""".trimMargin() + _infoPurchaseEntity + """
              |
              | Found:
              |""".trimMargin() + _existingPurchaseEntity)
        }
        // Shares storeProductIds, purchaseTime, receipt and signature with PurchaseEntity, but has
        // no orderId or state column. It adds isSentToServer with the default 0 and a nullable
        // developerPayload.
        val _columnsHistoryPurchaseEntity: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsHistoryPurchaseEntity.put("isSentToServer", TableInfo.Column("isSentToServer", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryPurchaseEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryPurchaseEntity.put("storeProductIds", TableInfo.Column("storeProductIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryPurchaseEntity.put("purchaseTime", TableInfo.Column("purchaseTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryPurchaseEntity.put("receipt", TableInfo.Column("receipt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryPurchaseEntity.put("signature", TableInfo.Column("signature", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHistoryPurchaseEntity.put("developerPayload", TableInfo.Column("developerPayload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHistoryPurchaseEntity: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesHistoryPurchaseEntity: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoHistoryPurchaseEntity: TableInfo = TableInfo("HistoryPurchaseEntity", _columnsHistoryPurchaseEntity, _foreignKeysHistoryPurchaseEntity, _indicesHistoryPurchaseEntity)
        val _existingHistoryPurchaseEntity: TableInfo = TableInfo.read(db, "HistoryPurchaseEntity")
        if (!_infoHistoryPurchaseEntity.equals(_existingHistoryPurchaseEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |HistoryPurchaseEntity(com.bravovel.soltetra.billing.HistoryPurchaseEntity).
              | Expected:
              |""".trimMargin() + _infoHistoryPurchaseEntity + """
              |
              | Found:
              |""".trimMargin() + _existingHistoryPurchaseEntity)
        }
        // Worked example of default matching. For offerTags the expected text is '[]' with its
        // single quotes, as in DEFAULT '[]'. For offerToken it is the word NULL, as in DEFAULT
        // NULL, and for title it is two single quotes. Only productId, at key position 1, and type
        // have no default.
        val _columnsStoreProductEntity: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(22)
        _columnsStoreProductEntity.put("isActual", TableInfo.Column("isActual", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsStoreProductEntity.put("title", TableInfo.Column("title", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsStoreProductEntity.put("description", TableInfo.Column("description", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsStoreProductEntity.put("offerToken", TableInfo.Column("offerToken", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY))
        _columnsStoreProductEntity.put("basePlanId", TableInfo.Column("basePlanId", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY))
        _columnsStoreProductEntity.put("offerId", TableInfo.Column("offerId", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY))
        _columnsStoreProductEntity.put("offerTags", TableInfo.Column("offerTags", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY))
        _columnsStoreProductEntity.put("formattedPrice", TableInfo.Column("formattedPrice", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY))
        _columnsStoreProductEntity.put("priceCurrencyCode", TableInfo.Column("priceCurrencyCode", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY))
        _columnsStoreProductEntity.put("billingPeriod", TableInfo.Column("billingPeriod", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY))
        _columnsStoreProductEntity.put("billingCycleCount", TableInfo.Column("billingCycleCount", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY))
        _columnsStoreProductEntity.put("recurrenceMode", TableInfo.Column("recurrenceMode", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY))
        _columnsStoreProductEntity.put("priceAmountMicros", TableInfo.Column("priceAmountMicros", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY))
        _columnsStoreProductEntity.put("basePlanTagsByPriority", TableInfo.Column("basePlanTagsByPriority", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY))
        _columnsStoreProductEntity.put("offersTagsByPriority", TableInfo.Column("offersTagsByPriority", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY))
        _columnsStoreProductEntity.put("trialAvailable", TableInfo.Column("trialAvailable", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsStoreProductEntity.put("subscriptionPeriodDays", TableInfo.Column("subscriptionPeriodDays", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsStoreProductEntity.put("trialPeriodDays", TableInfo.Column("trialPeriodDays", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsStoreProductEntity.put("minFormattedPrice", TableInfo.Column("minFormattedPrice", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY))
        _columnsStoreProductEntity.put("minPriceAmountMicros", TableInfo.Column("minPriceAmountMicros", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY))
        _columnsStoreProductEntity.put("productId", TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStoreProductEntity.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStoreProductEntity: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesStoreProductEntity: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoStoreProductEntity: TableInfo = TableInfo("StoreProductEntity", _columnsStoreProductEntity, _foreignKeysStoreProductEntity, _indicesStoreProductEntity)
        val _existingStoreProductEntity: TableInfo = TableInfo.read(db, "StoreProductEntity")
        if (!_infoStoreProductEntity.equals(_existingStoreProductEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |StoreProductEntity(com.bravovel.soltetra.billing.StoreProductEntity).
              | Expected:
              |""".trimMargin() + _infoStoreProductEntity + """
              |
              | Found:
              |""".trimMargin() + _existingStoreProductEntity)
        }
        // date alone is the key at position 1. quid is NOT NULL but carries no uniqueness rule, so
        // several rows may share one quid as long as their dates differ.
        val _columnsUnAskedQuestionEntity: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsUnAskedQuestionEntity.put("date", TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUnAskedQuestionEntity.put("quid", TableInfo.Column("quid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUnAskedQuestionEntity.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUnAskedQuestionEntity.put("reason", TableInfo.Column("reason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUnAskedQuestionEntity.put("reasonDescription", TableInfo.Column("reasonDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUnAskedQuestionEntity: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUnAskedQuestionEntity: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoUnAskedQuestionEntity: TableInfo = TableInfo("UnAskedQuestionEntity", _columnsUnAskedQuestionEntity, _foreignKeysUnAskedQuestionEntity, _indicesUnAskedQuestionEntity)
        val _existingUnAskedQuestionEntity: TableInfo = TableInfo.read(db, "UnAskedQuestionEntity")
        if (!_infoUnAskedQuestionEntity.equals(_existingUnAskedQuestionEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |UnAskedQuestionEntity(com.bravovel.soltetra.question.UnAskedQuestionEntity).
              | Expected:
              |""".trimMargin() + _infoUnAskedQuestionEntity + """
              |
              | Found:
              |""".trimMargin() + _existingUnAskedQuestionEntity)
        }
        // Positions follow PRIMARY KEY(messageId, date): messageId is 1 and date is 2, even though
        // date is listed first in the CREATE statement. One messageId can therefore have many
        // share rows, one for each distinct date.
        val _columnsMessageShareFact: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsMessageShareFact.put("date", TableInfo.Column("date", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageShareFact.put("messageId", TableInfo.Column("messageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageShareFact.put("app", TableInfo.Column("app", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageShareFact.put("synced", TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMessageShareFact: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMessageShareFact: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoMessageShareFact: TableInfo = TableInfo("MessageShareFact", _columnsMessageShareFact, _foreignKeysMessageShareFact, _indicesMessageShareFact)
        val _existingMessageShareFact: TableInfo = TableInfo.read(db, "MessageShareFact")
        if (!_infoMessageShareFact.equals(_existingMessageShareFact)) {
          return RoomOpenHelper.ValidationResult(false, """
              |MessageShareFact(com.bravovel.soltetra.chat.MessageShareFact).
              | Expected:
              |""".trimMargin() + _infoMessageShareFact + """
              |
              | Found:
              |""".trimMargin() + _existingMessageShareFact)
        }
        // Keyed by rateDate alone. messageId and appVersion are NOT NULL texts, and synced is a
        // NOT NULL INTEGER.
        val _columnsAppRateFact: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsAppRateFact.put("rateDate", TableInfo.Column("rateDate", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppRateFact.put("messageId", TableInfo.Column("messageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppRateFact.put("appVersion", TableInfo.Column("appVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppRateFact.put("synced", TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAppRateFact: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAppRateFact: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAppRateFact: TableInfo = TableInfo("AppRateFact", _columnsAppRateFact, _foreignKeysAppRateFact, _indicesAppRateFact)
        val _existingAppRateFact: TableInfo = TableInfo.read(db, "AppRateFact")
        if (!_infoAppRateFact.equals(_existingAppRateFact)) {
          return RoomOpenHelper.ValidationResult(false, """
              |AppRateFact(com.bravovel.soltetra.chat.AppRateFact).
              | Expected:
              |""".trimMargin() + _infoAppRateFact + """
              |
              | Found:
              |""".trimMargin() + _existingAppRateFact)
        }
        // messageId is key position 1 and scoreDate is 2, matching PRIMARY KEY(messageId,
        // scoreDate). A message can hold one score row for each distinct scoreDate.
        val _columnsMessageScoreFact: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsMessageScoreFact.put("scoreDate", TableInfo.Column("scoreDate", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageScoreFact.put("messageId", TableInfo.Column("messageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageScoreFact.put("messageScore", TableInfo.Column("messageScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMessageScoreFact.put("synced", TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMessageScoreFact: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesMessageScoreFact: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoMessageScoreFact: TableInfo = TableInfo("MessageScoreFact", _columnsMessageScoreFact, _foreignKeysMessageScoreFact, _indicesMessageScoreFact)
        val _existingMessageScoreFact: TableInfo = TableInfo.read(db, "MessageScoreFact")
        if (!_infoMessageScoreFact.equals(_existingMessageScoreFact)) {
          return RoomOpenHelper.ValidationResult(false, """
              |MessageScoreFact(com.bravovel.soltetra.chat.MessageScoreFact).
              | Expected:
              |""".trimMargin() + _infoMessageScoreFact + """
              |
              | Found:
              |""".trimMargin() + _existingMessageScoreFact)
        }
        // The smallest map, with a capacity of one for its single key column, messageId.
        val _columnsFeedBackFact: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(1)
        _columnsFeedBackFact.put("messageId", TableInfo.Column("messageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFeedBackFact: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFeedBackFact: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoFeedBackFact: TableInfo = TableInfo("FeedBackFact", _columnsFeedBackFact, _foreignKeysFeedBackFact, _indicesFeedBackFact)
        val _existingFeedBackFact: TableInfo = TableInfo.read(db, "FeedBackFact")
        if (!_infoFeedBackFact.equals(_existingFeedBackFact)) {
          return RoomOpenHelper.ValidationResult(false, """
              |FeedBackFact(com.bravovel.soltetra.chat.FeedBackFact).
              | Expected:
              |""".trimMargin() + _infoFeedBackFact + """
              |
              | Found:
              |""".trimMargin() + _existingFeedBackFact)
        }
        // date is the key. messageId is expected nullable, unlike the other fact tables, so
        // validation fails if NOT NULL is ever added to only the CREATE statement.
        val _columnsOfferToRateApp: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsOfferToRateApp.put("date", TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfferToRateApp.put("messageId", TableInfo.Column("messageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfferToRateApp.put("synced", TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfferToRateApp: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesOfferToRateApp: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOfferToRateApp: TableInfo = TableInfo("OfferToRateApp", _columnsOfferToRateApp, _foreignKeysOfferToRateApp, _indicesOfferToRateApp)
        val _existingOfferToRateApp: TableInfo = TableInfo.read(db, "OfferToRateApp")
        if (!_infoOfferToRateApp.equals(_existingOfferToRateApp)) {
          return RoomOpenHelper.ValidationResult(false, """
              |OfferToRateApp(com.bravovel.soltetra.chat.OfferToRateApp).
              | Expected:
              |""".trimMargin() + _infoOfferToRateApp + """
              |
              | Found:
              |""".trimMargin() + _existingOfferToRateApp)
        }
        // date is position 1 and contentId is position 2, following PRIMARY KEY(date, contentId)
        // rather than the declaration order, in which contentId comes last.
        val _columnsContentShareFact: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsContentShareFact.put("date", TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentShareFact.put("sharingType", TableInfo.Column("sharingType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentShareFact.put("synced", TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentShareFact.put("contentId", TableInfo.Column("contentId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContentShareFact: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesContentShareFact: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoContentShareFact: TableInfo = TableInfo("ContentShareFact", _columnsContentShareFact, _foreignKeysContentShareFact, _indicesContentShareFact)
        val _existingContentShareFact: TableInfo = TableInfo.read(db, "ContentShareFact")
        if (!_infoContentShareFact.equals(_existingContentShareFact)) {
          return RoomOpenHelper.ValidationResult(false, """
              |ContentShareFact(com.bravovel.soltetra.freecontent.ContentShareFact).
              | Expected:
              |""".trimMargin() + _infoContentShareFact + """
              |
              | Found:
              |""".trimMargin() + _existingContentShareFact)
        }
        // Twenty-nine columns. discountValue is REAL NOT NULL, and the two tag-priority columns
        // are NOT NULL TEXT with no default, unlike the similar columns in StoreProductEntity,
        // which expect '[]'.
        val _columnsSubscriptionEntity: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(29)
        _columnsSubscriptionEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("storeProductId", TableInfo.Column("storeProductId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("replaceProductIds", TableInfo.Column("replaceProductIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("serverStatus", TableInfo.Column("serverStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("ordinal", TableInfo.Column("ordinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("active", TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("subscriptionPeriod", TableInfo.Column("subscriptionPeriod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("descriptionLine1", TableInfo.Column("descriptionLine1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("descriptionLine2", TableInfo.Column("descriptionLine2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("descriptionLine3", TableInfo.Column("descriptionLine3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("selectAstrologer", TableInfo.Column("selectAstrologer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("increasedQuestionLength", TableInfo.Column("increasedQuestionLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("discountDescription", TableInfo.Column("discountDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("readDate", TableInfo.Column("readDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("syncDate", TableInfo.Column("syncDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("localStatus", TableInfo.Column("localStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("price", TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("selectedByDefault", TableInfo.Column("selectedByDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("purpose", TableInfo.Column("purpose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("subscriptionScreen", TableInfo.Column("subscriptionScreen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("discountValue", TableInfo.Column("discountValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("freeTrialPeriod", TableInfo.Column("freeTrialPeriod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("questionsCount", TableInfo.Column("questionsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("trialAvailable", TableInfo.Column("trialAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("basePlanTagsByPriority", TableInfo.Column("basePlanTagsByPriority", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("offerTagsByPriority", TableInfo.Column("offerTagsByPriority", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptionEntity.put("subscriptionPeriodDays", TableInfo.Column("subscriptionPeriodDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSubscriptionEntity: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSubscriptionEntity: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSubscriptionEntity: TableInfo = TableInfo("SubscriptionEntity", _columnsSubscriptionEntity, _foreignKeysSubscriptionEntity, _indicesSubscriptionEntity)
        val _existingSubscriptionEntity: TableInfo = TableInfo.read(db, "SubscriptionEntity")
        if (!_infoSubscriptionEntity.equals(_existingSubscriptionEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |SubscriptionEntity(com.bravovel.soltetra.subscriptions.SubscriptionEntity).
              | Expected:
              |""".trimMargin() + _infoSubscriptionEntity + """
              |
              | Found:
              |""".trimMargin() + _existingSubscriptionEntity)
        }
        // Eighteen columns. status and productType are NOT NULL, while the three description
        // lines, discountDescription, price, purpose and readDate are nullable.
        val _columnsQuestionPackEntity: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(18)
        _columnsQuestionPackEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionPackEntity.put("storeProductId", TableInfo.Column("storeProductId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionPackEntity.put("questionCount", TableInfo.Column("questionCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionPackEntity.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionPackEntity.put("discountDescription", TableInfo.Column("discountDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionPackEntity.put("readDate", TableInfo.Column("readDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionPackEntity.put("syncDate", TableInfo.Column("syncDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionPackEntity.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionPackEntity.put("price", TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionPackEntity.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionPackEntity.put("firstDescriptionLine", TableInfo.Column("firstDescriptionLine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionPackEntity.put("secondDescriptionLine", TableInfo.Column("secondDescriptionLine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionPackEntity.put("thirdDescriptionLine", TableInfo.Column("thirdDescriptionLine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionPackEntity.put("ordinal", TableInfo.Column("ordinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionPackEntity.put("priceOptionsScreen", TableInfo.Column("priceOptionsScreen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionPackEntity.put("productType", TableInfo.Column("productType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionPackEntity.put("purpose", TableInfo.Column("purpose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionPackEntity.put("selectedByDefault", TableInfo.Column("selectedByDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysQuestionPackEntity: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesQuestionPackEntity: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoQuestionPackEntity: TableInfo = TableInfo("QuestionPackEntity", _columnsQuestionPackEntity, _foreignKeysQuestionPackEntity, _indicesQuestionPackEntity)
        val _existingQuestionPackEntity: TableInfo = TableInfo.read(db, "QuestionPackEntity")
        if (!_infoQuestionPackEntity.equals(_existingQuestionPackEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |QuestionPackEntity(com.bravovel.soltetra.questionpacks.QuestionPackEntity).
              | Expected:
              |""".trimMargin() + _infoQuestionPackEntity + """
              |
              | Found:
              |""".trimMargin() + _existingQuestionPackEntity)
        }
        // One row for each messageId; selectedLanguage may be NULL.
        val _columnsLanguageChangeFact: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsLanguageChangeFact.put("messageId", TableInfo.Column("messageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLanguageChangeFact.put("selectedLanguage", TableInfo.Column("selectedLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLanguageChangeFact: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesLanguageChangeFact: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoLanguageChangeFact: TableInfo = TableInfo("LanguageChangeFact", _columnsLanguageChangeFact, _foreignKeysLanguageChangeFact, _indicesLanguageChangeFact)
        val _existingLanguageChangeFact: TableInfo = TableInfo.read(db, "LanguageChangeFact")
        if (!_infoLanguageChangeFact.equals(_existingLanguageChangeFact)) {
          return RoomOpenHelper.ValidationResult(false, """
              |LanguageChangeFact(com.bravovel.soltetra.chat.LanguageChangeFact).
              | Expected:
              |""".trimMargin() + _infoLanguageChangeFact + """
              |
              | Found:
              |""".trimMargin() + _existingLanguageChangeFact)
        }
        // Keyed by the TEXT planet. degree is REAL, and house and zodiac are INTEGER, all NOT
        // NULL.
        val _columnsBirthChartEntity: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsBirthChartEntity.put("planet", TableInfo.Column("planet", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBirthChartEntity.put("degree", TableInfo.Column("degree", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBirthChartEntity.put("house", TableInfo.Column("house", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBirthChartEntity.put("zodiac", TableInfo.Column("zodiac", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBirthChartEntity: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesBirthChartEntity: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoBirthChartEntity: TableInfo = TableInfo("BirthChartEntity", _columnsBirthChartEntity, _foreignKeysBirthChartEntity, _indicesBirthChartEntity)
        val _existingBirthChartEntity: TableInfo = TableInfo.read(db, "BirthChartEntity")
        if (!_infoBirthChartEntity.equals(_existingBirthChartEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |BirthChartEntity(com.bravovel.soltetra.birthchart.BirthChartEntity).
              | Expected:
              |""".trimMargin() + _infoBirthChartEntity + """
              |
              | Found:
              |""".trimMargin() + _existingBirthChartEntity)
        }
        // Keyed by id, with planet as a plain NOT NULL column, so many readings may share one
        // planet value. readDate is the only nullable column.
        val _columnsBirthChartReadingEntity: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        _columnsBirthChartReadingEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBirthChartReadingEntity.put("planet", TableInfo.Column("planet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBirthChartReadingEntity.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBirthChartReadingEntity.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBirthChartReadingEntity.put("liked", TableInfo.Column("liked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBirthChartReadingEntity.put("selectionPriority", TableInfo.Column("selectionPriority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBirthChartReadingEntity.put("isLikeSynced", TableInfo.Column("isLikeSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBirthChartReadingEntity.put("readDate", TableInfo.Column("readDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBirthChartReadingEntity.put("syncDate", TableInfo.Column("syncDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBirthChartReadingEntity: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesBirthChartReadingEntity: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoBirthChartReadingEntity: TableInfo = TableInfo("BirthChartReadingEntity", _columnsBirthChartReadingEntity, _foreignKeysBirthChartReadingEntity, _indicesBirthChartReadingEntity)
        val _existingBirthChartReadingEntity: TableInfo = TableInfo.read(db, "BirthChartReadingEntity")
        if (!_infoBirthChartReadingEntity.equals(_existingBirthChartReadingEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |BirthChartReadingEntity(com.bravovel.soltetra.birthchart.BirthChartReadingEntity).
              | Expected:
              |""".trimMargin() + _infoBirthChartReadingEntity + """
              |
              | Found:
              |""".trimMargin() + _existingBirthChartReadingEntity)
        }
        // Keyed by dateOfSharing alone. readingId, sharingPackage and synced are NOT NULL.
        val _columnsBirthChartShareFactEntity: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsBirthChartShareFactEntity.put("dateOfSharing", TableInfo.Column("dateOfSharing", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBirthChartShareFactEntity.put("readingId", TableInfo.Column("readingId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBirthChartShareFactEntity.put("sharingPackage", TableInfo.Column("sharingPackage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBirthChartShareFactEntity.put("synced", TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBirthChartShareFactEntity: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesBirthChartShareFactEntity: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoBirthChartShareFactEntity: TableInfo = TableInfo("BirthChartShareFactEntity", _columnsBirthChartShareFactEntity, _foreignKeysBirthChartShareFactEntity, _indicesBirthChartShareFactEntity)
        val _existingBirthChartShareFactEntity: TableInfo = TableInfo.read(db, "BirthChartShareFactEntity")
        if (!_infoBirthChartShareFactEntity.equals(_existingBirthChartShareFactEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |BirthChartShareFactEntity(com.bravovel.soltetra.birthchart.BirthChartShareFactEntity).
              | Expected:
              |""".trimMargin() + _infoBirthChartShareFactEntity + """
              |
              | Found:
              |""".trimMargin() + _existingBirthChartShareFactEntity)
        }
        // Eleven columns. syncDate is nullable here, while the horoscope, quote, rectification,
        // subscription and question pack tables expect it NOT NULL.
        val _columnsDonationEntity: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
        _columnsDonationEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDonationEntity.put("storeProductId", TableInfo.Column("storeProductId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDonationEntity.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDonationEntity.put("price", TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDonationEntity.put("selectedByDefault", TableInfo.Column("selectedByDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDonationEntity.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDonationEntity.put("ordinal", TableInfo.Column("ordinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDonationEntity.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDonationEntity.put("purpose", TableInfo.Column("purpose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDonationEntity.put("readDate", TableInfo.Column("readDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDonationEntity.put("syncDate", TableInfo.Column("syncDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDonationEntity: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDonationEntity: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDonationEntity: TableInfo = TableInfo("DonationEntity", _columnsDonationEntity, _foreignKeysDonationEntity, _indicesDonationEntity)
        val _existingDonationEntity: TableInfo = TableInfo.read(db, "DonationEntity")
        if (!_infoDonationEntity.equals(_existingDonationEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |DonationEntity(com.bravovel.soltetra.donation.DonationEntity).
              | Expected:
              |""".trimMargin() + _infoDonationEntity + """
              |
              | Found:
              |""".trimMargin() + _existingDonationEntity)
        }
        // visualDiscount and technicalDiscount are nullable REAL values, and price is nullable
        // TEXT. creditsToGetFreeQuestion and ordinal are NOT NULL INTEGERs.
        val _columnsPerQuestionProductEntity: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsPerQuestionProductEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPerQuestionProductEntity.put("storeProductId", TableInfo.Column("storeProductId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPerQuestionProductEntity.put("creditsToGetFreeQuestion", TableInfo.Column("creditsToGetFreeQuestion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPerQuestionProductEntity.put("ordinal", TableInfo.Column("ordinal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPerQuestionProductEntity.put("visualDiscount", TableInfo.Column("visualDiscount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPerQuestionProductEntity.put("technicalDiscount", TableInfo.Column("technicalDiscount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPerQuestionProductEntity.put("price", TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPerQuestionProductEntity: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPerQuestionProductEntity: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPerQuestionProductEntity: TableInfo = TableInfo("PerQuestionProductEntity", _columnsPerQuestionProductEntity, _foreignKeysPerQuestionProductEntity, _indicesPerQuestionProductEntity)
        val _existingPerQuestionProductEntity: TableInfo = TableInfo.read(db, "PerQuestionProductEntity")
        if (!_infoPerQuestionProductEntity.equals(_existingPerQuestionProductEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |PerQuestionProductEntity(com.bravovel.soltetra.chat.perquestionproduct.PerQuestionProductEntity).
              | Expected:
              |""".trimMargin() + _infoPerQuestionProductEntity + """
              |
              | Found:
              |""".trimMargin() + _existingPerQuestionProductEntity)
        }
        // Only id and type are NOT NULL. Both text lines and the show, sync and hide dates may be
        // NULL.
        val _columnsBannerEntity: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsBannerEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerEntity.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerEntity.put("firstTextLine", TableInfo.Column("firstTextLine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerEntity.put("secondTextLine", TableInfo.Column("secondTextLine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerEntity.put("showDate", TableInfo.Column("showDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerEntity.put("syncDate", TableInfo.Column("syncDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBannerEntity.put("hideDate", TableInfo.Column("hideDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBannerEntity: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesBannerEntity: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoBannerEntity: TableInfo = TableInfo("BannerEntity", _columnsBannerEntity, _foreignKeysBannerEntity, _indicesBannerEntity)
        val _existingBannerEntity: TableInfo = TableInfo.read(db, "BannerEntity")
        if (!_infoBannerEntity.equals(_existingBannerEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |BannerEntity(com.bravovel.soltetra.banner.BannerEntity).
              | Expected:
              |""".trimMargin() + _infoBannerEntity + """
              |
              | Found:
              |""".trimMargin() + _existingBannerEntity)
        }
        // Keyed by a TEXT id separate from notificationId, which may be NULL. deliveredTimestamp
        // and payload are NOT NULL.
        val _columnsNotificationDeliveredFactEntity: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsNotificationDeliveredFactEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationDeliveredFactEntity.put("notificationId", TableInfo.Column("notificationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationDeliveredFactEntity.put("deliveredTimestamp", TableInfo.Column("deliveredTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationDeliveredFactEntity.put("payload", TableInfo.Column("payload", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNotificationDeliveredFactEntity: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesNotificationDeliveredFactEntity: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoNotificationDeliveredFactEntity: TableInfo = TableInfo("NotificationDeliveredFactEntity", _columnsNotificationDeliveredFactEntity, _foreignKeysNotificationDeliveredFactEntity, _indicesNotificationDeliveredFactEntity)
        val _existingNotificationDeliveredFactEntity: TableInfo = TableInfo.read(db, "NotificationDeliveredFactEntity")
        if (!_infoNotificationDeliveredFactEntity.equals(_existingNotificationDeliveredFactEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |NotificationDeliveredFactEntity(com.bravovel.soltetra.notification.NotificationDeliveredFactEntity).
              | Expected:
              |""".trimMargin() + _infoNotificationDeliveredFactEntity + """
              |
              | Found:
              |""".trimMargin() + _existingNotificationDeliveredFactEntity)
        }
        // Same shape as the delivered-fact table, with tapTimestamp NOT NULL and a nullable
        // deepLink in place of payload.
        val _columnsNotificationTapFactEntity: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsNotificationTapFactEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationTapFactEntity.put("notificationId", TableInfo.Column("notificationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationTapFactEntity.put("tapTimestamp", TableInfo.Column("tapTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationTapFactEntity.put("deepLink", TableInfo.Column("deepLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNotificationTapFactEntity: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesNotificationTapFactEntity: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoNotificationTapFactEntity: TableInfo = TableInfo("NotificationTapFactEntity", _columnsNotificationTapFactEntity, _foreignKeysNotificationTapFactEntity, _indicesNotificationTapFactEntity)
        val _existingNotificationTapFactEntity: TableInfo = TableInfo.read(db, "NotificationTapFactEntity")
        if (!_infoNotificationTapFactEntity.equals(_existingNotificationTapFactEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |NotificationTapFactEntity(com.bravovel.soltetra.notification.NotificationTapFactEntity).
              | Expected:
              |""".trimMargin() + _infoNotificationTapFactEntity + """
              |
              | Found:
              |""".trimMargin() + _existingNotificationTapFactEntity)
        }
        // Keyed by the INTEGER offerId with a NOT NULL readDate, so each offer holds at most one
        // read date.
        val _columnsReadPurchaseOfferEntity: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsReadPurchaseOfferEntity.put("offerId", TableInfo.Column("offerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReadPurchaseOfferEntity.put("readDate", TableInfo.Column("readDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReadPurchaseOfferEntity: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesReadPurchaseOfferEntity: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoReadPurchaseOfferEntity: TableInfo = TableInfo("ReadPurchaseOfferEntity", _columnsReadPurchaseOfferEntity, _foreignKeysReadPurchaseOfferEntity, _indicesReadPurchaseOfferEntity)
        val _existingReadPurchaseOfferEntity: TableInfo = TableInfo.read(db, "ReadPurchaseOfferEntity")
        if (!_infoReadPurchaseOfferEntity.equals(_existingReadPurchaseOfferEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |ReadPurchaseOfferEntity(com.bravovel.soltetra.readpurchase.ReadPurchaseOfferEntity).
              | Expected:
              |""".trimMargin() + _infoReadPurchaseOfferEntity + """
              |
              | Found:
              |""".trimMargin() + _existingReadPurchaseOfferEntity)
        }
        // A single TEXT column that is also the key at position 1, so the map holds one entry.
        val _columnsPromoCodeEntity: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(1)
        _columnsPromoCodeEntity.put("promoCode", TableInfo.Column("promoCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPromoCodeEntity: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPromoCodeEntity: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPromoCodeEntity: TableInfo = TableInfo("PromoCodeEntity", _columnsPromoCodeEntity, _foreignKeysPromoCodeEntity, _indicesPromoCodeEntity)
        val _existingPromoCodeEntity: TableInfo = TableInfo.read(db, "PromoCodeEntity")
        if (!_infoPromoCodeEntity.equals(_existingPromoCodeEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |PromoCodeEntity(com.bravovel.soltetra.promocode.PromoCodeEntity).
              | Expected:
              |""".trimMargin() + _infoPromoCodeEntity + """
              |
              | Found:
              |""".trimMargin() + _existingPromoCodeEntity)
        }
        // id is the INTEGER key, and tag is nullable.
        val _columnsDismissOnResumeNotificationEntity: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsDismissOnResumeNotificationEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDismissOnResumeNotificationEntity.put("tag", TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDismissOnResumeNotificationEntity: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDismissOnResumeNotificationEntity: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDismissOnResumeNotificationEntity: TableInfo = TableInfo("DismissOnResumeNotificationEntity", _columnsDismissOnResumeNotificationEntity, _foreignKeysDismissOnResumeNotificationEntity, _indicesDismissOnResumeNotificationEntity)
        val _existingDismissOnResumeNotificationEntity: TableInfo = TableInfo.read(db, "DismissOnResumeNotificationEntity")
        if (!_infoDismissOnResumeNotificationEntity.equals(_existingDismissOnResumeNotificationEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |DismissOnResumeNotificationEntity(com.bravovel.soltetra.notification.DismissOnResumeNotificationEntity).
              | Expected:
              |""".trimMargin() + _infoDismissOnResumeNotificationEntity + """
              |
              | Found:
              |""".trimMargin() + _existingDismissOnResumeNotificationEntity)
        }
        // The TEXT id is the key. action and timestamp are NOT NULL, and screen, chatMessageId and
        // buttonText may be NULL.
        val _columnsCustomerActionEntity: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsCustomerActionEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerActionEntity.put("action", TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerActionEntity.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerActionEntity.put("screen", TableInfo.Column("screen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerActionEntity.put("chatMessageId", TableInfo.Column("chatMessageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCustomerActionEntity.put("buttonText", TableInfo.Column("buttonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCustomerActionEntity: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCustomerActionEntity: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCustomerActionEntity: TableInfo = TableInfo("CustomerActionEntity", _columnsCustomerActionEntity, _foreignKeysCustomerActionEntity, _indicesCustomerActionEntity)
        val _existingCustomerActionEntity: TableInfo = TableInfo.read(db, "CustomerActionEntity")
        if (!_infoCustomerActionEntity.equals(_existingCustomerActionEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |CustomerActionEntity(com.bravovel.soltetra.appcustomeraction.CustomerActionEntity).
              | Expected:
              |""".trimMargin() + _infoCustomerActionEntity + """
              |
              | Found:
              |""".trimMargin() + _existingCustomerActionEntity)
        }
        // The last table checked. id is the TEXT key, renewingStatus is NOT NULL, and
        // storeDescription may be NULL.
        val _columnsActiveSubscriptionEntity: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsActiveSubscriptionEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActiveSubscriptionEntity.put("renewingStatus", TableInfo.Column("renewingStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsActiveSubscriptionEntity.put("storeDescription", TableInfo.Column("storeDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysActiveSubscriptionEntity: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesActiveSubscriptionEntity: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoActiveSubscriptionEntity: TableInfo = TableInfo("ActiveSubscriptionEntity", _columnsActiveSubscriptionEntity, _foreignKeysActiveSubscriptionEntity, _indicesActiveSubscriptionEntity)
        val _existingActiveSubscriptionEntity: TableInfo = TableInfo.read(db, "ActiveSubscriptionEntity")
        if (!_infoActiveSubscriptionEntity.equals(_existingActiveSubscriptionEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |ActiveSubscriptionEntity(com.bravovel.soltetra.activesubscriptions.ActiveSubscriptionEntity).
              | Expected:
              |""".trimMargin() + _infoActiveSubscriptionEntity + """
              |
              | Found:
              |""".trimMargin() + _existingActiveSubscriptionEntity)
        }
        // Reached only when all 37 comparisons match. The message is null because there is nothing
        // to report.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "2e3ab6a028698ee277706e85a200f4bd", "48584f96ce71e049e017a057a69edd7e")
    // config.name is passed through as the file name, and the support library treats a null name
    // as an in-memory database. The callback is the RoomOpenHelper built above, so every create,
    // upgrade, downgrade and open of the file passes through the delegate.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory comes from the builder configuration, which picks the SQLite implementation.
    // Creating the helper does not open the file; that happens on the first request for a readable
    // or writable database.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * The empty shadow-table map matches the absence of FTS tables, and the empty view map the
   * absence of views.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // The names listed here are the only ones observers can watch, and InvalidationTracker rejects
    // observing a table name it was not given. A new entity table must be added here as well as to
    // the table statements above.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "CustomerProfile",
        "CustomerSupportRequest", "HoroscopeEntity", "Quote", "UserPreferences",
        "RectificationProductEntity", "RectificationFormEntity", "RectificationFormDataEntity",
        "Astrologer", "MessageEntity", "PendingQuestion", "PurchaseEntity", "HistoryPurchaseEntity",
        "StoreProductEntity", "UnAskedQuestionEntity", "MessageShareFact", "AppRateFact",
        "MessageScoreFact", "FeedBackFact", "OfferToRateApp", "ContentShareFact",
        "SubscriptionEntity", "QuestionPackEntity", "LanguageChangeFact", "BirthChartEntity",
        "BirthChartReadingEntity", "BirthChartShareFactEntity", "DonationEntity",
        "PerQuestionProductEntity", "BannerEntity", "NotificationDeliveredFactEntity",
        "NotificationTapFactEntity", "ReadPurchaseOfferEntity", "PromoCodeEntity",
        "DismissOnResumeNotificationEntity", "CustomerActionEntity", "ActiveSubscriptionEntity")
  }

  /**
   * Empties every entity table but keeps the tables and room_master_table, so the stored identity
   * hash survives and the next open needs no re-creation.
   */
  public override fun clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread()
    // openHelper.writableDatabase opens the file if it is not yet open, so this works even before
    // any DAO has queried.
    val _db: SupportSQLiteDatabase = openHelper.writableDatabase
    try {
      // Calling super.beginTransaction instead of using _db directly runs RoomDatabase's own
      // transaction handling, including its invalidation tracking. The DELETE statements that
      // follow then commit together or not at all.
      super.beginTransaction()
      // DELETE without WHERE removes every row. The order of these statements does not matter,
      // because no foreign keys link the tables.
      _db.execSQL("DELETE FROM `CustomerProfile`")
      _db.execSQL("DELETE FROM `CustomerSupportRequest`")
      _db.execSQL("DELETE FROM `HoroscopeEntity`")
      _db.execSQL("DELETE FROM `Quote`")
      _db.execSQL("DELETE FROM `UserPreferences`")
      _db.execSQL("DELETE FROM `RectificationProductEntity`")
      _db.execSQL("DELETE FROM `RectificationFormEntity`")
      _db.execSQL("DELETE FROM `RectificationFormDataEntity`")
      _db.execSQL("DELETE FROM `Astrologer`")
      _db.execSQL("DELETE FROM `MessageEntity`")
      _db.execSQL("DELETE FROM `PendingQuestion`")
      _db.execSQL("DELETE FROM `PurchaseEntity`")
      _db.execSQL("DELETE FROM `HistoryPurchaseEntity`")
      _db.execSQL("DELETE FROM `StoreProductEntity`")
      _db.execSQL("DELETE FROM `UnAskedQuestionEntity`")
      _db.execSQL("DELETE FROM `MessageShareFact`")
      _db.execSQL("DELETE FROM `AppRateFact`")
      _db.execSQL("DELETE FROM `MessageScoreFact`")
      _db.execSQL("DELETE FROM `FeedBackFact`")
      _db.execSQL("DELETE FROM `OfferToRateApp`")
      _db.execSQL("DELETE FROM `ContentShareFact`")
      _db.execSQL("DELETE FROM `SubscriptionEntity`")
      _db.execSQL("DELETE FROM `QuestionPackEntity`")
      _db.execSQL("DELETE FROM `LanguageChangeFact`")
      _db.execSQL("DELETE FROM `BirthChartEntity`")
      _db.execSQL("DELETE FROM `BirthChartReadingEntity`")
      _db.execSQL("DELETE FROM `BirthChartShareFactEntity`")
      _db.execSQL("DELETE FROM `DonationEntity`")
      _db.execSQL("DELETE FROM `PerQuestionProductEntity`")
      _db.execSQL("DELETE FROM `BannerEntity`")
      _db.execSQL("DELETE FROM `NotificationDeliveredFactEntity`")
      _db.execSQL("DELETE FROM `NotificationTapFactEntity`")
      _db.execSQL("DELETE FROM `ReadPurchaseOfferEntity`")
      _db.execSQL("DELETE FROM `PromoCodeEntity`")
      _db.execSQL("DELETE FROM `DismissOnResumeNotificationEntity`")
      _db.execSQL("DELETE FROM `CustomerActionEntity`")
      _db.execSQL("DELETE FROM `ActiveSubscriptionEntity`")
      // Marking success inside the try block is what makes endTransaction commit. If any DELETE
      // throws, this line is skipped and endTransaction rolls all of them back, leaving every
      // table as it was.
      super.setTransactionSuccessful()
    } finally {
      // Ending through super closes the transaction and lets RoomDatabase refresh its invalidation
      // state, so observers of the cleared tables learn of the change.
      super.endTransaction()
      // Flush the WAL and compact the file once no transaction is open
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // The check matters when clearAllTables runs inside an outer transaction. endTransaction
      // then closes only the inner level and the connection stays in a transaction, so VACUUM,
      // which SQLite refuses inside a transaction, is skipped. The checkpoint query above runs
      // whether or not the deletes succeeded, and its cursor is closed at once because only its
      // side effect is used.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * No automatic migrations are declared, so the specs map is not read and the list is empty.
   * Moving between schema versions depends on migrations added to the builder or on the
   * destructive path through dropAllTables.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    return mutableListOf<Migration>()
  }

  /**
   * Maps each DAO type to an empty converter list, telling RoomDatabase that none needs a
   * converter instance from the builder. The map lists 22 DAO types, one for each lazy field
   * above.
   */
  public override fun getRequiredTypeConverters(): MutableMap<Class<*>, MutableList<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, MutableList<Class<*>>> = HashMap<Class<*>,
        MutableList<Class<*>>>()
    _typeConvertersMap.put(CustomerProfileDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(CustomerSupportDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(SubscriptionDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(RectificationDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(HoroscopeDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(QuoteDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(UserPreferencesDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(AstrologerDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ChatDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(QuestionDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(PurchaseDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(SharingDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(QuestionPackDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(BirthChartDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(DonationDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(PerQuestionDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(BannerDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(NotificationDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ReadPurchaseOfferDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(PromoCodeDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(CustomerActionDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ActiveSubscriptionDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Empty because no automatic migration needs a spec, matching the empty list from
   * getAutoMigrations.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Declared internal, so it can be called only from inside this module. Each call returns the
   * same lazily built instance.
   */
  internal override fun customerProfileDao(): CustomerProfileDao = _customerProfileDao.value

  public override fun customerSupportDao(): CustomerSupportDao = _customerSupportDao.value

  public override fun horoscopeDao(): HoroscopeDao = _horoscopeDao.value

  public override fun quoteDao(): QuoteDao = _quoteDao.value

  public override fun userPreferencesDao(): UserPreferencesDao = _userPreferencesDao.value

  internal override fun rectificationDao(): RectificationDao = _rectificationDao.value

  public override fun astrologersDao(): AstrologerDao = _astrologerDao.value

  /**
   * The only accessor for the ChatDao instance; the accessor name differs from the DAO type, which
   * matters when searching for callers.
   */
  public override fun messageDao(): ChatDao = _chatDao.value

  public override fun purchaseDao(): PurchaseDao = _purchaseDao.value

  public override fun sharingDao(): SharingDao = _sharingDao.value

  public override fun questionDao(): QuestionDao = _questionDao.value

  public override fun questionPackDao(): QuestionPackDao = _questionPackDao.value

  /**
   * Spelled as the base class declares it. Renaming it here alone would make it stop overriding,
   * and the class would no longer compile.
   */
  public override fun birthChartDoa(): BirthChartDao = _birthChartDao.value

  public override fun donationDao(): DonationDao = _donationDao.value

  /**
   * Declared internal, like customerProfileDao and rectificationDao, so it can be called only from
   * inside this module.
   */
  internal override fun perQuestionDao(): PerQuestionDao = _perQuestionDao.value

  internal override fun bannerDao(): BannerDao = _bannerDao.value

  public override fun notificationDao(): NotificationDao = _notificationDao.value

  public override fun readPurchaseOfferDao(): ReadPurchaseOfferDao = _readPurchaseOfferDao.value

  public override fun promoCodeDao(): PromoCodeDao = _promoCodeDao.value

  public override fun customerActionDao(): CustomerActionDao = _customerActionDao.value

  public override fun activeSubscriptionDao(): ActiveSubscriptionDao = _activeSubscriptionDao.value

  /**
   * Last accessor. Like the others, it reads the lazy holder, so the first call builds the
   * SubscriptionDao and later calls get the same object.
   */
  public override fun subscriptionDao(): SubscriptionDao = _subscriptionDao.value
}
