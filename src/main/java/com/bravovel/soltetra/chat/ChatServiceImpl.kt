/*
 * Keeps the local chat store in step with the server and serves it to the UI. Server changes enter
 * through consume, which converts each server message into a Question, TechnicalMessage or
 * AstrologerMessage and saves it to chatDao or removes it. User actions such as reading, scoring,
 * rating, sharing and deleting are first written to chatDao as facts. composeNetworkJob watches
 * the DAO for facts not yet synced, sends each one to soltetraApi and marks it synced only after
 * the call returns. observeActualMessages reads messages back from the DAO and holds back those
 * posted after the server-shifted now, while the profile flows read preferences and the customer
 * profile.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.SupportedLang
import com.bravovel.soltetra.server.SupportedServerLang
import arrow.core.nonFatalOrThrow
import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.ProfilePrefs
import com.bravovel.soltetra.billing.BillingBuyResult
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.common.Person
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.flowPreferences
import com.bravovel.soltetra.customer.CustomerProfileDao
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteCompleteListener
import com.bravovel.soltetra.device.DeviceRepo
import com.bravovel.soltetra.server.AppRateEvent
import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.EmployeeProfile
import com.bravovel.soltetra.server.LatestSeenMessageInfo
import com.bravovel.soltetra.server.Message.QuestionStatus as MessageQuestionStatus
import com.bravovel.soltetra.server.Message.Type as MessageType
import com.bravovel.soltetra.server.MessageId
import com.bravovel.soltetra.server.MessageRateEvent
import com.bravovel.soltetra.server.ReadMessagesEvent
import com.bravovel.soltetra.server.ShareEvent
import com.bravovel.soltetra.server.ShortDeviceMetadata
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.TimeSynchronization
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import mu.KotlinLogging
import com.bravovel.soltetra.R
import com.bravovel.soltetra.customer.CustomerProfile
import com.bravovel.soltetra.donation.Donation
import splitties.init.appCtx
import com.bravovel.soltetra.chat.markMessageDeleted as markMessageDeletedInDao

/**
 * Matches the server enum to the app enum by constant name. SupportedLang.valueOf throws
 * IllegalArgumentException for a name it lacks, which becomes null here, so a language only the
 * server knows is dropped instead of failing.
 */
fun SupportedServerLang.toSupportedLang(): SupportedLang? =
  try {
    SupportedLang.valueOf(name)
  } catch (e: IllegalArgumentException) {
    null
  }

/**
 * The server sends a message's languages as codes ("en") or names ("EN"); one the app does not
 * support gives null.
 */
private fun String.toSupportedLang(): SupportedLang? =
    SupportedLang.entries.find { it.langCode.equals(this, ignoreCase = true) || it.name.equals(this, ignoreCase = true) }

/**
 * timeSynchronization, latestSeenMessageInfo and log are internal so that the extension function
 * flatMapActualMessages in the same package can read them. appScope runs the work that
 * markMessageDeleted launches, so that work does not end with its caller.
 */
class ChatServiceImpl(
    private val statusManager: VisualStatusManager<AstrologerVisualStatus>,
    internal val chatDao: ChatDao,
    private val customerProfileDao: CustomerProfileDao,
    private val deviceRepo: DeviceRepo,
    private val soltetraApi: SoltetraApi,
    private val billingService: BillingService,
    internal val timeSynchronization: TimeSynchronization,
    internal val latestSeenMessageInfo: LatestSeenMessageInfo,
    private val appScope: AppScope,
    private val appConfigSource: AppConfigSource,
) : ChatService,
    ChangesListener,
    SuspendableNetworkJobSource,
    OnProfileDeleteCompleteListener {
    internal val log = KotlinLogging.logger {}
    /**
     * Passes the product id straight to the billing service and returns its purchase result
     * unchanged; nothing is written to the chat store here.
     */
    override suspend fun boostQuestion(boostProductId: String): BillingBuyResult = billingService.buyInApp(boostProductId)

    /**
     * Each emission of starter cancels the previous DAO observation and starts a new one; messages
     * posted after the later of the server time and the last seen message are held back until then.
     */
    override fun observeActualMessages(starter: MutableSharedFlow<Boolean>): Flow<List<ChatMessage>> =
        starter
            .flatMapLatest { chatDao.observeMessages() }
            .flatMapLatest { messages -> flow { flatMapActualMessages(starter, this, ArrayList(messages)) } }

    /** Emits nothing; when the held-back message's time has come, restarts the observation. */
    internal fun observeDelayedMessages(
        delayedAfter: Long,
        starter: MutableSharedFlow<Boolean>,
        chatMessages: List<ChatMessage>,
    ): Flow<List<ChatMessage>> =
        if (delayedAfter == Long.MAX_VALUE) emptyFlow() else flow { emitChatMessagesAfterDelay(delayedAfter, starter, chatMessages) }

    /**
     * Uses the device clock shifted by the server time offset, the same clock
     * flatMapActualMessages judges post times by.
     */
    override suspend fun markAllUnreadMessagesAsRead() {
        val now = timeSynchronization.applyServerTimeOffsetTo(Instant.now())
        chatDao.markAllUnreadMessagesAsRead(now)
    }

    /**
     * Stores a LocalRead holding the id and the server-shifted read time; nothing goes to the
     * server from here.
     */
    override suspend fun markRead(id: String) {
        val now = timeSynchronization.applyServerTimeOffsetTo(Instant.now())

        chatDao.markRead(
            read =
                LocalRead(
                    id = id,
                    readLocally = now,
                ),
        )
    }

    /**
     * The caller supplies the instant, so no server offset is applied here; the DAO decides what
     * counts as unread at that time.
     */
    override suspend fun findFirstUnreadMessageId(nowInstant: Instant): String? =
        chatDao.findFirstUnreadMessageId(now = nowInstant)

    /**
     * The count comes straight from the DAO's flow of unread facts, with no extra mapping.
     */
    override fun observeUnreadMessageCount(): Flow<Int> = chatDao.observeUnreadFacts()

    /**
     * Returns at once, because the delete runs later in appScope, so the caller cannot tell when
     * it finished.
     */
    override fun markMessageDeleted(id: String) {
        // the deleting status stays active until the launched job completes
        appScope.launch {
            statusManager.activate(AstrologerVisualStatus.DELETING)
            try {
                markMessageDeletedInDao(id)
            } finally {
                // Placed in finally so that a failing or cancelled DAO call still clears DELETING.
                statusManager.deactivate(AstrologerVisualStatus.DELETING)
            }
        }
    }

    /**
     * Records that feedback was given for the message, storing only its id.
     */
    override suspend fun saveFeedbackFact(id: String) {
        chatDao.saveFeedbackFact(
            fact =
                FeedBackFact(
                    messageId = id,
                ),
        )
    }

    /**
     * Stores the language the user picked for a message's translation, keyed by message id.
     */
    override suspend fun saveLanguageChangeFact(
        messageId: String,
        selectedLanguage: SupportedLang,
    ) {
        chatDao.saveLanguageChangeFact(
            fact =
                LanguageChangeFact(
                    messageId = messageId,
                    selectedLanguage = selectedLanguage,
                ),
        )
    }

    /**
     * Saves the score first, then takes at most one follow-up: an offer to rate the app or a
     * request for feedback. Example with minScore 4 and auto rate requests on: a score of 5 whose
     * last rate was 40 days ago under an older app version offers rating and calls onAppRate. The
     * same score under the same version offers nothing. A score of 2 with
     * askFeedbackAfterNegativeRate set calls onFeedback with the device metadata.
     */
    override suspend fun scoreMessage(
        messageId: String,
        messageScore: Int,
        onAppRate: suspend () -> Unit,
        onFeedback: suspend (ShortDeviceMetadata) -> Unit,
    ) {
        // Saved unsynced before any check, so the score reaches the server through
        // composeNetworkJob even when the message turns out not to be scorable. scoreDate is
        // device time, not server-shifted.
        chatDao.add(
            fact =
                MessageScoreFact(
                    scoreDate = Instant.now(),
                    messageId = messageId,
                    messageScore = messageScore,
                    synced = false,
                ),
        )

        val question = chatDao.findChatMessageById(messageId)
        // Anything that is not an AstrologerMessage, null included, ends here after the score fact
        // is already saved.
        if (question !is AstrologerMessage) {
            log.warn { "Can't score message $messageId: no scorable message found" }

            return
        }
        // An astrologer message without a score config also stops here; consume sets scoreConfig
        // only when the server message has markNeeded set.
        val scoreConfig =
            question.scoreConfig ?: run {
                log.warn { "Can't score message $messageId: no scorable message found" }

                return
            }

        // Read once, then used both for the app-version comparison and as the argument to
        // onFeedback.
        val metadata = deviceRepo.getShortDeviceMetadata()
        // Any one of these gives false: a null minScore, auto rate requests turned off, a minScore
        // of zero or less, or a score below minScore. Otherwise the offer depends on the last rate
        // fact.
        val appRated =
            scoreConfig.minScore?.toInt()?.let { minScore ->

                if (!appConfigSource.current.autoRateRequestOn || minScore <= 0 || messageScore < minScore) {
                    false
                } else {
                    val fact = chatDao.findLastRateFact()
                    // With no earlier rate fact, the offer is made on the first qualifying score.
                    if (fact == null) {
                        true
                    } else {
                        // until with DAYS counts whole elapsed days, so 29 days and 23 hours give
                        // 29, which does not qualify.
                        val aMonthPassed = fact.rateDate.until(Instant.now(), ChronoUnit.DAYS) >= 30L
                        val appVersionChanged = metadata.applicationVersion != fact.appVersion

                        // Both conditions must hold: a month without an app update, or an update
                        // within the month, gives no new offer.
                        aMonthPassed && appVersionChanged
                    }
                }
            } ?: false
        if (appRated) {
            log.info { "Offering to rate the app after score of message $messageId" }
            // The offer is saved before onAppRate runs, so the offer stream of composeNetworkJob
            // reports it even if the callback throws. Its date is device time.
            chatDao.addOfferToRateApp(
                offerToRateApp =
                    OfferToRateApp(
                        date = Instant.now(),
                    ),
            )
            onAppRate.invoke()
        }

        // Feedback is asked for only when no rate offer was made and the score is 1 or 2, so one
        // score never triggers both callbacks.
        if (scoreConfig.askFeedbackAfterNegativeRate) {
            if (!appRated && messageScore in 1..2) {
                // feedback requested
                log.info { "Negative score $messageScore for message $messageId, asking for feedback" }
                onFeedback.invoke(metadata)
            }
        }
    }

    /**
     * Stores the rating with the current app version, which scoreMessage compares against before
     * offering again. When needSendToServer is false, the fact is stored already marked synced.
     */
    override suspend fun markAppRated(
        messageId: String,
        needSendToServer: Boolean,
    ) {
        val now = Instant.now()
        val metadata = deviceRepo.getShortDeviceMetadata()

        chatDao.add(
            fact =
                AppRateFact(
                    rateDate = now,
                    messageId = messageId,
                    appVersion = metadata.applicationVersion,
                    synced = !needSendToServer,
                ),
        )
    }

    /**
     * Stored unsynced; the share stream of composeNetworkJob sends it and marks it synced by
     * message id and this date.
     */
    override suspend fun shareMessage(
        messageId: String,
        shareApp: String,
    ) {
        val now = Instant.now()

        chatDao.add(
            fact =
                MessageShareFact(
                    date = now,
                    messageId = messageId,
                    app = shareApp,
                    synced = false,
                ),
        )
    }

    /**
     * Emits only the non-null values of the flag that flowPreferences reads from ProfilePrefs.
     */
    override fun observeProfileWasCompleted(): Flow<Boolean> =
        flowPreferences(ProfilePrefs::preferences) { ProfilePrefs.isProfileWasComplete }.filterNotNull()

    /**
     * Same as observeProfileWasCompleted, but for the isProfileWasOpen flag.
     */
    override fun observeProfileWasOpen(): Flow<Boolean> =
        flowPreferences(ProfilePrefs::preferences) { ProfilePrefs.isProfileWasOpen }.filterNotNull()

    /**
     * True once any of the profile's own fields holds a value.
     */
    override fun observeProfileHasAnyFilledField(): Flow<Boolean> =
        customerProfileDao
            .observe()
            .map {
                with(it.customerDetails) {
                    // Only null counts as empty, so an empty or blank string counts as filled.
                    // Example: every field null except customerEmail set to "" gives true.
                    listOf(name, gender, birthDate, birthTime, country, cityAndState, userTypedBirthLocation, customerEmail)
                        .any { field -> field != null }
                }
            }

    /**
     * Applies the server changes to the local chat: saves the actual messages,
     * removes the deleted ones and confirms the read facts known to the server.
     */
    override suspend fun consume(changes: Changes) {
        // Local converter that returns null to skip a server message. It skips a question without
        // a status, an OTHER message, or an astrologer message whose authorId is not among this
        // batch's employee profiles. Each skip is logged, and each return null inside run exits
        // this whole function, not just the run block.
        fun com.bravovel.soltetra.server.Message.toChatMessageOrNull(employeeProfiles: Map<Long, EmployeeProfile>): ChatMessage? {
            return when (type) {
                MessageType.QUESTION -> {
                    val status =
                        questionStatus ?: run {
                            log.warn { "Skip question ${this.id} without status" }
                            return null
                        }
                    // A null or blank quid is replaced by a random UUID, which matches no stored
                    // row, so the removal below then deletes nothing.
                    Question(
                        id = id.toString(),
                        text = message,
                        postTimestamp = dateOfPost,
                        quid = quid?.takeUnless { it.isBlank() } ?: UUID.randomUUID().toString(),
                        status =
                            when (status) {
                                // Each listed server status has its own local status, with
                                // CLARIFYING becoming CLARIFIED; any other server status falls
                                // back to ASKED.
                                MessageQuestionStatus.NOT_PAID -> Question.Status.NOT_PAID
                                MessageQuestionStatus.AWAITING_PAYMENT -> Question.Status.AWAITING_PAYMENT
                                MessageQuestionStatus.DELIVERED -> Question.Status.DELIVERED
                                MessageQuestionStatus.CLARIFYING -> Question.Status.CLARIFIED
                                MessageQuestionStatus.ANSWERED -> Question.Status.ANSWERED
                                MessageQuestionStatus.RETURNED -> Question.Status.RETURNED
                                else -> Question.Status.ASKED
                            },
                    )
                }

                // Technical messages carry no author, score, share text or rectification button.
                // Language strings the app does not support become null in Translation.
                MessageType.TECHNICAL -> {
                    TechnicalMessage(
                        id = id.toString(),
                        text = message,
                        postTimestamp = dateOfPost,
                        translation =
                            Translation(
                                originalMessageLang = originalMessageLang?.toSupportedLang(),
                                translatedMessage = translatedMessage,
                                translatedMessageLang = translatedMessageLang?.toSupportedLang(),
                            ),
                        readDate = readDate,
                        buttonConfig =
                            when {
                                // first priority button
                                !buttonText.isNullOrBlank() &&
                                    buttonType != null -> {
                                    // valueOf needs a ButtonType constant with the same name as
                                    // the server's type; an unknown name throws
                                    // IllegalArgumentException out of consume.
                                    ButtonConfig(
                                        type = ChatMessage.ButtonType.valueOf(buttonType.name),
                                        text = buttonText,
                                    )
                                }
                                // second priority button
                                !rateButtonText.isNullOrBlank() -> {
                                    // Used only when there is no typed button with non-blank text;
                                    // with neither kind of text the message gets no button.
                                    ButtonConfig(
                                        type = ChatMessage.ButtonType.RATE_US,
                                        text = rateButtonText,
                                    )
                                }
                                else -> null
                            },
                    )
                }

                // Messages of unknown type are dropped and never stored.
                MessageType.OTHER -> {
                    log.warn { "Skip message ${this.id} of unknown type" }
                    null
                }

                // All these server types are stored as AstrologerMessage, with the server type
                // kept in messageType.
                MessageType.ANSWER,
                MessageType.MANUAL,
                MessageType.MANUAL_WITH_BUTTON,
                MessageType.MANUAL_WITHOUT_NEWS_COPYRIGHT,
                MessageType.STATUS_MESSAGE,
                MessageType.QUESTION_RETURNED_MESSAGE,
                -> {
                    // The author is required: an authorId with no matching profile in this batch
                    // skips the whole message.
                    AstrologerMessage(
                        id = id.toString(),
                        text = message,
                        postTimestamp = dateOfPost,
                        author =
                            employeeProfiles[authorId]
                                ?.let { Person(photoId = it.photoId, name = it.name, surname = it.surname) }
                                ?: run {
                                    log.warn { "Skip message ${this.id} with unknown author" }
                                    return null
                                },
                        scoreConfig =
                            if (markNeeded) {
                                // minScore and the feedback switch come straight from the server
                                // message.
                                ScoreConfig(
                                    minScore = minimumMarkScoreForRate,
                                    askFeedbackAfterNegativeRate = feedbackOn,
                                )
                            } else {
                                null
                            },
                        score = markValue,
                        shareText = sharingText,
                        rectificationButtonText = changes.questionnaireForms?.find { it.messageId == id }?.buttonText,
                        translation =
                            Translation(
                                originalMessageLang = originalMessageLang?.toSupportedLang(),
                                translatedMessage = translatedMessage,
                                translatedMessageLang = translatedMessageLang?.toSupportedLang(),
                            ),
                        selectedLanguage = null,
                        readDate = readDate,
                        messageType = type,
                        buttonConfig =
                            when {
                                // first priority button
                                !buttonText.isNullOrBlank() &&
                                    buttonType != null -> {
                                    ButtonConfig(
                                        type = ChatMessage.ButtonType.valueOf(buttonType.name),
                                        text = buttonText,
                                    )
                                }
                                // second priority button
                                !rateButtonText.isNullOrBlank() -> {
                                    ButtonConfig(
                                        type = ChatMessage.ButtonType.RATE_US,
                                        text = rateButtonText,
                                    )
                                }
                                else -> null
                            },
                    )
                }
            }
        }

        // Lookup table by employee id; when ids repeat, the last profile wins.
        val employeeProfiles = changes.employeeProfiles.associateBy(EmployeeProfile::id)

        // Messages that carry a deleteDate are removed locally; all others are converted and
        // saved.
        val (messagesForUpdate, messagesForDelete) = changes.chat.messages.partition { it.deleteDate == null }

        // Saves run one by one, in the server's order, before any deletion or read confirmation.
        messagesForUpdate
            .mapNotNull { messageForUpdate ->
                messageForUpdate.toChatMessageOrNull(employeeProfiles = employeeProfiles)
            }.forEach { it ->
                when (it) {
                    // A message sent again without its form keeps the form's button.
                    is AstrologerMessage -> chatDao.save(it.copy(rectificationButtonText = it.rectificationButtonText
                        ?: (chatDao.findChatMessageById(it.id) as? AstrologerMessage)?.rectificationButtonText))
                    is TechnicalMessage -> chatDao.save(it)
                    is Question -> {
                        // The server's copy takes the place of the app's own row of the question,
                        // whose id is its quid.
                        chatDao.removeMessages(setOf(it.quid))
                        chatDao.save(it)
                    }
                }
            }

        // Removed by the server id as text; an empty set is passed when nothing was deleted.
        chatDao.removeMessages(messagesForDelete.map { it.id.toString() }.toSet())

        // cleanup previous read messages
        changes.applicationSettings.events.messagesReadEvent?.messageIds?.map { it.id }?.toSet()?.let { serverIds ->
            chatDao.confirmReadFactsSynced(serverIds = serverIds)
        }
    }

    /**
     * The donations on offer appear in one chat message with the donation buttons, addressed to
     * the profile's name. It keeps one id, so a new offer replaces the earlier message.
     */
    override suspend fun onSoltetraDonateSoltetraInfo(donations: List<Donation>, profile: CustomerProfile): ChatMessage {
        // A blank name counts as no name, so the unnamed text is used.
        val name = profile.customerDetails.name?.takeUnless { it.isBlank() }
        // Uses server-shifted time, so flatMapActualMessages does not treat the message as one
        // still to come.
        val now = timeSynchronization.applyServerTimeOffsetTo(Instant.now())
        val message =
            TechnicalMessage(
                // A number, as the tap report and the delete read a message id; no message of the server has it.
                id = "-1",
                text = if (name != null) appCtx.getString(R.string.donation_message_named, name) else appCtx.getString(R.string.donation_message),
                postTimestamp = now,
                buttonConfig = ButtonConfig(type = ChatMessage.ButtonType.DONATION, text = ""),
                // Read from the start, as the user's own questions are: the server has no such
                // message to mark read.
                readDate = now,
            )
        // No donation on offer: no message.
        if (donations.isEmpty()) chatDao.removeMessages(setOf(message.id)) else chatDao.save(message)
        // The message is returned even when donations is empty and it was removed, so the caller
        // always gets the built message.
        return message
    }

    /**
     * Hands out the shared flow itself, so any holder can also emit into it.
     */
    override fun observeProfileWasDeleted(): MutableSharedFlow<Boolean> {
        return profileWasDeletedFlow
    }

    /**
     * Has no replay and no buffer: emit suspends until every current subscriber takes the value,
     * and a value emitted with no subscriber is lost.
     */
    private val profileWasDeletedFlow = MutableSharedFlow<Boolean>()

    /**
     * A short pulse: subscribers see true followed at once by false.
     */
    override suspend fun onProfileDeleteHandlingComplete() {
        profileWasDeletedFlow.emit(true)
        profileWasDeletedFlow.emit(false)
    }

    /**
     * Only false is emitted, so subscribers see no true pulse.
     */
    override suspend fun onProfileDeleteHandlingError() {
        profileWasDeletedFlow.emit(false)
    }

    /**
     * Runs all the outgoing sync streams concurrently and suspends until every one completes. Each
     * handler catches and logs non-fatal errors so that one failed request does not cancel the
     * other streams; nonFatalOrThrow rethrows fatal errors and cancellation. An item is marked
     * synced only after its API call returns, so a failed item stays pending. Because of
     * distinctUntilChanged, it is retried only once the DAO emits a different value; a share fact
     * whose send failed is retried whenever the DAO emits it again.
     */
    override suspend fun composeNetworkJob() {
        // Read by the share stream's comparator: two equal consecutive facts count as duplicates
        // only when they also equal this last successfully sent fact. Example: fact A fails and
        // the DAO emits A again, so the comparator gives false and A is sent again. Once A is sent
        // and recorded here, a repeat of A is dropped.
        var lastSentShareFact: MessageShareFact? = null
        merge(
            chatDao
                .observeUnSendDeleted()
                .distinctUntilChanged()
                .filterNotNull()
                .onEach { serverId ->
                    try {
                        // Raised before the inner try so that the outer finally always lowers it,
                        // whether the delete succeeds, fails or is cancelled.
                        statusManager.activate(AstrologerVisualStatus.DELETING)
                        try {
                            soltetraApi.deleteMessage(messageId = serverId)
                            // The local row is removed only after the server has accepted the
                            // delete; on failure it stays and the id remains pending.
                            chatDao.removeMessages(serverIds = setOf(serverId))
                        } catch (e: Throwable) {
                            e.nonFatalOrThrow()
                            log.warn(e) { "Failed to delete message $serverId" }
                        }
                    } finally {
                        statusManager.deactivate(AstrologerVisualStatus.DELETING)
                    }
                },
            chatDao
                .observeUnSyncedOfferToRateApp()
                .distinctUntilChanged()
                .filterNotNull()
                .onEach { offerToRateApp ->
                    val date = offerToRateApp.date
                    try {
                        soltetraApi.appRateRequested(time = date)
                        // The offer is marked synced by the same date that was sent.
                        chatDao.markOfferToRateAppSynced(date = date)
                    } catch (e: Throwable) {
                        e.nonFatalOrThrow()
                        log.warn(e) { "Failed to sync offer to rate app from $date" }
                    }
                },
            chatDao
                .observeUnSyncedRate()
                .distinctUntilChanged()
                .filterNotNull()
                .onEach { appRateFact ->
                    try {
                        soltetraApi.rateApplication(
                            event =
                                AppRateEvent(
                                    messageId = appRateFact.messageId,
                                    rateDate = appRateFact.rateDate,
                                ),
                        )
                        // Marked synced by rateDate, the same date that was sent.
                        chatDao.markRateSynced(rateDate = appRateFact.rateDate)
                    } catch (e: Throwable) {
                        e.nonFatalOrThrow()
                        log.warn(e) { "Failed to sync app rate $appRateFact" }
                    }
                },
            chatDao
                .observeUnSyncedScore()
                .distinctUntilChanged()
                .filterNotNull()
                .onEach { fact ->
                    try {
                        soltetraApi.scoreMessage(
                            event =
                                MessageRateEvent(
                                    messageId = MessageId(fact.messageId),
                                    rating = fact.messageScore,
                                    rateDate = fact.scoreDate,
                                )
                        )

                        // Marked synced by message id and score date, so a later score of the same
                        // message with another date stays pending.
                        chatDao.markScoreSynced(
                            messageId = fact.messageId,
                            scoreDate = fact.scoreDate,
                        )
                    } catch (e: Throwable) {
                        e.nonFatalOrThrow()
                        log.warn(e) { "Failed to sync message score $fact" }
                    }
                },
            chatDao
                .observeUnSyncedMessageShareFacts()
                .distinctUntilChanged { old, new -> old == new && new == lastSentShareFact }
                .filterNotNull()
                .onEach { fact ->
                    try {
                        soltetraApi.shareMessage(
                            event =
                                ShareEvent(
                                    messageId = MessageId(fact.messageId),
                                    sharingType = fact.app,
                                    shareDate = fact.date,
                                )
                        )

                        chatDao.markMessageShareFactSynced(
                            messageId = fact.messageId,
                            shareDate = fact.date,
                        )
                        // Set only after both the send and the mark succeed, so the comparator
                        // never treats a failed fact as sent.
                        lastSentShareFact = fact
                    } catch (e: Throwable) {
                        e.nonFatalOrThrow()
                        log.warn(e) { "Failed to sync message share $fact" }
                    }
                },
            chatDao
                .observeUnSendReadFacts()
                .filterNotNull()
                .filter { it.isNotEmpty() }
                .distinctUntilChanged()
                .debounce(1.seconds)
                .onEach { readFacts ->
                    if (readFacts.isNotEmpty()) {
                        // Empty lists are filtered out and the rest is debounced for one second,
                        // so rapid reads collapse into the last list that stayed unchanged for a
                        // second, sent in one call.
                        try {
                            // Sends every fact as a pair of id and local read time, all in one
                            // event.
                            soltetraApi.readMessages(
                                event =
                                    ReadMessagesEvent(
                                        readMessages =
                                            readFacts
                                                .map { readFact ->
                                                    readFact.id to readFact.readLocally
                                                },
                                    ),
                            )

                            // Confirmed by id once the call returns; consume also confirms the ids
                            // the server reports as read.
                            chatDao.confirmReadFactsSynced(
                                serverIds =
                                    readFacts
                                        .map { readFact ->
                                            readFact.id
                                        }.toSet(),
                            )
                        } catch (e: Throwable) {
                            e.nonFatalOrThrow()
                            log.warn(e) { "Failed to sync read facts $readFacts" }
                        }
                    }
                },
        ).collect()
    }
}
