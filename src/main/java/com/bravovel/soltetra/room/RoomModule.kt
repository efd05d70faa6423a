/*
 * Supplies the migration set, the callback set and a DAO to the dependency graph that builds
 * SoltetraDatabase. Room picks steps from the migration set by their start and end versions, not
 * by their position, so each new schema version needs one entry whose start matches the previous
 * end. FromPreferencesUserPrefsDbMigration and FromPreferencesCustomerDbMigration appear in both
 * sets. As migrations they serve upgraded installs, and as create listeners they run when the
 * database is created fresh or rebuilt.
 */
package com.bravovel.soltetra.room

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.bravovel.soltetra.billing.AddCurrencyCodeMigration
import com.bravovel.soltetra.billing.StoreProductIdsMigration
import com.bravovel.soltetra.chat.AddChatMessageSelectedLanguageMigration
import com.bravovel.soltetra.chat.AddMessageTranslationMigration
import com.bravovel.soltetra.chat.FromOldBbMessagesMigration
import com.bravovel.soltetra.customer.AddPlaceSuggestMigration
import com.bravovel.soltetra.customer.FromPreferencesCustomerDbMigration
import com.bravovel.soltetra.customersupport.InitialCustomerSupportDbMigration
import com.bravovel.soltetra.donation.AddDonationMigration
import com.bravovel.soltetra.freecontent.SharingDao
import com.bravovel.soltetra.freecontent.qoutes.InitialQuoteMigration
import com.bravovel.soltetra.freecontent.qoutes.QuoteLikeMigration
import com.bravovel.soltetra.preferences.FromPreferencesUserPrefsDbMigration
import com.bravovel.soltetra.questionpacks.AddProductTypeMigration
import com.bravovel.soltetra.questionpacks.AddQuestionPackMigration
import com.bravovel.soltetra.questionpacks.QuestionPackDescriptionMigration
import com.bravovel.soltetra.questionpacks.QuestionPackOrdinalMigration
import com.bravovel.soltetra.rectification.AddRectificationMigration
import com.bravovel.soltetra.server.ApiRepository
import com.google.common.collect.ImmutableSet

/**
 * Holds no state; RoomModule_ProvideSoltetraDatabaseFactory takes an instance as its first argument.
 * The component's setOfMigration() and setOfCallback() are the two sets below: every migration of
 * every package, one step per version from the old SQLiteOpenHelper file (version 10) to 47, and the
 * one callback that runs the create listeners (they seed the default rows).
 */
class RoomModule {

    /**
     * Entries written without parentheses are existing instances, and the others are constructed
     * here. QuoteLikeMigration receives its versions, 24 to 25, as arguments.
     */
    fun setOfMigration(): ImmutableSet<Migration> = ImmutableSet.of<Migration>(
        // The old app's SQLiteOpenHelper database had version 10 and the same file name.
        CreateTablesMigration(OLD_DATABASE_VERSION),
        FromPreferencesCustomerDbMigration,
        InitialQuoteMigration(),
        FromPreferencesUserPrefsDbMigration,
        InitialCustomerSupportDbMigration(),
        FromOldBbMessagesMigration(),
        AddCurrencyCodeMigration,
        AddRectificationMigration,
        AddPlaceSuggestMigration,
        AddMessageTranslationMigration(),
        StoreProductIdsMigration,
        AddQuestionPackMigration,
        AddChatMessageSelectedLanguageMigration(),
        QuestionPackDescriptionMigration,
        QuoteLikeMigration(24, 25),
        BirthChartMigration,
        QuestionPackOrdinalMigration,
        ProductsOfferMigration,
        AddProductTypeMigration,
        AddDonationMigration,
        FreeTrialPeriodMigration,
        PerQuestionMigration,
        SubscriptionQuestionCountMigration,
        TipsMigration,
        MessageTypeMigration,
        BannerMigration,
        NotificationMigration,
        ReadDonationsMigration,
        BundlePaywallMigration,
        ReadPurchaseOfferMigration,
        SubscriptionTrialAvailableMigration,
        BillingVersionSixMigration,
        PromoCodeMigration,
        CustomerActionMigration,
        CustomerEmailMigration,
        TrialPriceMigration,
        ActiveSubscriptionsMigration,
    )

    /**
     * ImmutableSet keeps insertion order, so the listeners run in the order listed. The
     * continuation-token reset therefore comes before the two preference copies.
     */
    fun setOfCallback(apiRepository: ApiRepository): ImmutableSet<RoomDatabase.Callback> = ImmutableSet.of<RoomDatabase.Callback>(
        DbCreateListenerCallback(
            ImmutableSet.of<DbCreateListener>(
                DbRestoreFromServerListener(apiRepository),
                FromPreferencesUserPrefsDbMigration,
                FromPreferencesCustomerDbMigration,
            ),
        ),
    )

    /**
     * Hands out the DAO from the already built database instead of creating one.
     */
    fun sharingDao(db: SoltetraDatabase): SharingDao = db.sharingDao()

    companion object {
        // This is the start version given to CreateTablesMigration, so a version-10 file is
        // upgraded in place rather than dropped.
        const val OLD_DATABASE_VERSION = 10
    }
}
