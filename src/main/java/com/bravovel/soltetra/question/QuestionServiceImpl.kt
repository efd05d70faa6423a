/*
 * The questions are carried as PendingQuestion rows in questionDao, moving through statuses such
 * as AWAIT_ASTROLOGER_SELECT, AWAIT_CONFIRMATION_FOR_PAY_QUESTION, AWAIT_OFFER_SELECT, BUYING and
 * SENDING, with a chat Question row whose id is the quid string. ask and askAgain create the row
 * and make the first server call, and the returned QuestionAskState tells the UI what to show
 * next. finishUserAsk must come after that, because it looks the stored row up by uuid to act on
 * the user's choice. Server replies are read from changes.applicationSettings.events, and an event
 * is used only when its quid matches the question. The coroutines started in init and
 * composeNetworkJob run in the background, retrying SENDING rows and posting unasked records.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.billing.BillingBuyResult
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.chat.Question
import com.bravovel.soltetra.chat.UiAstrologer
import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionProductService
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.customer.CustomerProfileService
import com.bravovel.soltetra.questionpacks.QuestionPackService
import com.bravovel.soltetra.room.RoomTransactionService
import com.bravovel.soltetra.server.ApplicationSettings
import com.bravovel.soltetra.server.AskQuestionResult
import com.bravovel.soltetra.server.AskQuestionResult.NextAction
import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.SelectableAstrologer
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.TimeSynchronization
import com.bravovel.soltetra.server.UnaskedQuestion
import com.bravovel.soltetra.server.UnaskedQuestion.UnaskedReason
import com.bravovel.soltetra.subscriptions.SubscriptionService
import com.bravovel.soltetra.subscriptions.paywall.PaywallContext
import com.bravovel.soltetra.subscriptions.paywall.PaywallService
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import mu.KotlinLogging

/**
 * Asks the user's questions: keeps each one as a PendingQuestion until the server took it, walks it
 * through astrologer choice, pay confirmation, discount or paywall, sends it (POST question,
 * question/complete) and records the ones that were not asked (POST unaskedquestion).
 */
class QuestionServiceImpl(
    private val appConfigSource: AppConfigSource,
    internal val transactionService: RoomTransactionService,
    internal val questionDao: QuestionDao,
    internal val chatDao: com.bravovel.soltetra.chat.ChatDao,
    private val soltetraApi: SoltetraApi,
    private val statusManager: VisualStatusManager<AstrologerVisualStatus>,
    internal val profileService: CustomerProfileService,
    internal val billingService: BillingService,
    private val appScope: AppScope,
    internal val timeSynchronization: TimeSynchronization,
    private val perQuestionProductService: PerQuestionProductService,
    private val paywallService: PaywallService,
    private val questionPackService: QuestionPackService,
    private val subscriptionService: SubscriptionService,
) : QuestionService, SuspendableNetworkJobSource {

    internal val log = KotlinLogging.logger {}

    /** Pause before buying questions are looked at, so billing can report its purchases first. */
    internal val observeThrottleTime = 1_000L

    /** The quid the next new question gets. */
    internal var currentQuid: UUID = UUID.randomUUID()

    /** Where a question comes from: typed text, or an earlier (not sent) question message. */
    sealed class InitialMessageData {
        data class Text(val text: String) : InitialMessageData()
        data class Id(val id: String?) : InitialMessageData()
    }

    /**
     * Four coroutines start in appScope as soon as the service is constructed, and each keeps
     * collecting its flow. Work they trigger can therefore run alongside any call on this service.
     */
    init {
        appScope.launch {
            FinishFlowFilter(paywallService.observePaywallFlowState()).collect { FinishFlowHandler(this@QuestionServiceImpl).handle(it) }
        }
        appScope.launch {
            BillingUserCancelFilter(paywallService.observePaywallFlowState()).collect { BillingUserCancelHandler(this@QuestionServiceImpl).handle(it) }
        }
        appScope.launch {
            // Only true emissions pass. Each one re-reads every BUYING row and hands the whole
            // list to BuyingQuestionsWaiter, not just the row that changed.
            questionDao.observeBuyingQuestions().filter { it == true }.collect {
                BuyingQuestionsWaiter(this@QuestionServiceImpl).run(questionDao.findQuestionsByStatus(PendingQuestion.Status.BUYING))
            }
        }
        appScope.launch { convertInterruptedQuestionToNotSend() }
    }

    /**
     * When the pre-ask check fails, only the first error is returned and no pending question or
     * chat row is created.
     */
    override suspend fun ask(text: String): QuestionService.QuestionAskState {
        val preAskError = firstPreAskError()
        if (preAskError != null) return preAskError
        return send(createPendingQuestion(InitialMessageData.Text(text)))
    }

    /**
     * The same path as ask, but the argument is wrapped as InitialMessageData.Id rather than Text.
     */
    override suspend fun askAgain(text: String): QuestionService.QuestionAskState {
        val preAskError = firstPreAskError()
        if (preAskError != null) return preAskError
        return send(createPendingQuestion(InitialMessageData.Id(text)))
    }

    override suspend fun finishUserAsk(
        uuid: UUID,
        confirmationAction: ConfirmationAction,
        chosenAstrologer: ChosenAstrologer?,
    ): QuestionService.QuestionAskState {
        // There is no stored row for this uuid, so there is nothing to finish and the UI simply
        // gets Complete.
        val pendingQuestion = questionDao.findUserMessage(uuid)
            ?: return QuestionService.QuestionAskState.Complete
        log.info { "Finish ask $pendingQuestion with $confirmationAction, $chosenAstrologer" }
        return when (confirmationAction) {
            CompleteQuestion -> {
                // The status and astrologer are stored before the network call, and a null
                // chosenAstrologer is written as it stands. The copy passed on carries the same
                // astrologer, so serverQuestion maps it into the request.
                questionDao.change(uuid, PendingQuestion.Status.AWAIT_SERVER_CONFIRMATION, chosenAstrologer)
                complete(pendingQuestion.copy(chosenAstrologer = chosenAstrologer))
            }
            // Unlike CompleteQuestion, a null choice here falls back to the astrologer already
            // stored on the row.
            PayQuestion -> buy(pendingQuestion.copy(chosenAstrologer = chosenAstrologer ?: pendingQuestion.chosenAstrologer))
            DismissedDiscount -> {
                // Null overrides make paywallContext take the purchase scheme mode and paywall
                // config from the current app config and paywall service.
                questionDao.change(uuid, PendingQuestion.Status.AWAIT_OFFER_SELECT, chosenAstrologer ?: pendingQuestion.chosenAstrologer)
                QuestionService.QuestionAskState.Paywall(paywallContext(uuid, null, null))
            }
            SendDetailsViaSupport -> {
                // This calls the single-argument finishUserAsk overload, not this method, and the
                // UI gets Complete whatever it does.
                finishUserAsk(uuid)
                QuestionService.QuestionAskState.Complete
            }
            Dismissed, WaitForAnswer, AskAnotherQuestion -> {
                // The details string is the runtime class's simple name of the action, so a record
                // shows which of the three dismissals happened.
                convertToNotSendMessage(uuid, UnaskedReason.CANCELLED_BY_USER, confirmationAction.javaClass.simpleName)
                QuestionService.QuestionAskState.Complete
            }
        }
    }

    /**
     * appConfigSource.current is read once, when the flow is built, so later config changes do not
     * reach a flow already returned.
     */
    override fun observePreAskErrors(): Flow<List<QuestionService.QuestionAskState.Failed.ValidationFail.ProfileFail>> = observePreAskErrorsFor(appConfigSource.current)

    override fun observePaywallPurchased(): Flow<*> = PaywallPurchasedFlow(paywallService.observePaywallFlowState())

    override fun observePaywallBillingErrors(): Flow<*> = FilterIsInstanceFlow(paywallService.observePaywallFlowState())

    override suspend fun cancelChooseAstrologer() {
        // Every question waiting for an astrologer is turned into a not-sent message, not just the
        // most recent one.
        questionDao.findQuestionsByStatus(PendingQuestion.Status.AWAIT_ASTROLOGER_SELECT).forEach {
            log.info(CancelChooseAstrologerReason(it))
            convertToNotSendMessage(it.quid, UnaskedReason.CANCELLED_BY_USER, "Astrologer choice cancelled")
        }
    }

    override suspend fun deleteQuestionAwaitClarifyInSupportByUuid(uuid: String) {
        // UUID.fromString throws IllegalArgumentException on a malformed string before anything is
        // deleted.
        val quid = UUID.fromString(uuid)
        // Deletion happens only while the question is in AWAIT_SUPPORT_REQUEST. The same string
        // key is used for both the pending row and the chat message, because send saves the chat
        // Question with the quid string as its id.
        if (questionDao.findUserMessage(quid)?.status == PendingQuestion.Status.AWAIT_SUPPORT_REQUEST) {
            questionDao.removePendings(setOf(uuid))
            chatDao.removeMessages(setOf(uuid))
        }
    }

    override suspend fun markQuestionAwaitClarifyInSupportAsNotSent(uuid: String) {
        val pendingQuestion = questionDao.findUserMessage(UUID.fromString(uuid)) ?: return
        markQuestionAwaitClarifyInSupportAsNotSent(pendingQuestion)
    }

    /** Records why a question was not asked; the network job posts it. */
    internal suspend fun createUnAsked(quid: UUID, questionText: String, reason: UnaskedReason, details: String?) {
        // The timestamp is the device clock shifted by the server time offset. sendWaiting later
        // uses this date as the removal cutoff for the record.
        val entity = UnAskedQuestionEntity(
            timeSynchronization.applyServerTimeOffsetTo(Instant.now()),
            quid.toString(),
            questionText,
            reason,
            details
        )
        log.debug(CreateUnAskedLogMessage(entity))
        questionDao.add(entity)
    }

    /** A question whose purchase billing has settled: sent while fresh, otherwise not sent. */
    internal suspend fun processQuestion(pendingQuestion: PendingQuestion) {
        processBuyingQuestions(listOf(pendingQuestion))
    }

    /** Sends the questions that wait for the server and the unasked records, each time the question tables change. */
    override suspend fun composeNetworkJob() {
        // The two DAO flows are merged, so a change in either table triggers a full sendWaiting
        // pass over both kinds of rows. collect suspends for as long as the flows stay open.
        merge(questionDao.observeUnsentQuestion(), questionDao.observeUnSendUnAsked()).collect { sendWaiting() }
    }

    private suspend fun sendWaiting() {
        // These are rows that complete() left in SENDING after a network failure; each one is
        // retried with the complete request.
        questionDao.findQuestionsByStatus(PendingQuestion.Status.SENDING).forEach { pendingQuestion ->
            log.info(ComposeNetworkSendingLog(pendingQuestion))
            try {
                // The state handleCompleteResult returns is dropped here. A next action from the
                // server therefore only changes the stored status, with no screen shown.
                handleCompleteResult(pendingQuestion, soltetraApi.completeQuestion(serverQuestion(pendingQuestion)))
            } catch (e: Exception) {
                log.warn(e) { FailToCompleteQuestionMessage(pendingQuestion)() }
                // A second failure does not retry again: the question becomes a not-sent message,
                // with the exception message as its details.
                convertToNotSendMessage(pendingQuestion.quid, reasonDescription = e.message)
            }
        }
        // oldest first; a failed post leaves it and the later ones stored for the next run
        questionDao.findUnAsked().forEach { unasked ->
            try {
                soltetraApi.postUnaskedQuestion(
                    UnaskedQuestion(date = unasked.date, quid = unasked.quid, text = unasked.text, reason = unasked.reason, reasonDescription = unasked.reasonDescription)
                )
                // The cutoff is the record's date plus one millisecond, so it is strictly later
                // than the record just posted.
                questionDao.removeUnAsked(unasked.date.plusMillis(1))
            } catch (e: Exception) {
                log.warn(e) { FailToSendUnAskedQuestionMessage(unasked)() }
                // return ends the whole pass, not just this record, so nothing after a failed post
                // is attempted until the next emission.
                return
            }
        }
    }

    private suspend fun firstPreAskError(): QuestionService.QuestionAskState? {
        // first() takes only the current emission of the error flow, and firstOrNull gives null
        // when that list is empty.
        return observePreAskErrorsFor(appConfigSource.current).first().firstOrNull()
    }

    private fun serverQuestion(pendingQuestion: PendingQuestion) = com.bravovel.soltetra.server.Question(
        message = pendingQuestion.text,
        dateOfPost = pendingQuestion.askTime,
        quid = pendingQuestion.quid.toString(),
        employeeSelectionType = when (pendingQuestion.chosenAstrologer) {
            null -> com.bravovel.soltetra.server.Question.EmployeeSelectionType.NOT_ELIGIBLE
            AnyAstrologer -> com.bravovel.soltetra.server.Question.EmployeeSelectionType.ANYONE
            is FavoriteAstrologer -> com.bravovel.soltetra.server.Question.EmployeeSelectionType.FAVORITE
        },
        selectedEmployeeId = (pendingQuestion.chosenAstrologer as? FavoriteAstrologer)?.astrologerId
    )

    /** First ask: the server answers what must happen with the question. */
    private suspend fun send(pendingQuestion: PendingQuestion): QuestionService.QuestionAskState {
        log.debug(NewQuestionLog(pendingQuestion))
        // The chat row is saved as SENDING before the network call, so the question shows in the
        // chat even if the call fails.
        chatDao.save(
            Question(pendingQuestion.quid.toString(), pendingQuestion.text, pendingQuestion.askTime, pendingQuestion.quid.toString(), Question.Status.SENDING)
        )
        statusManager.activate(AstrologerVisualStatus.SENDING)
        val changes = try {
            soltetraApi.askQuestion(serverQuestion(pendingQuestion))
        } catch (e: Exception) {
            log.warn(e) { "Ask ${pendingQuestion.quid} failed" }
            // A failed ask becomes a not-sent message with NO_INTERNET_CONNECTION, whatever
            // exception was thrown.
            convertToNotSendMessage(pendingQuestion.quid, UnaskedReason.NO_INTERNET_CONNECTION, e.message)
            return QuestionService.QuestionAskState.Failed.ServerNotAccessible
        } finally {
            // The finally block clears the SENDING indicator on both the success path and the
            // failure path, including the early return.
            statusManager.deactivate(AstrologerVisualStatus.SENDING)
        }
        val events = changes.applicationSettings.events
        // A rejection event for a different quid is ignored.
        val rejected = events.questionRejectedV3?.takeIf { it.quid == pendingQuestion.quid.toString() }
        if (rejected != null) {
            log.info(AskQuestionRejectLog(rejected))
            RemovePendingAndChatMessages(rejected, this)()
            return QuestionService.QuestionAskState.Complete
        }
        // When neither event matches this quid, the pending row is removed but the chat row saved
        // above stays.
        val result = events.questionAskedV4?.takeIf { it.quid == pendingQuestion.quid.toString() }
            ?: return QuestionService.QuestionAskState.Complete.also { questionDao.removePendings(setOf(pendingQuestion.quid.toString())) }
        log.info(AskQuestionAcceptLog(result))
        return handleNextAction(pendingQuestion, result, changes)
    }

    private suspend fun handleNextAction(
        pendingQuestion: PendingQuestion,
        result: AskQuestionResult,
        changes: Changes,
    ): QuestionService.QuestionAskState {
        val quid = pendingQuestion.quid
        // The list is built for every next action, although only the SELECT_ASTROLOGER branches
        // pass it on.
        val astrologers = changes.applicationSettings.employeesForSelection.map { it.toUiAstrologer() }
        fun selectAstrologer(buy: Boolean, discount: Boolean): QuestionService.QuestionAskState {
            log.info(AstrologerSelectDiscountLog(result, discount))
            return QuestionService.QuestionAskState.SelectAstrologer(quid, buy, astrologers, discount)
        }
        // Each branch stores the status before returning, so a later finishUserAsk finds the row
        // in the state the UI was shown.
        return when (result.nextAction) {
            NextAction.NONE -> {
                questionDao.removePendings(setOf(quid.toString()))
                QuestionService.QuestionAskState.Complete
            }
            NextAction.DELETE_MESSAGE -> {
                RemovePendingAndChatMessages(result, this)()
                QuestionService.QuestionAskState.Complete
            }
            NextAction.SELECT_ASTROLOGER -> {
                questionDao.changeStatus(quid, PendingQuestion.Status.AWAIT_ASTROLOGER_SELECT)
                // The flags are buy=false, discount=false here, buy=true for THEN_PAY, and both
                // true for SHOW_DISCOUNT_PAY.
                selectAstrologer(buy = false, discount = false)
            }
            NextAction.SELECT_ASTROLOGER_THEN_PAY -> {
                questionDao.changeStatus(quid, PendingQuestion.Status.AWAIT_ASTROLOGER_SELECT)
                selectAstrologer(buy = true, discount = false)
            }
            NextAction.SELECT_ASTROLOGER_SHOW_DISCOUNT_PAY -> {
                questionDao.changeStatus(quid, PendingQuestion.Status.AWAIT_ASTROLOGER_SELECT)
                selectAstrologer(buy = true, discount = true)
            }
            NextAction.CONFIRM_AND_PAY_FOR_QUESTION, NextAction.CONFIRM_SHOW_DISCOUNT_PAY -> {
                // For example, CONFIRM_AND_PAY_FOR_QUESTION gives discount=false and
                // CONFIRM_SHOW_DISCOUNT_PAY gives true.
                val discount = result.nextAction == NextAction.CONFIRM_SHOW_DISCOUNT_PAY
                log.info(ConfirmDiscountLog(result, discount))
                questionDao.changeStatus(quid, PendingQuestion.Status.AWAIT_CONFIRMATION_FOR_PAY_QUESTION)
                QuestionService.QuestionAskState.RequestConfirmationForPay(quid, pendingQuestion.text, discount)
            }
            NextAction.SHOW_DISCOUNT_AND_PAY -> {
                log.info(ShowDiscountLog(result, true))
                questionDao.changeStatus(quid, PendingQuestion.Status.AWAIT_OFFER_SELECT)
                QuestionService.QuestionAskState.ShowDiscount(quid)
            }
            NextAction.PAY_FOR_QUESTION -> {
                // No question left: the paywall that the server's purchase scheme picks.
                questionDao.changeStatus(quid, PendingQuestion.Status.AWAIT_OFFER_SELECT)
                QuestionService.QuestionAskState.Paywall(paywallContext(quid, result.purchaseSchemeMode, result.paywall))
            }
        }
    }

    private suspend fun paywallContext(
        quid: UUID,
        overrideMode: ApplicationSettings.PurchaseSchemeMode?,
        overridePaywall: com.bravovel.soltetra.server.Paywall?,
    ): PaywallContext {
        val config = appConfigSource.current
        // Starting from the previous context keeps any fields that the copy below does not set; a
        // default PaywallContext is used when there is none.
        val previous = paywallService.observePaywallContext().value ?: PaywallContext()
        // A mode sent by the server with PAY_FOR_QUESTION wins over the config; finishUserAsk and
        // buy pass null, so they get the config value.
        val mode = overrideMode ?: config.purchaseSchemeMode
        val context = previous.copy(
            questionUuid = quid.toString(),
            purchaseScheme = config.purchaseScheme,
            purchaseSchemeMode = mode,
            purchaseSchemeSecondaryMode = config.purchaseSchemeSecondaryMode,
            primarySubscriptions = subscriptionService.getPrimarySubscriptions(),
            secondarySubscriptions = subscriptionService.getSecondarySubscriptions(),
            bundleProducts = questionPackService.getActualBundleProducts(),
            paywallConfig = overridePaywall ?: paywallService.getCurrentPaywallConfig(),
            product = perQuestionProductService.findProduct(),
        )
        if (config.purchaseSchemeSecondaryMode != null) {
            log.info(SubscriptionThenSubscriptionLog(quid, context.primarySubscriptions.isNotEmpty(), context.secondarySubscriptions.isNotEmpty(), config.purchaseSchemeSecondaryMode, mode))
        } else {
            log.info(StartingBundlePaywallLog(mode, quid))
        }
        // The context is published to the paywall service before it is returned, so the paywall
        // flow sees this question's uuid.
        paywallService.setNewPaywallContext(context)
        return context
    }

    /** Pays the question with the per-question product; a billing failure marks it not paid. */
    private suspend fun buy(pendingQuestion: PendingQuestion): QuestionService.QuestionAskState {
        val quid = pendingQuestion.quid
        val product = perQuestionProductService.findProduct()
        // With no per-question product, the user is sent to the paywall instead of to billing.
        if (product == null) {
            questionDao.change(quid, PendingQuestion.Status.AWAIT_OFFER_SELECT, pendingQuestion.chosenAstrologer)
            return QuestionService.QuestionAskState.Paywall(paywallContext(quid, null, null))
        }
        // The row is moved to BUYING before billing starts; BUYING is the status the init
        // collector passes to BuyingQuestionsWaiter.
        questionDao.change(quid, PendingQuestion.Status.BUYING, pendingQuestion.chosenAstrologer)
        // The app's own row takes the place of the server's copy of an accepted question: one row per quid.
        chatDao.removeMessages(chatDao.observeMessages().first().filter { it is Question && it.quid == "$quid" }.map { it.id }.toSet())
        chatDao.save(Question(quid.toString(), pendingQuestion.text, pendingQuestion.askTime, quid.toString(), Question.Status.AWAITING_PAYMENT))
        return when (val result = billingService.buyInApp(product.storeProductId)) {
            // Success only returns Complete, and the row is left in BUYING.
            BillingBuyResult.Success -> QuestionService.QuestionAskState.Complete
            BillingBuyResult.UserCanceled -> {
                // A cancelled purchase is recorded as UNPAID_QUESTION, and the UI still gets
                // Complete.
                convertToNotSendMessage(quid, UnaskedReason.UNPAID_QUESTION, "User cancel purchase")
                QuestionService.QuestionAskState.Complete
            }
            is BillingBuyResult.Error -> {
                // For a billing error, the error is handed to MarkNotPaidIfNeeded, and the UI gets
                // Complete either way.
                MarkNotPaidIfNeeded(this, quid, result.error)()
                QuestionService.QuestionAskState.Complete
            }
        }
    }

    /** The question with its astrologer goes to the server at once; offline it waits as SENDING. */
    private suspend fun complete(pendingQuestion: PendingQuestion): QuestionService.QuestionAskState {
        val changes = try {
            soltetraApi.completeQuestion(serverQuestion(pendingQuestion))
        } catch (e: Exception) {
            log.warn(e) { FailToCompleteQuestionMessage(pendingQuestion)() }
            // Offline, the row becomes SENDING so that sendWaiting retries it on a later emission,
            // while the UI still gets Complete.
            questionDao.changeStatus(pendingQuestion.quid, PendingQuestion.Status.SENDING)
            return QuestionService.QuestionAskState.Complete
        }
        return handleCompleteResult(pendingQuestion, changes)
    }

    private suspend fun handleCompleteResult(pendingQuestion: PendingQuestion, changes: Changes): QuestionService.QuestionAskState {
        val events = changes.applicationSettings.events
        val quid = pendingQuestion.quid.toString()
        // The removal runs only when the rejection is for this quid.
        events.questionRejectedV3?.takeIf { it.quid == quid }?.let {
            log.info(ComposeNetworkRejectedLog(it))
            ComposeNetworkRemoval(it, this).remove()
            return QuestionService.QuestionAskState.Complete
        }
        val accepted = events.questionAskedV4?.takeIf { it.quid == quid }
        if (accepted != null) {
            log.info(ComposeNetworkAcceptedLog(accepted))
            // For example, after an astrologer is chosen the server may answer PAY_FOR_QUESTION;
            // that re-enters handleNextAction and returns a Paywall state.
            if (accepted.nextAction != NextAction.NONE) {
                return handleNextAction(pendingQuestion, accepted, changes)
            }
        }
        // This is reached on NONE or when no event matches this quid, and in both cases the
        // question is finished.
        questionDao.removePendings(setOf(quid))
        return QuestionService.QuestionAskState.Complete
    }

    /**
     * For name "A" and an empty surname, the string built is "A " and trim() gives "A"; the
     * favorite and online flags come from comparing one enum constant each.
     */
    private fun SelectableAstrologer.toUiAstrologer() = UiAstrologer(
        id = selectedEmployeeId,
        photoId = photoId,
        favorite = type == SelectableAstrologer.Type.FAVORITE,
        online = status == SelectableAstrologer.Status.ONLINE,
        name = "$name $surname".trim(),
        rank = rank,
    )
}
