/*
 * Supplies QuestionServiceImpl objects to dependency injection by holding one Provider per
 * dependency. On each get, it resolves them and hands the values to a static builder. Instances of
 * the factory come only from create, since the constructor is private, and the factory keeps
 * providers rather than resolved values. The static builder can also be called on its own with
 * dependencies already in hand, which lets callers construct the service without any providers.
 */
package com.bravovel.soltetra.question;

import com.bravovel.soltetra.AppConfigSource;
import com.bravovel.soltetra.billing.BillingService;
import com.bravovel.soltetra.chat.ChatDao;
import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionProductService;
import com.bravovel.soltetra.core.AppScope;
import com.bravovel.soltetra.customer.CustomerProfileService;
import com.bravovel.soltetra.questionpacks.QuestionPackService;
import com.bravovel.soltetra.room.RoomTransactionService;
import com.bravovel.soltetra.room.SoltetraDatabase;
import com.bravovel.soltetra.server.TimeSynchronization;
import com.bravovel.soltetra.server.SoltetraApi;
import com.bravovel.soltetra.subscriptions.SubscriptionService;
import com.bravovel.soltetra.subscriptions.paywall.PaywallService;
import com.bravovel.soltetra.visualstatus.VisualStatusManager;
import dagger.internal.Provider;

/**
 * Implements Provider<QuestionServiceImpl>, so it can stand wherever that provider type is
 * expected; it applies no scoping or reuse of its own.
 */
public final class QuestionModule_QuestionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory implements Provider<QuestionServiceImpl> {
  /**
   * Every field is final and assigned once in the constructor; holding providers defers each
   * dependency's resolution until get runs.
   */
  private final Provider<AppConfigSource> appConfigSourceProvider;

  private final Provider<RoomTransactionService> transactionServiceProvider;

  private final Provider<SoltetraDatabase> dbProvider;

  /**
   * ChatDao arrives through its own provider, while the question DAO is taken from the database
   * inside the builder, so the two DAOs are obtained in different ways.
   */
  private final Provider<ChatDao> chatDaoProvider;

  private final Provider<SoltetraApi> soltetraApiProvider;

  private final Provider<VisualStatusManager> statusManagerProvider;

  private final Provider<CustomerProfileService> profileServiceProvider;

  /**
   * The dependencies keep the same relative order across fields, constructor, create, get, the
   * builder and the QuestionServiceImpl call, which makes a mismatch easy to spot when one is
   * added or removed.
   */
  private final Provider<BillingService> billingServiceProvider;

  /**
   * AppScope is passed through unchanged; this factory only supplies it and launches nothing on
   * it.
   */
  private final Provider<AppScope> appScopeProvider;

  private final Provider<TimeSynchronization> timeSynchronizationProvider;

  private final Provider<PerQuestionProductService> perQuestionProductServiceProvider;

  private final Provider<PaywallService> paywallServiceProvider;

  private final Provider<QuestionPackService> questionPackServiceProvider;

  private final Provider<SubscriptionService> subscriptionServiceProvider;

  /**
   * The constructor is private, so instances come from create; the fourteen parameters must stay
   * in the same order as the fields and as the arguments passed by create.
   */
  private QuestionModule_QuestionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory(
      Provider<AppConfigSource> appConfigSourceProvider,
      Provider<RoomTransactionService> transactionServiceProvider,
      Provider<SoltetraDatabase> dbProvider, Provider<ChatDao> chatDaoProvider,
      Provider<SoltetraApi> soltetraApiProvider, Provider<VisualStatusManager> statusManagerProvider,
      Provider<CustomerProfileService> profileServiceProvider,
      Provider<BillingService> billingServiceProvider, Provider<AppScope> appScopeProvider,
      Provider<TimeSynchronization> timeSynchronizationProvider,
      Provider<PerQuestionProductService> perQuestionProductServiceProvider,
      Provider<PaywallService> paywallServiceProvider,
      Provider<QuestionPackService> questionPackServiceProvider,
      Provider<SubscriptionService> subscriptionServiceProvider) {
    // These assignments only store the providers; none is called here, so building the factory
    // resolves no dependency.
    this.appConfigSourceProvider = appConfigSourceProvider;
    this.transactionServiceProvider = transactionServiceProvider;
    this.dbProvider = dbProvider;
    this.chatDaoProvider = chatDaoProvider;
    this.soltetraApiProvider = soltetraApiProvider;
    this.statusManagerProvider = statusManagerProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.appScopeProvider = appScopeProvider;
    this.timeSynchronizationProvider = timeSynchronizationProvider;
    this.perQuestionProductServiceProvider = perQuestionProductServiceProvider;
    this.paywallServiceProvider = paywallServiceProvider;
    this.questionPackServiceProvider = questionPackServiceProvider;
    this.subscriptionServiceProvider = subscriptionServiceProvider;
  }

  /**
   * Overrides Provider.get; a caller that holds this factory and calls get twice receives two
   * distinct QuestionServiceImpl objects.
   */
  @Override
  public QuestionServiceImpl get() {
    // Resolves all fourteen providers on every call, in parameter order; a provider that throws
    // aborts construction.
    return questionService$yodha_astrologer_9_11_0_42830000_prodLightRelease(appConfigSourceProvider.get(), transactionServiceProvider.get(), dbProvider.get(), chatDaoProvider.get(), soltetraApiProvider.get(), statusManagerProvider.get(), profileServiceProvider.get(), billingServiceProvider.get(), appScopeProvider.get(), timeSynchronizationProvider.get(), perQuestionProductServiceProvider.get(), paywallServiceProvider.get(), questionPackServiceProvider.get(), subscriptionServiceProvider.get());
  }

  /**
   * Static entry point mirroring the constructor's parameter list; it only wraps the given
   * providers and resolves none of them.
   */
  public static QuestionModule_QuestionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory create(
      Provider<AppConfigSource> appConfigSourceProvider,
      Provider<RoomTransactionService> transactionServiceProvider,
      Provider<SoltetraDatabase> dbProvider, Provider<ChatDao> chatDaoProvider,
      Provider<SoltetraApi> soltetraApiProvider, Provider<VisualStatusManager> statusManagerProvider,
      Provider<CustomerProfileService> profileServiceProvider,
      Provider<BillingService> billingServiceProvider, Provider<AppScope> appScopeProvider,
      Provider<TimeSynchronization> timeSynchronizationProvider,
      Provider<PerQuestionProductService> perQuestionProductServiceProvider,
      Provider<PaywallService> paywallServiceProvider,
      Provider<QuestionPackService> questionPackServiceProvider,
      Provider<SubscriptionService> subscriptionServiceProvider) {
    // Arguments are forwarded in the same order as received, so create and the constructor must
    // change together.
    return new QuestionModule_QuestionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory(appConfigSourceProvider, transactionServiceProvider, dbProvider, chatDaoProvider, soltetraApiProvider, statusManagerProvider, profileServiceProvider, billingServiceProvider, appScopeProvider, timeSynchronizationProvider, perQuestionProductServiceProvider, paywallServiceProvider, questionPackServiceProvider, subscriptionServiceProvider);
  }

  /**
   * Usable without any Provider: given already built dependencies, it constructs a
   * QuestionServiceImpl directly, which is what get delegates to after resolving its providers.
   */
  public static QuestionServiceImpl questionService$yodha_astrologer_9_11_0_42830000_prodLightRelease(AppConfigSource appConfigSource,
      RoomTransactionService transactionService, SoltetraDatabase db, ChatDao chatDao,
      SoltetraApi soltetraApi, VisualStatusManager statusManager, CustomerProfileService profileService,
      BillingService billingService, AppScope appScope, TimeSynchronization timeSynchronization,
      PerQuestionProductService perQuestionProductService, PaywallService paywallService,
      QuestionPackService questionPackService, SubscriptionService subscriptionService) {
    // QuestionServiceImpl gets db.questionDao(), not the SoltetraDatabase itself; the database is
    // used here only to obtain the DAO.
    return new QuestionServiceImpl(appConfigSource, transactionService, db.questionDao(), chatDao, soltetraApi, statusManager, profileService, billingService, appScope, timeSynchronization, perQuestionProductService, paywallService, questionPackService, subscriptionService);
  }
}
