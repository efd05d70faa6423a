/*
 * Gathers the app's data access objects behind one RoomDatabase subclass, with one abstract
 * accessor per DAO type. Callers get a DAO from a database instance and run its queries against
 * that database. RoomTransactionService wraps the same instance, so DAO calls made inside its
 * withinTransaction block share one transaction and commit or roll back together.
 */
package com.bravovel.soltetra.room

import androidx.room.RoomDatabase

import com.bravovel.soltetra.activesubscriptions.ActiveSubscriptionDao
import com.bravovel.soltetra.appcustomeraction.CustomerActionDao
import com.bravovel.soltetra.astrologers.AstrologerDao
import com.bravovel.soltetra.banner.BannerDao
import com.bravovel.soltetra.billing.PurchaseDao
import com.bravovel.soltetra.birthchart.BirthChartDao
import com.bravovel.soltetra.chat.ChatDao
import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionDao
import com.bravovel.soltetra.customer.CustomerProfileDao
import com.bravovel.soltetra.customersupport.CustomerSupportDao
import com.bravovel.soltetra.donation.DonationDao
import com.bravovel.soltetra.freecontent.SharingDao
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeDao
import com.bravovel.soltetra.freecontent.qoutes.QuoteDao
import com.bravovel.soltetra.notification.NotificationDao
import com.bravovel.soltetra.preferences.UserPreferencesDao
import com.bravovel.soltetra.promocode.PromoCodeDao
import com.bravovel.soltetra.question.QuestionDao
import com.bravovel.soltetra.questionpacks.QuestionPackDao
import com.bravovel.soltetra.readpurchase.ReadPurchaseOfferDao
import com.bravovel.soltetra.rectification.RectificationDao
import com.bravovel.soltetra.subscriptions.SubscriptionDao

/**
 * The class is abstract because every accessor below is abstract, and a concrete subclass has to
 * implement all twenty-two before the database can be used.
 */
abstract class SoltetraDatabase : RoomDatabase() {

    abstract fun messageDao(): ChatDao

    abstract fun questionPackDao(): QuestionPackDao

    /**
     * Four accessors are marked internal: per-question, customer profile, banner and
     * rectification. Only code in the same module can call them, while the other accessors are
     * public.
     */
    internal abstract fun perQuestionDao(): PerQuestionDao

    abstract fun questionDao(): QuestionDao

    internal abstract fun customerProfileDao(): CustomerProfileDao

    abstract fun notificationDao(): NotificationDao

    abstract fun sharingDao(): SharingDao

    abstract fun customerActionDao(): CustomerActionDao

    internal abstract fun bannerDao(): BannerDao

    abstract fun customerSupportDao(): CustomerSupportDao

    abstract fun quoteDao(): QuoteDao

    abstract fun horoscopeDao(): HoroscopeDao

    abstract fun subscriptionDao(): SubscriptionDao

    abstract fun donationDao(): DonationDao

    abstract fun promoCodeDao(): PromoCodeDao

    abstract fun purchaseDao(): PurchaseDao

    abstract fun birthChartDoa(): BirthChartDao

    internal abstract fun rectificationDao(): RectificationDao

    abstract fun activeSubscriptionDao(): ActiveSubscriptionDao

    abstract fun readPurchaseOfferDao(): ReadPurchaseOfferDao

    abstract fun userPreferencesDao(): UserPreferencesDao

    abstract fun astrologersDao(): AstrologerDao
}
