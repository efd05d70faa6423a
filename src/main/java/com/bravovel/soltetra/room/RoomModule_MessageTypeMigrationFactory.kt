/*
 * Assembles a QuestionService by resolving twelve injected providers and handing the results to
 * QuestionServiceImpl. Control runs from get(), which calls get() on each provider in argument
 * order, into the static questionService(). That method forwards eleven values unchanged and
 * replaces the database with its questionDao(). The factory keeps no instance of its own, so each
 * get() call constructs a new QuestionServiceImpl; whether the dependencies inside it are shared
 * depends on how their own providers are bound.
 */
package com.bravovel.soltetra.room

import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.chat.ChatDao
import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionProductService
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.TransactionService
import com.bravovel.soltetra.customer.CustomerProfileService
import com.bravovel.soltetra.question.QuestionService
import com.bravovel.soltetra.question.QuestionServiceImpl
import com.bravovel.soltetra.server.TimeSynchronization
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.subscriptions.paywall.PaywallService
import com.bravovel.soltetra.visualstatus.VisualStatusManager

import javax.inject.Provider

/**
 * Each field is a javax.inject Provider that is read lazily, so no dependency is created until
 * get() runs.
 */
class RoomModule_MessageTypeMigrationFactory(
  private val appConfigSourceProvider: Provider<AppConfigSource>,
  private val transactionServiceProvider: Provider<TransactionService>,
  private val dbProvider: Provider<SoltetraDatabase>,
  private val chatDaoProvider: Provider<ChatDao>,
  private val soltetraApiProvider: Provider<SoltetraApi>,
  private val statusManagerProvider: Provider<VisualStatusManager>,
  private val profileServiceProvider: Provider<CustomerProfileService>,
  private val billingServiceProvider: Provider<BillingService>,
  private val appScopeProvider: Provider<AppScope>,
  private val timeSynchronizationProvider: Provider<TimeSynchronization>,
  private val perQuestionProductServiceProvider: Provider<PerQuestionProductService>,
  private val paywallServiceProvider: Provider<PaywallService>,
) : Provider<QuestionService> {
  /**
   * Providers are resolved here, at call time, not when the factory is built; a provider that
   * throws stops construction before QuestionServiceImpl is reached.
   */
  override fun get(): QuestionService = questionService(
      appConfigSourceProvider.get(),
      transactionServiceProvider.get(),
      dbProvider.get(),
      chatDaoProvider.get(),
      soltetraApiProvider.get(),
      statusManagerProvider.get(),
      profileServiceProvider.get(),
      billingServiceProvider.get(),
      appScopeProvider.get(),
      timeSynchronizationProvider.get(),
      perQuestionProductServiceProvider.get(),
      paywallServiceProvider.get()
  )

  public companion object {
    // The whole database is taken here and only its questionDao() is handed on, so the service
    // never sees SoltetraDatabase itself.
    @JvmStatic
    internal fun questionService(
      appConfigSource: AppConfigSource,
      transactionService: TransactionService,
      db: SoltetraDatabase,
      chatDao: ChatDao,
      soltetraApi: SoltetraApi,
      statusManager: VisualStatusManager,
      profileService: CustomerProfileService,
      billingService: BillingService,
      appScope: AppScope,
      timeSynchronization: TimeSynchronization,
      perQuestionProductService: PerQuestionProductService,
      paywallService: PaywallService,
    ): QuestionService = QuestionServiceImpl(
        appConfigSource,
        transactionService,
        db.questionDao(),
        chatDao,
        soltetraApi,
        statusManager,
        profileService,
        billingService,
        appScope,
        timeSynchronization,
        perQuestionProductService,
        paywallService,
    )
  }
}
