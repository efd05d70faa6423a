/*
 * Keeps a single ChatState for the chat screen. It fills that state from flows of the chat,
 * question, config, donation, tip and banner services, all started in init and run in
 * viewModelScope. Message lists arrive only after the starter flow emits, and each batch updates
 * the unread count, the first-new-message marker and the sending flag. Screen calls run suspend
 * work through execute, publish one-off events on oneOffEvents, and fold results back into state
 * through reducers. Banners step through timed BannerState values driven by onEach watchers on
 * state fields, and the bannerShowTime counter decides when a visible banner is hidden.
 */
package com.bravovel.soltetra.chat

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.Effects
import com.bravovel.soltetra.RectificationMode
import com.bravovel.soltetra.UnreadContentService
import com.bravovel.soltetra.analytics.EventsTracker
import com.bravovel.soltetra.appcustomeraction.CustomerActionService
import com.bravovel.soltetra.banner.BannerService
import com.bravovel.soltetra.banner.BannerState
import com.bravovel.soltetra.billing.BillingBuyResult
import com.bravovel.soltetra.billing.BillingUnavailableException
import com.bravovel.soltetra.billing.ItemAlreadyOwnedException
import com.bravovel.soltetra.billing.PendingItemInProgressException
import com.bravovel.soltetra.billing.price.PriceCalculationAlgorithm
import com.bravovel.soltetra.billing.price.PriceCalculationEnum
import com.bravovel.soltetra.billing.price.PriceNormalization
import com.bravovel.soltetra.customer.CustomerProfileService
import com.bravovel.soltetra.donation.Donation
import com.bravovel.soltetra.donation.DonationService
import com.bravovel.soltetra.donation.DonationUiItem
import com.bravovel.soltetra.mvrx.effects
import com.bravovel.soltetra.nextactions.PaywallOpener
import com.bravovel.soltetra.nextactions.ShowPaywallAppAction
import com.bravovel.soltetra.question.ChosenAstrologer
import com.bravovel.soltetra.question.ConfirmationAction
import com.bravovel.soltetra.question.QuestionService
import com.bravovel.soltetra.server.TimeSynchronization
import com.bravovel.soltetra.subscriptions.paywall.PaywallFlowState
import java.time.Instant
import java.util.UUID
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import com.bravovel.soltetra.SupportedLang
import com.bravovel.soltetra.chat.cancelChooseAstrologer as cancelChooseAstrologerOf
import com.bravovel.soltetra.chat.boostQuestion as boostQuestionOf
import com.bravovel.soltetra.chat.bannerQuestionTapped as bannerQuestionTappedOf
import com.bravovel.soltetra.chat.onShareMessage as onShareMessageOf
import com.bravovel.soltetra.chat.onShowDarkOverlay as onShowDarkOverlayOf
import com.bravovel.soltetra.chat.onScoreMessage as onScoreMessageOf
import com.bravovel.soltetra.removeHiddenTags
import mu.KotlinLogging

/**
 * Built by the Hilt factory in the companion. Most collaborators are internal rather than private,
 * and several action objects below are constructed with this view model. unreadContentService is
 * used only in init and is not kept as a property.
 */
class ChatViewModel(
    initialState: ChatState,
    internal val chatService: ChatService,
    internal val questionService: QuestionService,
    internal val appConfigSource: AppConfigSource,
    internal val showPaywallAppAction: ShowPaywallAppAction,
    internal val donationService: DonationService,
    internal val eventTracker: EventsTracker,
    internal val timeSynchronization: TimeSynchronization,
    internal val profileService: CustomerProfileService,
    internal val bannerService: BannerService,
    internal val priceNormalization: PriceNormalization,
    internal val paywallOpener: PaywallOpener,
    internal val customerActionService: CustomerActionService,
    unreadContentService: UnreadContentService,
) : MavericksViewModel<ChatState>(initialState) {

    /**
     * Milliseconds the current banner has been on screen, added in 1000 ms steps by the visibility
     * watcher. It is reset to 0 only when isBannerVisible turns false. Being a field, it keeps its
     * value when the watcher stops for a closed screen or an ask in progress, and restarts later.
     */
    var bannerShowTime = 0L

    /**
     * Volatile makes writes from the profile-status collector visible to other threads. The shown
     * code only resets it to 0, on every profile status emission.
     */
    @Volatile
    internal var welcomeButtonChangeDelay = 0L

    internal val log = KotlinLogging.logger {}

    /**
     * Trigger passed to observeActualMessages. It has no replay and no buffer, so a value emitted
     * while nothing collects it is not delivered.
     */
    private val starter = MutableSharedFlow<Boolean>()
    /**
     * Latest requested overlay visibility. It is debounced below, so quick toggles publish only
     * the final value.
     */
    internal val darkOverlayFlow = MutableStateFlow(false)

    /**
     * Events for the screen that are not kept in state, such as dialogs, clipboard text and
     * billing errors.
     */
    val oneOffEvents: Effects<ChatOneOffEvent> = effects()

    init {
        // Слушаем сообщения и пересылаем в стейт
        chatService.observeActualMessages(starter)
            .distinctUntilChanged()
            .onEach { messages ->
                val unreadCount = messages.count { it is Readable && it.readDate == null }
                log.debug { "unreadCount = $unreadCount" }
                val currentState = awaitState()
                val wasWaitedNewMessages = currentState.needWaitNewMessages
                val previousFirstNewMessageId = currentState.firstNewMessageId
                // The marker is placed only when all four hold: the screen waited for new
                // messages, it is open, something is unread, and no marker exists yet.
                // needWaitNewMessages is cleared first, so later batches take the else branch.
                if (wasWaitedNewMessages && currentState.screenOpened && unreadCount > 0 && previousFirstNewMessageId == null) {
                    setState { copy(needWaitNewMessages = false) }
                    // The lookup uses device time corrected by the server offset, the same clock
                    // used in onChatScreenAppear.
                    val firstUnreadMessageId = chatService.findFirstUnreadMessageId(
                        timeSynchronization.applyServerTimeOffsetTo(Instant.now())
                    )
                    setState { copy(firstNewMessageId = firstUnreadMessageId, unreadMessagesCount = unreadCount) }
                } else {
                    // Any marker already placed is dropped by the next batch that does not place
                    // one, so the marker lasts for a single batch.
                    if (previousFirstNewMessageId != null) {
                        setState { copy(firstNewMessageId = null) }
                    }
                    setState { copy(unreadMessagesCount = unreadCount) }
                }

                // The message list is stored after the counters and marker. The hasSendingMessages
                // watcher below reacts to this field.
                setState { copy(messages = messages) }

            }
            .launchIn(viewModelScope)

        // Начинаем слущать сообщения через стартовый триггер
        execute({ starter.emit(true) }) {
            // The reducer ignores the Async value, so starter becomes true as soon as execute
            // reports Loading, before the emit finishes.
            copy(starter = true)
        }

        // Слушаем конфиг и меняем стейт
        execute(appConfigSource.appConfigFlow()) { result ->
            if (result is Success) {
                val config = result()
                copy(
                    footerMessage = config.questionsAvailableMessage?.let { footerMessage ->
                        val now = timeSynchronization.applyServerTimeOffsetTo(Instant.now())
                        TechnicalMessage(
                            text = footerMessage,
                            postTimestamp = config.questionsAvailableMessageTimestamp ?: now,
                            id = "footer"
                        )
                    },
                    isRectificationEnabled = config.rectificationMode > RectificationMode.DISABLE,
                    messageLengthCounterEnable = config.showQuestionLengthCounter,
                    maxQuestionLength = config.maxQuestionLength,
                    hasBoostProduct = config.boostProductStoreId != null,
                    questionsAvailable = config.questionsAvailable,
                    questionsAvailableWhenStartSending = if (config.questionsAvailable == 0) 0 else this.questionsAvailableWhenStartSending,
                    ideasInputIcon = config.ideasInputIcon
                )
            } else {
                this
            }
        }


        // Слушаем сообщения и изменяем статус отправки сообщений
        onEach(ChatState::messages) { messages ->
            val isSending = messages.any {
                // hasSendingMessages stays true while at least one Question is in SENDING status.
                it is Question && it.status == Question.Status.SENDING
            }
            log.debug { "isSending: $isSending" }
            setState { copy(hasSendingMessages = isSending) }
        }

        // Слушаем ошибки прединиализации
        execute(questionService.observePreAskErrors(), ProfileFailReducer)

        // Слушаем информацию о заполнении профиля
        execute(chatService.observeProfileHasAnyFilledField()) {
            // it() is null for Loading or Fail, so the previous flag is kept.
            copy(profileHasAnyFilledField = it() ?: profileHasAnyFilledField)
        }

        // Слушаем заполнение и открытие профиля
        execute(
            chatService.observeProfileWasCompleted()
                .distinctUntilChanged()
                .flatMapLatest { completed ->
                    if (completed) {
                        // Once the profile is completed, its open state no longer matters.
                        // flatMapLatest cancels the previous inner flow whenever the completion
                        // flag changes.
                        flowOf(ProfileWasCompleted)
                    } else {
                        ProfileNotCompleteFlow(chatService.observeProfileWasOpen(), this@ChatViewModel)
                            .distinctUntilChanged()
                    }
                }
                .onEach {
                    // Reset on every profile status emission, whatever the status.
                    welcomeButtonChangeDelay = 0L
                }
        ) {
            copy(profileStatus = it.invoke() ?: profileStatus)
        }

        // Слушаем информацию о наличии непрочитанного содержимого
        execute(unreadContentService.observeUnreadCount()) {
            // A missing value counts as 0. For example, 2 unread items give showUnreadWarning true
            // and unreadContent 2.
            copy(showUnreadWarning = (it() ?: 0) > 0, unreadContent = it() ?: 0)
        }
        // При наличии неотправленных сообщений - переходим в статус ошибки при отправке
        onEach(ChatState::pendingQuestionId) { pendingQuestionId ->
            if (pendingQuestionId != null) {
                // The matching Question becomes NOT_SEND and pendingQuestionId is cleared. If no
                // Question has that id, pendingQuestionId stays set and nothing changes.
                withState { state ->
                    state.messages.find { it.id == pendingQuestionId && it is Question }?.let {
                        val questionForError = it as Question
                        setState {
                            copy(
                                messages = messages.map { message ->
                                    if (message.id == questionForError.id)
                                        questionForError.copy(
                                            status = Question.Status.NOT_SEND,
                                        ) else message
                                },
                                pendingQuestionId = null
                            )
                        }
                    }
                }
            }
        }
        // Ожидаем информацию об удалении профиля пользователя
        execute({
            // Collected for the whole life of execute. Each true value either opens a paywall or
            // moves the screen to start.
            chatService.observeProfileWasDeleted().collect {
                if (it) {
                    withState {
                        // With no questions left, a paywall that cannot be refused is shown.
                        // Otherwise the screen is sent to start and the flag is cleared.
                        if (it.questionsAvailable == 0) {
                            showPaywallAppAction(refuseable = false)
                        } else {
                            setState { copy(moveToStart = true, profileDeleted = false) }
                        }
                    }
                }
            }
        }) {
            // The reducer ignores the Async value, so profileDeleted is set true when execute
            // starts, and again if the collection ever ends or fails.
            copy(profileDeleted = true)
        }

        // Подписываемся на события о донатах
        execute({
            donationService.observeDonations().collect {
                // Donations are handled only when a profile exists; otherwise the donation is
                // skipped.
                profileService.get().let { profile ->
                    if (profile != null) {
                        log.info { "get donation: $it" }
                        // The info message id is stored so the screen can tie the priced offers to
                        // that message.
                        val donationMessage = chatService.onSoltetraDonateSoltetraInfo(it, profile)
                        val donations = it.withPrices()
                        setState {
                            copy(donationMessageId = donationMessage.id, donations = donations)
                        }
                    }
                }
            }
        }) {
            // The reducer ignores the Async value, so donationMessageId is cleared when collection
            // starts and again if it ends or fails.
            copy(donationMessageId = null)
        }

        // With a 50 ms debounce, a true followed by false within 50 ms publishes only
        // HideDarkOverlay.
        darkOverlayFlow.debounce(50.milliseconds).onEach {
            if (it)
                oneOffEvents.publish(ShowDarkOverlay)
            else
                oneOffEvents.publish(HideDarkOverlay)
        }.launchIn(viewModelScope)

        combine(
            donationService.observeTips(),
            appConfigSource.appConfigFlow(),
            ::Pair
        ).execute {
            // combine emits only after both flows have emitted. While loading, it() is null, so
            // the list is empty and tipsAvailable is 0 <= 0, which is true.
            val donations = it()?.first ?: emptyList()
            val tipCount = donations.count { !it.isDeleted && it.type == Donation.Type.TIP }
            // Tips count as available when tipCost does not exceed starGoalAmount, with missing
            // values taken as 0. For example, cost 100 and goal 80 give false.
            val tipsAvailable = (it()?.second?.tipCost ?: 0) <= (it()?.second?.starGoalAmount ?: 0)
            copy(
                tips = donations,
                tipsAvailable = tipsAvailable,
                tipCount = tipCount,
                tipButtonAnimation = tipsAvailable != this.tipsAvailable && tipCount < 3
            )
        }


        // Подписка на банеры
        execute(bannerService.observeBanners()) {
            // Only the first banner from the service is used. bannersShowed is reset on every
            // update, including Loading, when the banner is null.
            copy(banner = it()?.firstOrNull(), bannersShowed = false)
        }

        onEach(
            ChatState::banner, ChatState::displayedBanner, ChatState::screenOpened, ChatState::isAskInProgress
        ) { banner, displayedBanner, screenOpened, questionInProgress ->
            if (screenOpened == false || questionInProgress != false) return@onEach
            // A change proceeds only when a banner exists and either none is displayed or the
            // displayed one has a different id.
            if ((displayedBanner == null && banner != null)
                || (displayedBanner != null && banner != null && banner.id != displayedBanner.id)
            ) {
                if (displayedBanner == null || banner?.id == displayedBanner.id) {
                    // The first banner, with nothing displayed yet, appears after 2.5 s.
                    delay(2500L)
                } else {
                    val state = awaitState()
                    // When the banner is in transition or showing a hint question, the TRANSITION
                    // state is shown first, and the swap follows 13 s of delays.
                    if (state.bannerState == BannerState.TRANSITION || state.bannerState == BannerState.HINT_QUESTION) {
                        log.info { "Show transition" }
                        setState {
                            copy(
                                bannerState = BannerState.TRANSITION,
                                isBannerVisible = true,
                                isBannerSuppressed = false,
                                isBannerInTransition = true,
                            )
                        }
                        delay(3000L)
                        delay(10000L)
                    } else {
                        delay(2500L)
                    }
                }
                // Setting questionBanner here starts the question sequence in the next watcher.
                // The hint is the banner's secondTextLine, or empty.
                setState {
                    copy(
                        bannerState = BannerState.BANNER,
                        displayedBanner = banner,
                        questionBanner = banner,
                        bannerQuestionHint = banner?.secondTextLine.orEmpty(),
                        isBannerInTransition = false,
                        isBannerVisible = true,
                        isBannerSuppressed = false
                    )
                }
            }
        }
        onEach(ChatState::questionBanner) {
            val questionBanner = it
            // A non-null banner runs WAITING (3 s), APPEARING (0.5 s), VISIBLE (1 s), then HIDDEN
            // and at once QUESTION_BANNER, about 4.5 s in total. After that it reports the banner
            // as shown.
            if (questionBanner != null) {
                setState {
                    copy(
                        bannerState = BannerState.QUESTION_WAITING,
                        isBannerVisible = true,
                        isBannerSuppressed = false,
                        isBannerInTransition = false,
                    )
                }
                delay(3000L)
                setState {
                    copy(
                        bannerState = BannerState.QUESTION_APPEARING,
                        isBannerVisible = true,
                        isBannerSuppressed = false,
                        isBannerInTransition = false,
                    )
                }
                delay(500L)
                setState {
                    copy(
                        bannerState = BannerState.QUESTION_VISIBLE,
                        isBannerVisible = true,
                        isBannerSuppressed = true,
                        isBannerInTransition = false,
                    )
                }
                delay(1000L)
                setState {
                    copy(
                        bannerState = BannerState.QUESTION_HIDDEN,
                        isBannerVisible = true,
                        isBannerSuppressed = true,
                        isBannerInTransition = true,
                    )
                }
                setState {
                    copy(
                        bannerState = BannerState.QUESTION_BANNER,
                        isBannerVisible = true,
                        isBannerSuppressed = false,
                        displayedBanner = questionBanner,
                        isBannerInTransition = false,
                    )
                }
                bannerQuestionShowed(questionBanner.id)
            } else {
                // A null question banner clears the displayed banner and the asked flag.
                setState {
                    copy(
                        questionBannerAsked = false,
                        displayedBanner = null,
                        isBannerSuppressed = true,
                        isBannerInTransition = false,
                    )
                }
            }
        }
        onEach(ChatState::isBannerVisible, ChatState::screenOpened, ChatState::isAskInProgress) { visible, screenOpened, questionInProgress ->
            log.debug { "Banner lifecycle changed: bannerShowTime = $bannerShowTime" }
            // A hidden banner resets the shared counter, so the next banner starts from 0.
            if (!visible) {
                bannerShowTime = 0L
                return@onEach
            }
            // While the screen is closed or an ask runs, the counter keeps its value and no time
            // is added.
            if (!screenOpened || questionInProgress) return@onEach

            var localElapsed = 0L
            val suppressThreadshold = 2000L
            val hideThreshold = 10000L
            delay(1000L)
            while (true) {
                localElapsed += 1000L
                bannerShowTime += 1000L
                log.debug { "Banner was viewing for = $bannerShowTime millis" }
                // The banner hides once it has been seen for 10 s in total and for at least 2 s in
                // this run. A fresh banner hides after 10 s. A banner that had 9000 ms before the
                // screen closed hides 2 s after reopening, at 11000 ms.
                if (localElapsed >= suppressThreadshold && bannerShowTime >= hideThreshold) {
                    break
                }
                delay(1000L)
            }
            // Hides the banner both at the service and in state. Setting isBannerVisible false
            // makes this watcher reset bannerShowTime.
            awaitState().displayedBanner?.let { banner ->
                val bannerId = banner.id
                log.info { "Hide banner by timeout: $bannerId" }
                bannerService.hideBanner(bannerId)
                setState {
                    copy(
                        isBannerVisible = false,
                        questionBannerAsked = false,
                        displayedBanner = null,
                    )
                }
            }
        }
        // Слушаем ошибки биллинга
        questionService
            .observePaywallBillingErrors()
            .onEach { billingError ->
                log.info { "Billing error: $billingError" }
                // Each paywall billing failure is mapped to the one-off event of the same name.
                when (billingError) {
                    is PaywallFlowState.BillingFail.BillingNotAvailable -> oneOffEvents.publish(BillingNotAvailable)
                    is PaywallFlowState.BillingFail.ItemAlreadyOwned -> oneOffEvents.publish(ItemAlreadyOwned)
                    is PaywallFlowState.BillingFail.PendingPurchaseInProgress -> oneOffEvents.publish(
                        PendingPurchaseInProgress
                    )

                    is PaywallFlowState.BillingFail.Subscription.SignInToGoogleAccount -> oneOffEvents.publish(
                        SignInToGoogleAccount
                    )

                    is PaywallFlowState.BillingFail.Subscription.UpdateVersionOS -> oneOffEvents.publish(
                        UpdateVersionOS
                    )

                    is PaywallFlowState.BillingFail.UnknownBillingFailure -> oneOffEvents.publish(
                        UnknownBillingFailure
                    )
                }
            }
            .launchIn(viewModelScope)

        // Если купили контент
        questionService
            .observePaywallPurchased()
            .onEach {
                // After any paywall purchase, the message recorded for deletion is removed.
                deletePendingPaywallMessage()
            }.launchIn(viewModelScope)
    }

    // Вызвается при нажатии на конкретную Donation
    fun buyDonation(donationId: Int, messageId: String?) {
        // Failure from getOrThrow ends as Fail. The reducer clears donationMessageId for every
        // Async state, including Loading.
        execute({ buyDonation(messageId, donationId).getOrThrow() }) { copy(donationMessageId = null) }
    }

    // Подтверждение вопроса
    fun confirmQuestion(uuid: UUID, confirmationAction: ConfirmationAction, chosenAstrologer: ChosenAstrologer?): Job {
        // Uses the same pipeline as onSend: side effects publish events, and handleAskResult
        // updates the progress flag and input text.
        return execute({
            questionService.finishUserAsk(uuid, confirmationAction, chosenAstrologer)
                .also { handleAskSideEffects(it) }
        }) { handleAskResult(this, it) }
    }

    // При нажатии на нашу ноду с рейтингом
    fun onAppRate(messageId: String, needSendToServer: Boolean) {
        execute(OnAppRateAction(this, messageId, needSendToServer)) {
            // Arms the first-new-message marker for the next message batch.
            copy(needWaitNewMessages = true)
        }
    }

    // Нажатие на кнопку в сообщении чата
    fun onChatButtonPressed(messageId: String, buttonText: String) {
        execute(ChatButtonPressedAction(this, messageId, buttonText)) { copy(needWaitNewMessages = true) }
    }

    fun onMessageDelete(messageId: String, ignoreShowSuccessDeleteMessage: Boolean): Job {
        return execute({
            // Disarms the marker, so a batch produced by the deletion does not place one.
            deleteMessage(messageId, ignoreShowSuccessDeleteMessage)
        }) { copy(needWaitNewMessages = false) }
    }

    // Сохраняем изменение в поле ввода вопроса и при необходимости сразу отправляем
    fun onQuestionTextChanged(newQuestionText: String, setTextEvenIfNotValidated: Boolean, send: Boolean) {
        setState {
            // The text is stored only if it fits maxQuestionLength or validation is skipped. With
            // a maximum of 500, a 501-character text is dropped unless setTextEvenIfNotValidated
            // is true.
            if (setTextEvenIfNotValidated || newQuestionText.length <= maxQuestionLength) {
                copy(questionText = newQuestionText)
            } else {
                log.debug { "Question text is too long: ${newQuestionText.length}" }
                this
            }
        }
        if (send) {
            // withState in onSend runs after pending setState reducers, so the text just accepted
            // is the one sent.
            onSend()
        }
    }

    // Попытка заново переслать вопрос
    fun resentQuestion(messageId: String) {
        execute({
            // Resends a stored question through the same side-effect and result handling as a new
            // ask.
            questionService.askAgain(messageId)
                .also { handleAskSideEffects(it) }
        }) { handleAskResult(this, it) }
    }

    internal fun onSend() {
        withState { state ->
            execute({
                // Sends the text held in state, not a parameter.
                questionService.ask(state.questionText)
                    .also { handleAskSideEffects(it) }
            }) { handleAskResult(this, it) }
        }
    }

    /**
     * Loading and Uninitialized mark the ask as running. Success clears the input unless
     * validation failed, so the user can edit the text. Fail logs the error and clears the input.
     */
    internal fun handleAskResult(state: ChatState, result: Async<QuestionService.QuestionAskState>): ChatState =
        when (result) {
            is Uninitialized, is Loading -> state.copy(isAskInProgress = true)
            is Success -> {
                var newState = state.copy(isAskInProgress = false)
                if (result() is QuestionService.QuestionAskState.Failed.ValidationFail) {
                    log.debug { "Question validation failed: $result" }
                } else {
                    log.info { "Question ask result: $result" }
                    newState = newState.copy(questionText = "")
                }
                newState
            }
            is Fail -> {
                log.warn(result.error) { "Question ask failed, state: $state" }
                state.copy(questionText = "", isAskInProgress = false)
            }
        }

    internal fun handleAskSideEffects(askState: QuestionService.QuestionAskState) {
        if (askState is QuestionService.QuestionAskState.Paywall) {
            log.info { "Paywall is required to ask question" }
        } else {
            log.info { "Ask state: $askState" }
        }
        // Every ask state leads to at most one action. SelectAstrologer and
        // RequestConfirmationForPay carry an action object that reports the user's choice back.
        // Paywall opens directly, and Complete does nothing.
        when (askState) {
            is QuestionService.QuestionAskState.SelectAstrologer -> {
                val selectAstrologerEvent = SelectAstrologerAction(this, askState)
                oneOffEvents.publish(
                    SelectAstrologer(
                        askState.astrologers,
                        askState.uuid.toString(),
                        askState.showDiscountAfterSelection,
                        selectAstrologerEvent
                    )
                )
            }

            is QuestionService.QuestionAskState.Failed -> oneOffEvents.publish(AskFailed(askState))

            is QuestionService.QuestionAskState.RequestConfirmationForPay -> {
                val requestConfirmationForPay = RequestConfirmationForPayAction(this, askState)
                oneOffEvents.publish(
                    RequestConfirmationForPay(
                        askState.uuid,
                        askState.showDiscountAfterConfirmation,
                        requestConfirmationForPay
                    )
                )
            }

            is QuestionService.QuestionAskState.Paywall -> paywallOpener.openPaywall(askState.paywallContext)

            is QuestionService.QuestionAskState.ShowDiscount -> oneOffEvents.publish(ShowDiscount(askState.uuid))

            QuestionService.QuestionAskState.Complete -> Unit
        }
    }

    internal fun handleBillingErrorIfNeeded(result: BillingBuyResult) {
        // Non-error results are ignored. Exceptions other than the three known types become
        // UnknownBillingFailure.
        if (result is BillingBuyResult.Error) {
            when (result.error) {
                is BillingUnavailableException -> oneOffEvents.publish(BillingNotAvailable)
                is PendingItemInProgressException -> oneOffEvents.publish(PendingPurchaseInProgress)
                is ItemAlreadyOwnedException -> oneOffEvents.publish(ItemAlreadyOwned)
                else -> oneOffEvents.publish(UnknownBillingFailure)
            }
        }
    }

    private fun bannerQuestionShowed(bannerId: Long) {
        execute({
            bannerService.showBanner(bannerId)
        }) {
            // The reducer ignores the Async value, so questionBannerAsked becomes true at Loading,
            // before the service call finishes.
            copy(questionBannerAsked = true)
        }
    }

    // The offers with their store prices, as the tip screen shows them.
    private suspend fun List<Donation>.withPrices(): List<DonationUiItem> {
        // Each product asks only for the NoModification algorithm. A product id that repeats maps
        // to one entry.
        val prices = priceNormalization.normalizePrices(associate { it.storeProductId to setOf(PriceCalculationAlgorithm.NoModification) })
        // The price is the GOOGLE result for the product, or null when normalization returned
        // none.
        return map { DonationUiItem(prices[it.storeProductId]?.get(PriceCalculationEnum.GOOGLE)?.price, it) }
    }

    internal fun deletePendingPaywallMessage() {
        withState { state ->
            // Удаляем сообщение об ошибке биллинга
            state.pendingDeleteShowPaywallMessageId?.let {
                // Passing true deletes the message without showing the success notice.
                onMessageDelete(it, true)
            }
            // Applied whether or not a message id was recorded.
            setState(ClearPendingDeleteReducer)
        }
    }

    /**
     * The chat screen came into view: the first-unread marker is placed once the message list
     * holds messages, and later opens arm it again for the next reply.
     */
    fun onChatScreenAppear() {
        // The unread lookup runs once per appearance, and nothing more happens when it finds no
        // unread message.
        log.debug(ChatScreenAppearLog)
        setState(ChatScreenAppearCopyReducer)
        setState { copy(screenOpened = true) }
        viewModelScope.launch {
            val firstUnreadMessageId = chatService.findFirstUnreadMessageId(
                timeSynchronization.applyServerTimeOffsetTo(Instant.now())
            ) ?: return@launch
            // The holder is filled only after launchIn returns and is passed to the action, so the
            // action can reach the job of its own collection.
            val job = Ref.ObjectRef<Job?>()
            job.element = stateFlow
                .map(ChatScreenAppearMessagesGetter)
                .onEach(ChatScreenAppearFirstUnreadAction(this@ChatViewModel, job, firstUnreadMessageId))
                .launchIn(viewModelScope)
        }
    }

    fun onChatScreenDisappear() {
        // Re-arms needWaitNewMessages, so the first batch with unread messages after reopening
        // places the marker.
        setState { copy(isChatScreenVisible = false, screenOpened = false, needWaitNewMessages = true) }
    }

    fun markAllUnreadMessagesAsRead(): Job =
        execute(MarkAllUnreadMessagesAsReadAction(this), MarkAllUnreadMessagesAsReadReducer)

    fun sideMenuOpened(opened: Boolean) {
        setState(SideMenuOpenedReducer(opened))
    }

    fun cancelChooseAstrologer(): Job =
        execute({ cancelChooseAstrologerOf() }, CancelChooseAstrologerReducer)

    fun boostQuestion(): Job =
        execute({ boostQuestionOf(); Unit }) { this }

    fun bannerQuestionTapped(recommendedQuestion: String, bannerId: Long): Job =
        execute({ bannerQuestionTappedOf(recommendedQuestion, bannerId) }, BannerQuestionTappedReducer)

    fun onShareMessage(messageId: String, shareApp: String): Job =
        execute({ onShareMessageOf(messageId, shareApp) }, ChatViewModelOnShareMessageExecute)

    fun onShowDarkOverlay(showOverlay: Boolean): Job =
        execute({ onShowDarkOverlayOf(showOverlay) }, ChatViewModelOnShowDarkOverlayExecute)

    fun onMessageLanguageChanged(messageId: String, selectedLanguage: SupportedLang): Job =
        execute({ saveLanguageChange(messageId, selectedLanguage) }, MessageLanguageChangedReducer)

    fun onScoreMessage(messageId: String, score: Int): Job =
        execute({ onScoreMessageOf(messageId, score) }) { this }

    fun onVisible(messageId: String): Job =
        execute({ markVisibleMessageRead(messageId) }, MessageVisibleReducer.INSTANCE)

    fun ideasIconPressed(): Job =
        execute({ pressIdeasIcon() }) { this }

    fun onBlurPressed(): Job =
        execute(BlurPressedAction(this)) { this }

    fun clickOnValidator() {
        withState(ClickOnValidatorAction(this))
    }

    fun onTranslate(messageId: String) {
        withState(ChatViewModelOnTranslate(this, messageId))
    }

    fun onQuestionContextMenu(quid: String) {
        withState(QuestionContextMenuAction(this, quid))
    }

    fun onCopyTextFromMessage(messageId: String) {
        withState { state ->
            state.messages.find { it.id == messageId }?.let {
                // Hidden tags are stripped before copying. An unknown id copies nothing.
                oneOffEvents.publish(CopyToClipboard(removeHiddenTags(it.text)))
            }
        }
    }

    /**
     * The customer support screen returns for a question that waited for details: sent details
     * remove the waiting question, otherwise it is marked not sent.
     */
    fun onHandleQuestionClarifySupportRequest(uuid: String, isSendSupportRequest: Boolean): Job =
        execute({
            // The reducer returns this, so the outcome shows only through the question service's
            // own data.
            if (isSendSupportRequest) {
                questionService.deleteQuestionAwaitClarifyInSupportByUuid(uuid)
            } else {
                questionService.markQuestionAwaitClarifyInSupportAsNotSent(uuid)
            }
        }) { this }

    /**
     * The message's paywall button: the message is removed once the paywall ends in a purchase.
     */
    fun onShowPaywallButtonPressed(messageId: String) {
        // The message is recorded before the paywall opens, so the purchase observer in init can
        // find it.
        setState(ChatViewModelOnShowPaywallButtonPressed(messageId))
        showPaywallAppAction()
    }

    fun onMessageContextMenu(messageId: String) {
        withState(AstrologerContextMenuReducer(this, messageId))
    }

    fun onResentQuestion(messageId: String) {
        withState(ResentQuestionConfirmationAction(this, messageId))
    }

    /**
     * The chat list is built only once the gift animation is in Lottie's cache.
     */
    fun warmUpLottie() {
        setState(WarmUpLottieReducer.INSTANCE)
    }

    fun onDonationVisible(donationId: Int): Job =
        execute({ donationService.markRead(donationId) }) { this }

    /**
     * setState and withState are protected in the Mavericks view model. These wrappers let the
     * action and reducer objects call them.
     */
    internal fun setStateOf(reducer: ChatState.() -> ChatState) = setState(reducer)

    internal fun withStateOf(action: (ChatState) -> Unit) = withState(action)

    /**
     * Private overloads that pin the reducer parameter for flows and suspend blocks, so call sites
     * can pass a reducer object positionally.
     */
    private fun <T> execute(flow: Flow<T>, reducer: ChatState.(Async<T>) -> ChatState): Job =
        flow.execute(reducer = reducer)

    private fun <T> execute(block: suspend () -> T, reducer: ChatState.(Async<T>) -> ChatState): Job =
        block.execute(reducer = reducer)

    /**
     * Lets Mavericks create this view model through the Hilt factory.
     */
    companion object : MavericksViewModelFactory<ChatViewModel, ChatState> by hiltMavericksViewModelFactory()
}
