/*
 * Implements a server API in which most calls send a continuation token and get back a change set
 * to apply locally. Each public method wraps its work in publishExchangeStatus, which emits
 * Started and then Successful, Cancel or ServerError on exchangeStatusFlow, and rethrows failures.
 * Calls that use the token first take cTokenMutex and read the token from cTokenStateFlow. They
 * then send the request and let transactional listeners consume the changes inside one transaction
 * and the others after it, and finally store the returned token; if a listener fails, the token
 * that was sent is written back. Stored tokens reach ApiRepository through a collector launched in
 * appScope, while calls such as deleteProfile or getAstrologers skip the token and listeners
 * entirely.
 */
package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.TransactionService
import java.io.IOException
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlin.reflect.KFunction
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.FunctionReferenceImpl
import com.bravovel.soltetra.server.SoltetraApi.ExchangeStatus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import mu.KLogger
import mu.KotlinLogging
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

/**
 * Holds the dependencies shared by every exchange. getListeners is a function, so the listener set
 * is read anew at each exchange rather than fixed at construction. soltetraAuthenticator is used
 * only by clearInMemoryAuthToken.
 */
class SoltetraApiImpl(
    internal val getListeners: () -> Iterable<ChangesListener>,
    internal val transactionService: TransactionService,
    internal val apiRepository: ApiRepository,
    internal val retrofitApi: RetrofitSoltetraApi,
    internal val appScope: AppScope,
    private val soltetraAuthenticator: Interceptor,
) : SoltetraApi {



    /**
     * KotlinLogging names this logger after the enclosing class; the debug messages below are
     * built in lambdas, so their string work is skipped when debug logging is off.
     */
    internal val log = KotlinLogging.logger { }


    /**
     * Serializes every exchange that reads the continuation token and later writes it. Without it,
     * two concurrent calls could send the same token and the later result would overwrite the
     * earlier one. Kotlin's Mutex is not reentrant, so code already inside withLock here must not
     * call another locking method of this class.
     */
    internal val cTokenMutex = Mutex()

    /**
     * The continuation token, read from storage on first use (which blocks the calling thread)
     * and written back by a collector running in appScope. Null means no token yet: the next pull
     * asks for all changes.
     */
    internal val cTokenStateFlow: MutableStateFlow<String?> by lazy {
        // lazy uses its default synchronized mode, so the load runs once even when several threads
        // touch the flow first.
        MutableStateFlow(apiRepository.loadContinuationToken())
            .also { stateFlow ->
                stateFlow
                    .onEach {
                        // A StateFlow hands each new collector its current value and ignores
                        // assignments equal to the value it holds. So the loaded token is written
                        // back once when collection starts, and a restore of an unchanged token
                        // saves nothing. A slow save may skip intermediate tokens, but the latest
                        // one is always reached. Null is saved like any other value.
                        apiRepository.saveContinuationToken(it)
                    }
                    .launchIn(appScope)
            }
    }

    /**
     * Adds content to favorites and applies the returned change set. The request sits before the
     * try, so a network or HTTP failure leaves the token untouched and goes straight to
     * publishExchangeStatus. The block yields the changes, but this method itself returns nothing.
     */
    override suspend fun addContentToFavorite(contentId: ContentId) {
        publishExchangeStatus(SoltetraApi::addContentToFavorite) {
            cTokenMutex.withLock {
                val token = cTokenStateFlow.value
                // hide shortens the token for the log: abcdefgh is logged as abcdef…, a token of
                // six or fewer characters as is, and a null token as null.
                log.debug { token.hide() }
                val changes = retrofitApi.addContentToFavorite(token, contentId)
                try {
                    // groupBy keeps only the keys that occur. With listeners A (transactional), B
                    // (not transactional) and C (transactional), the map is {true=[A, C],
                    // false=[B]}, and A and C run before B. With no transactional listener,
                    // map[true] is null, hence the safe calls.
                    val map = getListeners().groupBy { it.isTransactional }
                    // All transactional listeners share this single transaction. The
                    // non-transactional ones below run only if this block returns normally.
                    transactionService.withinTransaction {
                        map[true]
                            ?.forEach {
                                it.consume(changes)
                            }
                    }
                    map[false]
                        ?.forEach {
                            it.consume(changes)
                        }
                    // Changes.hide logs only the shortened token and the counts of chat messages
                    // and content, not the content itself.
                    log.debug { changes.hide() }
                    // The token moves forward only after every listener has consumed the changes,
                    // so a failure in any listener keeps the token that was sent.
                    cTokenStateFlow.value = changes.continuationToken
                    changes
                } catch (e: Exception) {
                    log.warn(e) { token.hide() }
                    // Writing back the token that was sent means the next exchange sends it again.
                    cTokenStateFlow.value = token
                    throw e
                }

            }
        }
    }


    /**
     * Same token exchange as addContentToFavorite, sending the action list as given; an empty list
     * is still sent, and the changes it brings are applied.
     */
    override suspend fun appCustomerActions(request: List<AppCustomerAction>) {
        publishExchangeStatus(SoltetraApi::appCustomerActions) {
            cTokenMutex.withLock {
                val token = cTokenStateFlow.value
                log.debug { token.hide() }
                val changes = retrofitApi.appCustomerActions(token, request)
                try {
                    val map = getListeners().groupBy { it.isTransactional }
                    transactionService.withinTransaction {
                        map[true]
                            ?.forEach {
                                it.consume(changes)
                            }
                    }
                    map[false]
                        ?.forEach {
                            it.consume(changes)
                        }
                    log.debug { changes.hide() }
                    cTokenStateFlow.value = changes.continuationToken
                    changes
                } catch (e: Exception) {
                    log.warn(e) { token.hide() }
                    cTokenStateFlow.value = token
                    throw e
                }

            }
        }
    }



  /**
   * Reports that a rate prompt was requested. Because the declared return type is Unit, the
   * changes produced by the block are discarded rather than returned.
   */
  public override suspend fun appRateRequested(timestamp: Instant): Unit =
      publishExchangeStatus(SoltetraApi::appRateRequested) {
    cTokenMutex.withLock {
      val oldCToken = cTokenStateFlow.value
      log.debug { "[WithContinuationToken] Using continuationToken : $oldCToken" }
      // The instant goes over the wire as epoch milliseconds: an instant 1.5 seconds after the
      // epoch becomes 1500, and any sub-millisecond part is dropped.
      val changes = retrofitApi.appRateRequested(oldCToken,
          timestamp.toEpochMilli())
      try {
        getListeners().groupBy { it.isTransactional }.let { groups ->
          transactionService.withinTransaction {
            // getOrElse turns a missing group into an empty list, so withinTransaction is still
            // called even when no listener is transactional, just with nothing to run.
            groups.getOrElse(true) {
              emptyList()}.forEach { listener ->
              listener.consume(changes)
            }
          }
          groups.getOrElse(false) {
            emptyList()}.forEach { listener ->
            listener.consume(changes)
          }
        }
        log.debug {
          "[WithContinuationToken] Got new continuationToken : ${changes.continuationToken}"
        }
        // Reached only after both listener groups have returned without throwing.
        cTokenStateFlow.value = changes.continuationToken
      } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
        log.warn(e) {
          "[WithContinuationToken] Error consuming changes and setting new CToken. Dropping old CToken : $oldCToken"
        }
        // Restores the token that was sent with the request, then rethrows, so
        // publishExchangeStatus reports the failure.
        cTokenStateFlow.value = oldCToken
        throw e
      }
      changes
    }
  }

  /**
   * Applies a promo code with the same token exchange and listener order as appRateRequested; the
   * resulting changes are discarded by the Unit return type.
   */
  public override suspend fun applyPromoCode(request: PromoCode): Unit =
      publishExchangeStatus(SoltetraApi::applyPromoCode) {
    cTokenMutex.withLock {
      val oldCToken = cTokenStateFlow.value
      log.debug { "[WithContinuationToken] Using continuationToken : $oldCToken" }
      val changes = retrofitApi.applyPromoCode(oldCToken, request)
      try {
        getListeners().groupBy { it.isTransactional }.let { groups ->
          transactionService.withinTransaction {
            groups.getOrElse(true) {
              emptyList()}.forEach { listener ->
              listener.consume(changes)
            }
          }
          groups.getOrElse(false) {
            emptyList()}.forEach { listener ->
            listener.consume(changes)
          }
        }
        log.debug {
          "[WithContinuationToken] Got new continuationToken : ${changes.continuationToken}"
        }
        cTokenStateFlow.value = changes.continuationToken
      } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
        log.warn(e) {
          "[WithContinuationToken] Error consuming changes and setting new CToken. Dropping old CToken : $oldCToken"
        }
        cTokenStateFlow.value = oldCToken
        throw e
      }
      changes
    }
  }



    /**
     * Drops only the auth token cached in the interceptor; the continuation token and its stored
     * copy stay as they are. The cast requires the interceptor passed in to be a
     * SoltetraAuthenticator, otherwise a ClassCastException is thrown here.
     */
    override fun clearInMemoryAuthToken() {
        (soltetraAuthenticator as SoltetraAuthenticator).currentToken = null
    }

    override fun clearInMemoryContinuationToken() {
        // runBlocking holds the calling thread until the mutex is free, so a running exchange
        // finishes, and may store its new token, before the token is cleared. The null then
        // reaches saveContinuationToken through the collector, and the next pullChanges asks for
        // all changes. Touching the flow here also triggers the lazy load if it has not happened
        // yet.
        runBlocking { cTokenMutex.withLock { cTokenStateFlow.value = null } }
    }

    /**
     * Sends a question and returns the applied changes. The status events carry a reference bound
     * to this instance rather than to the SoltetraApi member.
     */
    override suspend fun askQuestion(question: Question): Changes = publishExchangeStatus(
        ::askQuestion
    ) {
        cTokenMutex.withLock {
            val continuationToken = cTokenStateFlow.value

            log.debug { "Sending request with continuation token $continuationToken" }
            val changes = retrofitApi.askQuestion(
                continuationToken,
                question
            )
            try {
                // partition always yields two lists, possibly empty, so no null checks are needed.
                // It keeps the listeners' original order within each list.
                val (isTransactionalListeners, isNotTransactionalListeners) = getListeners.invoke()
                    .partition { it.isTransactional }
                transactionService.withinTransaction {
                    isTransactionalListeners.forEach {
                        it.consume(changes)
                    }
                }
                isNotTransactionalListeners.forEach {
                    it.consume(changes)
                }
                log.debug { "Changes consumed, new continuation token ${changes.continuationToken}" }
                // The new token is stored only after both groups have consumed the changes.
                cTokenStateFlow.value = changes.continuationToken
            } catch (e: Exception) {
                log.warn(e) { "Failed to consume changes, keeping continuation token $continuationToken" }
                cTokenStateFlow.value = continuationToken
                throw e
            }
            // The change set becomes the value of withLock and of publishExchangeStatus, and is
            // this method's result.
            changes
        }
    }

    /**
     * Same exchange as askQuestion, through the completeQuestion endpoint, returning the applied
     * changes.
     */
    override suspend fun completeQuestion(question: Question): Changes = publishExchangeStatus(
        ::completeQuestion
    ) {
        cTokenMutex.withLock {
            val continuationToken = cTokenStateFlow.value

            log.debug { "Sending request with continuation token $continuationToken" }
            val changes = retrofitApi.completeQuestion(continuationToken, question)
            try {
                val (isTransactionalListeners, isNotTransactionalListeners) = getListeners.invoke()
                    .partition { it.isTransactional }
                transactionService.withinTransaction {
                    isTransactionalListeners.forEach {
                        it.consume(changes)
                    }
                }
                isNotTransactionalListeners.forEach {
                    it.consume(changes)
                }
                log.debug { "Changes consumed, new continuation token ${changes.continuationToken}" }
                cTokenStateFlow.value = changes.continuationToken
            } catch (e: Exception) {
                log.warn(e) { "Failed to consume changes, keeping continuation token $continuationToken" }
                cTokenStateFlow.value = continuationToken
                throw e
            }
            changes
        }
    }



    /**
     * Sends only the raw ids of the given set, in its iteration order, wrapped in
     * BirthChartReadings.
     */
    override suspend fun consumeBirthChartReading(ids: Set<BirthChartReadingId>) {
        publishExchangeStatus(SoltetraApi::consumeBirthChartReading) {
            cTokenMutex.withLock {
                val cTokenStamp = cTokenStateFlow.value
                log.debug { "Sending request with cToken: $cTokenStamp" }
                val consumeBirthChartReading = BirthChartReadings(
                    ids.map { it.id },
                )
                val response = retrofitApi.consumeBirthChartReading(
                    continuationToken = cTokenStamp,
                    birthChartReadings = consumeBirthChartReading,
                )
                try {
                    getListeners().groupBy { it.isTransactional }
                        .let { groupedListeners ->
                            transactionService.withinTransaction {
                                // asSequence().orEmpty() gives an empty sequence when no listener
                                // is transactional; the visit order matches the list.
                                groupedListeners[true]?.asSequence().orEmpty()
                                    .forEach {
                                        it.consume(changes = response)
                                    }
                            }
                            // orEmpty covers the case where every listener is transactional and
                            // the false key is absent.
                            groupedListeners[false].orEmpty()
                                .forEach {
                                    it.consume(changes = response)
                                }
                        }
                    log.debug { "Received changes with cToken: ${response.continuationToken}" }
                    cTokenStateFlow.value = response.continuationToken
                } catch (exception: Exception) {
                    log.warn(exception) { "Failed to process changes, keeping cToken: $cTokenStamp" }
                    cTokenStateFlow.value = cTokenStamp
                    throw exception
                }
                // return@withLock makes the response the value of the lock block;
                // publishExchangeStatus passes it on, and this Unit method drops it.
                return@withLock response
            }
        }
    }

    /**
     * Sends the ConsumeContent request as is, with the same lock, listener order and token restore
     * as consumeBirthChartReading.
     */
    override suspend fun consumeContent(request: ConsumeContent) {
        publishExchangeStatus(SoltetraApi::consumeContent) {
            cTokenMutex.withLock {
                val cTokenStamp = cTokenStateFlow.value
                log.debug { "Sending request with cToken: $cTokenStamp" }
                val response = retrofitApi.consumeContent(
                    continuationToken = cTokenStamp,
                    content = request,
                )
                try {
                    getListeners().groupBy { it.isTransactional }
                        .let { groupedListeners ->
                            transactionService.withinTransaction {
                                groupedListeners[true]?.asSequence().orEmpty()
                                    .forEach {
                                        it.consume(changes = response)
                                    }
                            }
                            groupedListeners[false].orEmpty()
                                .forEach {
                                    it.consume(changes = response)
                                }
                        }
                    log.debug { "Received changes with cToken: ${response.continuationToken}" }
                    cTokenStateFlow.value = response.continuationToken
                } catch (exception: Exception) {
                    log.warn(exception) { "Failed to process changes, keeping cToken: $cTokenStamp" }
                    cTokenStateFlow.value = cTokenStamp
                    throw exception
                }
                return@withLock response
            }
        }
    }


    

    /**
     * With replay 1 and DROP_OLDEST, emit never suspends: a slow or absent collector only loses
     * older statuses, and a new collector first receives the most recent one. Concurrent exchanges
     * share this flow, so their Started and Completed events may interleave.
     */
    override val exchangeStatusFlow = MutableSharedFlow<ExchangeStatus>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )


    /**
     * Sends the content id and its content type as separate parameters. The also block only logs
     * the token and hands it on unchanged.
     */
    override suspend fun deleteContentFromFavorite(contentId: ContentId) {
        publishExchangeStatus(SoltetraApi::deleteContentFromFavorite) {
            cTokenMutex.withLock {
                val currentCToken = cTokenStateFlow.value.also { log.debug { "Current 'cToken': '$it'" } }
                val remoteChanges =
                    retrofitApi.deleteContentFromFavorite(
                        continuationToken = currentCToken,
                        id = contentId.id,
                        type = contentId.contentType
                    )
                try {
                    // Grouping by the property reference gives the same map as the lambda form
                    // used elsewhere.
                    getListeners().groupBy(ChangesListener::isTransactional).also { listenersGroups ->
                        transactionService.withinTransaction {
                            listenersGroups[true].orEmpty().forEach { listener ->
                                listener.consume(remoteChanges)
                            }
                        }
                        listenersGroups[false].orEmpty().forEach { nonTransactionalListener ->
                            nonTransactionalListener.consume(remoteChanges)
                        }
                        // This log line runs after the non-transactional listeners but still
                        // inside the try, before the token moves forward.
                        log.debug { "Consumed changes: $remoteChanges" }
                    }
                    cTokenStateFlow.value = remoteChanges.continuationToken
                } catch (exception: Exception) {
                    log.warn(exception) { "Can't apply changes, rollback 'cToken' to: '$currentCToken'" }
                    cTokenStateFlow.value = currentCToken
                    throw exception
                }
                remoteChanges
            }
        }
    }

    /**
     * Reports status around deleteMessageById; this method itself does no token handling.
     */
    override suspend fun deleteMessage(messageId: String) {
        publishExchangeStatus(SoltetraApi::deleteMessage) {
            deleteMessageById(messageId)
        }
    }

    /**
     * Runs outside the token mutex and sends no continuation token. The response goes to
     * handleNoContentResponse, and nothing reaches the listeners.
     */
    override suspend fun deleteProfile() {
        publishExchangeStatus(SoltetraApi::deleteProfile) {
            retrofitApi.deleteProfile().handleNoContentResponse()
        }
    }

    /**
     * The server call carries no token, so the change set is built locally around the current
     * token, and storing its continuationToken leaves a held token as it was. Listeners still
     * receive the set, so they see the new settings together with an empty chat, empty lists and
     * empty preferences.
     */
    override suspend fun getAskQuestionSettings(): Changes {
        return publishExchangeStatus(SoltetraApi::getAskQuestionSettings) {
            cTokenMutex.withLock {
                val currentCToken = cTokenStateFlow.value.also { log.debug { "Current 'cToken': '$it'" } }
                val askQuestionSettings = retrofitApi.getAskQuestionSettings()
                // Only the settings come from the server; the other parts stay empty
                val remoteChanges = Changes(
                    currentCToken ?: "",
                    null,
                    Chat(emptyList()),
                    emptyList(),
                    emptyList(),
                    CustomerPreferences(null, null),
                    askQuestionSettings,
                    emptyList()
                )
                try {
                    getListeners().groupBy(ChangesListener::isTransactional).also { listenersGroups ->
                        transactionService.withinTransaction {
                            listenersGroups[true].orEmpty().forEach { listener ->
                                listener.consume(remoteChanges)
                            }
                        }
                        listenersGroups[false].orEmpty().forEach { nonTransactionalListener ->
                            nonTransactionalListener.consume(remoteChanges)
                        }
                        log.debug { "Consumed changes: $remoteChanges" }
                    }
                    cTokenStateFlow.value = remoteChanges.continuationToken
                    // Returned from inside the try rather than after it; the result is the same as
                    // in the other methods.
                    remoteChanges
                } catch (exception: Exception) {
                    log.warn(exception) { "Can't apply changes, rollback 'cToken' to: '$currentCToken'" }
                    cTokenStateFlow.value = currentCToken
                    throw exception
                }
            }
        }
    }

    /**
     * Returns only the profile list from the response; no token or listeners take part, and no
     * lock is taken.
     */
    override suspend fun getAstrologers(): List<AstrologerProfile> {
        return publishExchangeStatus(SoltetraApi::getAstrologers) {
            retrofitApi.requestAstrologers().astrologerProfiles
        }
    }





    /**
     * Fetches one questionnaire form by id, outside the token mutex, and returns it without
     * passing anything to listeners.
     */
    override suspend fun getQuestionnaireData(formID: Long): QuestionnaireFormData =
        publishExchangeStatus(SoltetraApi::getQuestionnaireData) {
            retrofitApi.getQuestionnaireData(formID)
        }

    /**
     * Turns a failure into a ServerError status whose message depends on the exception type, and
     * logs it. The first matching branch wins, so the order matters if one type extends another.
     * Auth and unknown failures are logged at error, HTTP codes at warn and IO failures at info.
     * It does not rethrow; publishExchangeStatus does.
     */
    suspend fun handleServerError(throwable: Exception, method: KFunction<*>) = when (throwable) {
        is AuthorizationFailedException -> {
            exchangeStatusFlow.emit(SoltetraApi.ExchangeStatus.Completed.ServerError(method, "Server auth failed.", throwable))
            log.error("Server auth failed.", throwable)
        }
        is HttpException -> {
            // For an HttpException with code 404 and message Not Found, the text becomes "Bad
            // server response code: 404 Not Found".
            val message = "Bad server response code: ${throwable.code()} ${throwable.message()}"
            exchangeStatusFlow.emit(SoltetraApi.ExchangeStatus.Completed.ServerError(method, message, throwable))
            log.warn(message, throwable)
        }
        is IOException -> {
            // This branch logs before emitting, the reverse of the other branches.
            log.info("Server IO failed", throwable)
            exchangeStatusFlow.emit(
                SoltetraApi.ExchangeStatus.Completed.ServerError(
                    method,
                    "Server IO failed",
                    throwable
                )
            )
        }
        else -> {
            exchangeStatusFlow.emit(SoltetraApi.ExchangeStatus.Completed.ServerError(method, "Unknown API error.", throwable))
            log.error("Unknown API error.", throwable)
        }
    }


    /**
     * Likes birth chart readings and returns the applied changes. The also block runs the
     * listeners and the token update on the response, then yields that same response as the lock's
     * value.
     */
    override suspend fun likeBirthChartReading(ids: Set<LikeBirthChartReadingId>): Changes =
        publishExchangeStatus(SoltetraApi::likeBirthChartReading) {
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "Sending request with continuation token $cToken" }
                // ids.toList() keeps the set's iteration order in the request body.
                retrofitApi.likeBirthChartReading(cToken, LikeBirthChartReadings(ids.toList()))
                    .also { changes ->
                        try {
                            val listenersByTransactional = getListeners().groupBy { it.isTransactional }
                            transactionService.withinTransaction {
                                listenersByTransactional[true]?.forEach { it.consume(changes) }
                            }
                            // A missing non-transactional group becomes an empty list, so the loop
                            // body does not run.
                            for (listener in listenersByTransactional[false] ?: emptyList()) {
                                listener.consume(changes)
                            }
                            log.debug { "Continuation token updated to ${changes.continuationToken}" }
                            cTokenStateFlow.value = changes.continuationToken
                        } catch (e: Exception) {
                            // Restore the token the request was sent with so the changes can be fetched again.
                            log.warn(e) { "Failed to apply changes, restoring continuation token $cToken" }
                            cTokenStateFlow.value = cToken
                            throw e
                        }
                    }
            }
        }


    /**
     * Posts questionnaire answers through questionnaireFormAnswersRequest under the usual token
     * exchange. The changes returned from the try are discarded by this Unit method.
     */
    override suspend fun postQuestionnaireAnswers(questionnaireAnswers: QuestionnaireAnswers) {
        publishExchangeStatus(SoltetraApi::postQuestionnaireAnswers) {
            cTokenMutex.withLock {
                val requestCToken = cTokenStateFlow.value

                log.debug { "Request with continuation token: $requestCToken" }

                // The request goes out before the try, so a failed upload never touches the token.
                val changes = retrofitApi.questionnaireFormAnswersRequest(requestCToken, questionnaireAnswers)
                try {
                    val groups = getListeners().groupBy { it.isTransactional }
                    transactionService.withinTransaction {
                        groups[true].orEmpty().forEach { it.consume(changes) }
                    }
                    groups[false].orEmpty().forEach { it.consume(changes) }
                    log.debug { "Changes consumed: $changes" }
                    cTokenStateFlow.value = changes.continuationToken

                    changes
                } catch (e: Exception) {
                    log.warn(e) { "Failed to consume changes for continuation token: $requestCToken" }
                    cTokenStateFlow.value = requestCToken

                    throw e
                }
            }
        }
    }

    /**
     * Same pattern as postQuestionnaireAnswers, sent through sendUnaskedQuestion.
     */
    override suspend fun postUnaskedQuestion(unaskedQuestion: UnaskedQuestion) {
        publishExchangeStatus(SoltetraApi::postUnaskedQuestion) {
            cTokenMutex.withLock {
                val requestCToken = cTokenStateFlow.value

                log.debug { "Request with continuation token: $requestCToken" }
                val changes = retrofitApi.sendUnaskedQuestion(requestCToken, unaskedQuestion)
                try {
                    val groups = getListeners().groupBy { it.isTransactional }
                    transactionService.withinTransaction {
                        groups[true].orEmpty().forEach { it.consume(changes) }
                    }
                    groups[false].orEmpty().forEach { it.consume(changes) }
                    log.debug { "Changes consumed: $changes" }
                    cTokenStateFlow.value = changes.continuationToken

                    changes
                } catch (e: Exception) {
                    log.warn(e) { "Failed to consume changes for continuation token: $requestCToken" }
                    cTokenStateFlow.value = requestCToken

                    throw e
                }
            }
        }
    }

    /**
     * Wraps any block with status events. Started is emitted before the block runs, and
     * Successful, Cancel or ServerError after it, depending on how it ends; on failure the
     * original exception is rethrown. Throwables that are not Exceptions are not caught here and
     * get no completion event. Started receives the reference cast to FunctionReferenceImpl; the
     * completion events take it as given.
     */
    suspend fun <T> publishExchangeStatus(method: KFunction<*>, block: suspend () -> T): T {
        exchangeStatusFlow.emit(ExchangeStatus.Started(method as FunctionReferenceImpl))

        return try {
            block().also {
                // Successful is emitted only after the block, including all listener work, has
                // returned.
                exchangeStatusFlow.emit(ExchangeStatus.Completed.Successful(method))
            }
        } catch (e: CancellationException) {
            // uses NonCancellable to be able to work if this scope has already been cancelled
            withContext(NonCancellable) {
                exchangeStatusFlow.emit(ExchangeStatus.Completed.Cancel(method))

                throw e
            }
        } catch (e: Exception) {
            // CancellationException is caught first, so a cancelled exchange is reported as Cancel
            // and never as a ServerError. This branch gets every other Exception, request and
            // listener failures alike.
            handleServerError(e, method)

            throw e
        }
    }





    /**
     * Reports a delivered push without a token or the lock; the response goes to
     * handleNoContentResponse.
     */
    override suspend fun pushDelivered(request: PushDelivered) {
        publishExchangeStatus(SoltetraApi::pushDelivered) {
            retrofitApi.pushDelivered(request).handleNoContentResponse()
        }
    }

    /**
     * Fetches the changes since the stored token and applies them with the usual listener order
     * and token restore.
     */
    override suspend fun pullChanges() {
        publishExchangeStatus(SoltetraApi::pullChanges) {
            cTokenMutex.withLock {
                val old = cTokenStateFlow.value
                log.debug { "Using continuation token: $old" }
                // A null token selects the overload without an argument, which is the full
                // download the token's KDoc describes; any stored token selects the incremental
                // form.
                val changeSet: Changes = if (old == null) retrofitApi.getChangeSet() else retrofitApi.getChangeSet(old)
                try {
                    val listeners = getListeners().groupBy { it.isTransactional }
                    transactionService.withinTransaction {
                        listeners[true]?.forEach { listener -> listener.consume(changeSet) }
                    }
                    listeners[false]?.forEach { listener -> listener.consume(changeSet) }

                    log.debug { "Udpated continuation token: ${changeSet.continuationToken}" }
                    cTokenStateFlow.value = changeSet.continuationToken
                } catch (e: Exception) {
                    // Processing failed: keep the previous continuation token
                    log.warn(e) { "Failed to apply changes, keeping continuation token: $old" }
                    cTokenStateFlow.value = old
                    throw e
                }
                // The change set is the lock block's value; this Unit method discards it.
                changeSet
            }
        }
    }

    /**
     * Reports a push tap under the token lock and applies the changes the server sends back, as
     * pullChanges does.
     */
    override suspend fun pushTap(request: PushTap) {
        publishExchangeStatus(SoltetraApi::pushTap) {
            cTokenMutex.withLock {
                val old = cTokenStateFlow.value
                log.debug { "Using continuation token: $old" }
                val changeSet: Changes = retrofitApi.pushTap(continuationToken = old, tap = request)
                try {
                    val listeners = getListeners().groupBy { it.isTransactional }
                    transactionService.withinTransaction {
                        listeners[true]?.forEach { listener -> listener.consume(changeSet) }
                    }
                    listeners[false]?.forEach { listener -> listener.consume(changeSet) }

                    log.debug { "Udpated continuation token: ${changeSet.continuationToken}" }
                    cTokenStateFlow.value = changeSet.continuationToken
                } catch (e: Exception) {
                    // Processing failed: keep the previous continuation token
                    log.warn(e) { "Failed to apply changes, keeping continuation token: $old" }
                    cTokenStateFlow.value = old
                    throw e
                }
                changeSet
            }
        }
    }




    /**
     * Converts the event to AppRateDto. A null messageId stays null; a non-numeric one throws
     * NumberFormatException before any request, and publishExchangeStatus reports it as an unknown
     * API error.
     */
    override suspend fun rateApplication(rateEvent: AppRateEvent) {
        publishExchangeStatus(SoltetraApi::rateApplication) {
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "Sending request with continuation token $cToken" }

                val requestData = AppRateDto(
                    rateDate = rateEvent.rateDate,
                    messageId = rateEvent.messageId?.toLong(),
                )
                val changes = retrofitApi.rateApplication(cToken, requestData)
                try {
                    // Transactional listeners consume inside one transaction, the rest afterwards
                    val listenersByTransactional = getListeners().groupBy { it.isTransactional }
                    transactionService.withinTransaction {
                        listenersByTransactional[true].orEmpty().forEach { it.consume(changes) }
                    }
                    (listenersByTransactional[false] ?: emptyList()).forEach { it.consume(changes) }
                    log.debug { "Changes consumed: $changes" }
                    // The token advances only after all listeners succeeded; the catch below puts
                    // back cToken.
                    cTokenStateFlow.value = changes.continuationToken
                } catch (e: Exception) {
                    log.warn(e) { "Failed to consume changes, continuation token restored to $cToken" }
                    cTokenStateFlow.value = cToken
                    throw e
                }
                changes
            }
        }
    }

    /**
     * Marks messages as read and applies the changes the server sends back.
     */
    override suspend fun readMessages(event: ReadMessagesEvent) {
        publishExchangeStatus(SoltetraApi::readMessages) {
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "Sending request with continuation token $cToken" }

                // Each pair becomes a ReadFact, with first as the id and second as the read date.
                // The id "42" becomes 42, while a non-numeric id throws before the request is
                // sent.
                val readFacts = event.readMessages.map {
                    ReadMessageFacts.ReadFact(
                        id = it.first.toLong(),
                        readDate = it.second
                    )
                }

                // An empty readMessages list still sends a request, with an empty list of facts.
                val changes = retrofitApi.readMessages(cToken, ReadMessageFacts(readFacts))
                try {
                    // Transactional listeners consume inside one transaction, the rest afterwards
                    val listenersByTransactional = getListeners().groupBy { it.isTransactional }
                    transactionService.withinTransaction {
                        listenersByTransactional[true].orEmpty().forEach { it.consume(changes) }
                    }
                    (listenersByTransactional[false] ?: emptyList()).forEach { it.consume(changes) }
                    log.debug { "Changes consumed: $changes" }
                    cTokenStateFlow.value = changes.continuationToken
                } catch (e: Exception) {
                    log.warn(e) { "Failed to consume changes, continuation token restored to $cToken" }
                    cTokenStateFlow.value = cToken
                    throw e
                }
                changes
            }
        }
    }




    /**
     * Reports purchase offers as read under the token lock, then applies the changes with the
     * listener order used throughout.
     */
    override suspend fun readPurchaseOffers(
        reads: ReadPurchaseOffer,
    ) {
        publishExchangeStatus(SoltetraApi::readPurchaseOffers) {
            cTokenMutex.withLock {
                //fixme? atomic read-write?
                val priorCToken = cTokenStateFlow.value
                log.debug { "Requesting changes with cToken $priorCToken" }
                // The prior token is read and the request sent while the lock is held, so no other
                // exchange can change the token in between.
                val changes = retrofitApi.readPurchaseOffers(
                    priorCToken,
                    reads,
                )
                try {
                    getListeners()
                        .groupBy(ChangesListener::isTransactional)
                        .let { grouped ->
                            //transaction changes wrapper
                            transactionService.withinTransaction {
                                grouped[true].orEmpty().forEach { it.consume(changes) }
                            }
                            //no-transaction changes consumer
                            grouped[false].orEmpty().forEach { it.consume(changes) }
                        }
                    log.debug { "Changes consumed, new cToken ${changes.continuationToken}" }
                    cTokenStateFlow.value =
                        changes.continuationToken
                } catch (e: Exception) {
                    log.warn(e) { "Failed to consume changes, restoring cToken $priorCToken" }
                    cTokenStateFlow.value =
                        priorCToken
                    throw e
                }
                changes
            }
        }
    }

    /**
     * Removes likes from birth chart readings and, unlike readPurchaseOffers, returns the applied
     * changes to the caller.
     */
    override suspend fun removeLikeBirthChartReading(
        ids: Set<RemoveBirthChartReadingId>,
    ): Changes {
        return publishExchangeStatus(SoltetraApi::removeLikeBirthChartReading) {
            cTokenMutex.withLock {
                //fixme? atomic read-write?
                val priorCToken = cTokenStateFlow.value
                log.debug { "Requesting changes with cToken $priorCToken" }
                val changes = retrofitApi.removeLikeBirthChartReading(
                    priorCToken,
                    RemoveLikeBirthChartReadings(
                        ids.toList()
                    ),
                )
                try {
                    getListeners()
                        .groupBy(ChangesListener::isTransactional)
                        .let { grouped ->
                            //transaction changes wrapper
                            transactionService.withinTransaction {
                                grouped[true].orEmpty().forEach { it.consume(changes) }
                            }
                            //no-transaction changes consumer
                            grouped[false].orEmpty().forEach { it.consume(changes) }
                        }
                    log.debug { "Changes consumed, new cToken ${changes.continuationToken}" }
                    cTokenStateFlow.value =
                        changes.continuationToken
                } catch (e: Exception) {
                    log.warn(e) { "Failed to consume changes, restoring cToken $priorCToken" }
                    cTokenStateFlow.value =
                        priorCToken
                    throw e
                }
                changes
            }
        }
    }

    /**
     * Asks for an auth code by email, outside the token mutex and without listeners, and returns
     * the server response directly.
     */
    override suspend fun restoreAuthCodeByEmail(
        body: RestoreAuthCodeByEmailBody,
    ): RestoreAuthCodeByEmailResponse {
        return publishExchangeStatus(SoltetraApi::restoreAuthCodeByEmail) {
            retrofitApi.restoreAuthCodeByEmail(body)
        }
    }

    /**
     * Restores a profile from an auth code; like restoreAuthCodeByEmail, it uses no continuation
     * token and returns the response as is.
     */
    override suspend fun restoreProfileByAuthCode(
        body: RestoreProfileByAuthCodeBody,
    ): RestoreProfileByAuthCodeResponse {
        return publishExchangeStatus(SoltetraApi::restoreProfileByAuthCode) {
            retrofitApi.restoreProfileByAuthCode(body)
        }
    }



    // Sends a request with the current continuation token while holding the token mutex, hands the
    // returned changes to the listeners and stores the new token; if that fails the old token is kept.
    private suspend inline fun withContinuationToken(
        block: suspend (cToken: String?) -> Changes,
    ): Changes =
        cTokenMutex.withLock {
            val cToken = cTokenStateFlow.value
            log.debug { "Request with cToken: $cToken" }
            // block runs with the lock held but outside the try, so a failed request leaves the
            // token in place and reaches the caller unchanged.
            val changes = block(cToken)
            try {
                val listeners = getListeners().groupBy { it.isTransactional }
                transactionService.withinTransaction {
                    listeners[true]?.let {
                        for (consumer in it) {
                            consumer.consume(changes)
                        }
                    }
                }
                for (consumer in listeners[false] ?: emptyList()) {
                    consumer.consume(changes)
                }
                log.debug { "Changes consumed, new cToken: ${changes.continuationToken}" }
                cTokenStateFlow.value = changes.continuationToken
            } catch (e: Exception) {
                log.warn(e) { "Failed to process changes, restoring cToken: $cToken" }
                cTokenStateFlow.value = cToken
                throw e
            }
            // Because the function is inline, the lambdas from scoreMessage and
            // shareBirthChartReading are inlined here and run within the caller's coroutine.
            changes
        }

    /**
     * Rates a message. The message id goes through toLong before the request, and the rating and
     * its date travel in RateDataDto.
     */
    override suspend fun scoreMessage(
        messageRateEvent: MessageRateEvent,
    ) {
        publishExchangeStatus(SoltetraApi::scoreMessage) {
            withContinuationToken { currentToken ->
                retrofitApi.scoreMessage(
                    continuationToken = currentToken,
                    messageId = messageRateEvent.messageId.id.toLong(),
                    rateData = RateDataDto(
                        rating = messageRateEvent.rating,
                        rateDate = messageRateEvent.rateDate
                    ),
                )
            }
        }
    }

    /**
     * Shares a birth chart reading by id. With no declared type, the method returns the Changes
     * from withContinuationToken.
     */
    override suspend fun shareBirthChartReading(
        readingId: String,
        sharingType: SharingTypeReadings,
    ) =
        publishExchangeStatus(SoltetraApi::shareBirthChartReading) {
            withContinuationToken { currentToken ->
                retrofitApi.shareBirthChartReading(
                    currentToken,
                    readingId,
                    sharingType,
                )
            }
        }




    // region -- shareContent --
    override suspend fun shareContent(event: ShareContentEvent) {
        // Shares content by id; the sharing type and content type travel in ShareContentDto.
        publishExchangeStatus(SoltetraApi::shareContent) {
            cTokenMutex.withLock {
                val token = cTokenStateFlow.value
                log.debug { "Using continuation token $token" }
                val changes = retrofitApi.shareContent(
                    token,
                    event.contentId.id,
                    ShareContentDto(event.sharingType, event.contentId.contentType)
                )

                try {
                    val listenersByTransactional = getListeners().groupBy { it.isTransactional }

                    transactionService.withinTransaction {
                        listenersByTransactional[true]?.forEach { it.consume(changes) }
                    }
                    for (listener in listenersByTransactional[false] ?: emptyList()) listener.consume(changes)

                    log.debug { "Changes consumed: $changes" }

                    val newToken = changes.continuationToken
                    // The new token is stored only after both listener groups have returned.
                    cTokenStateFlow.value = newToken

                    changes
                } catch (e: Exception) {
                    // Keep the token that was in use before the failed exchange
                    log.warn(e) { "Failed to consume changes for continuation token $token" }
                    cTokenStateFlow.value = token
                    throw e
                }
            }
        }
    }

    // region -- shareMessage --
    override suspend fun shareMessage(shareEvent: ShareEvent) {
        // Shares a message. Its id is converted with toLong before the request, so a non-numeric
        // id fails before anything is sent.
        publishExchangeStatus(SoltetraApi::shareMessage) {
            cTokenMutex.withLock {
                val token = cTokenStateFlow.value
                log.debug { "Using continuation token $token" }
                val changes = retrofitApi.shareMessage(
                    token,
                    shareEvent.messageId.id.toLong(),
                    ShareMessageDto(shareEvent.sharingType, shareEvent.shareDate)
                )

                try {
                    val listenersByTransactional = getListeners().groupBy { it.isTransactional }

                    transactionService.withinTransaction {
                        listenersByTransactional[true]?.forEach { it.consume(changes) }
                    }
                    for (listener in listenersByTransactional[false] ?: emptyList()) listener.consume(changes)

                    log.debug { "Changes consumed: $changes" }

                    val newToken = changes.continuationToken
                    cTokenStateFlow.value = newToken

                    changes
                } catch (e: Exception) {
                    // Keep the token that was in use before the failed exchange
                    log.warn(e) { "Failed to consume changes for continuation token $token" }
                    cTokenStateFlow.value = token
                    throw e
                }
            }
        }
    }



    override suspend fun showBanner(request: ShowBanner) {
        // it is the token that exchange read under the lock; passing the function reference names
        // this call in the status events.
        exchange(::showBanner) {
            retrofitApi.showBanner(it, request)
        }
    }

    override suspend fun supportRequest(request: SupportRequest) {
        exchange(::supportRequest) {
            // with makes MIME_TEXT_PLAIN the receiver, so each toRequestBody(this) wraps a text
            // field in a RequestBody of that content type. isConfirmed is passed as is.
            with(MIME_TEXT_PLAIN) {
                retrofitApi.supportRequest(
                    it,
                    request.isConfirmed,
                    request.customerEmail.toRequestBody(this),
                    request.supportEmail.toRequestBody(this),
                    request.emailBody.toRequestBody(this),
                    request.emailSubject.toRequestBody(this),
                    request.log.toRequestBody(this),
                )
            }
        }
    }

    /**
     * Runs the same token exchange as withContinuationToken, but adds status reporting. apiCall
     * takes RetrofitSoltetraApi as its receiver and the current token as its argument. It returns
     * nothing; the changes are only applied.
     */
    private suspend fun exchange(
        exchangeMethod: KFunction<*>,
        apiCall: suspend RetrofitSoltetraApi.(cToken: String?) -> Changes,
    ) {
        publishExchangeStatus(exchangeMethod) {
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "Calling API with continuation token $cToken" }

                // The call runs on retrofitApi as receiver, with the token held under the lock.
                val changes = retrofitApi.apiCall(cToken)

                try {
                    // Transactional listeners consume inside one transaction, the others afterwards
                    val changesByTransactional = getListeners().groupBy { it.isTransactional }
                    transactionService.withinTransaction {
                        (changesByTransactional[true] ?: emptyList()).forEach {
                            it.consume(changes)
                        }
                    }
                    (changesByTransactional[false] ?: emptyList()).forEach { it.consume(changes) }

                    log.debug { "Consumed changes $changes" }

                    // Reached only when every listener has returned.
                    cTokenStateFlow.value = changes.continuationToken

                    changes
                } catch (e: Exception) {
                    log.warn(e) { "Failed to process changes for continuation token $cToken" }

                    /* Put the previous cToken back in place */
                    cTokenStateFlow.value = cToken

                    /* Passing the exception responsibility outside. */
                    throw e
                }
            }
        }
    }




    /**
     * The status key here is a reference to this class's member rather than the SoltetraApi one.
     */
    override suspend fun updateCustomerPreferences(customerPreferences: CustomerPreferences) {
        publishExchangeStatus(
            method = SoltetraApiImpl::updateCustomerPreferences
        ) {
            cTokenMutex.withLock {
                val initialToken = cTokenStateFlow.value
                log.debug { "start exchange with $initialToken" }
                val changes = retrofitApi.updateCustomerPreferences(initialToken, customerPreferences)
                try {
                    // Transactional listeners consume the changes inside a transaction, the others after it.
                    val map = getListeners().groupBy { it.isTransactional }
                    // Transactional listeners run inside one withinTransaction call; if one
                    // throws, the non-transactional line below does not run.
                    transactionService.withinTransaction { map[true].orEmpty().forEach { it.consume(changes) } }
                    map[false].orEmpty().forEach { it.consume(changes) }
                    log.debug { "changes applied: $changes" }
                    cTokenStateFlow.value = changes.continuationToken
                } catch (e: Exception) {
                    log.warn(e) { "failed to apply changes received with $initialToken" }
                    cTokenStateFlow.value = initialToken
                    throw e
                }
                changes
            }
        }
    }

    /**
     * Same exchange as updateCustomerPreferences, sending the profile update request.
     */
    override suspend fun updateCustomerProfile(updateProfileRequest: UpdateProfileRequest) {
        publishExchangeStatus(
            method = SoltetraApiImpl::updateCustomerProfile
        ) {
            cTokenMutex.withLock {
                val initialToken = cTokenStateFlow.value
                log.debug { "start exchange with $initialToken" }
                val changes = retrofitApi.updateCustomerProfile(initialToken, updateProfileRequest)
                try {
                    val map = getListeners().groupBy { it.isTransactional }
                    transactionService.withinTransaction { map[true].orEmpty().forEach { it.consume(changes) } }
                    map[false].orEmpty().forEach { it.consume(changes) }
                    log.debug { "changes applied: $changes" }
                    cTokenStateFlow.value = changes.continuationToken
                } catch (e: Exception) {
                    log.warn(e) { "failed to apply changes received with $initialToken" }
                    cTokenStateFlow.value = initialToken
                    throw e
                }
                changes
            }
        }
    }



	/**
	 * Wraps the identifier set in AddCuidsRequest and sends it through addCuids under the usual
	 * token exchange.
	 */
	override suspend fun updateCustomerUniqueIdentifiers(cuids: Set<CustomerUniqueIdentifier>) {
		publishExchangeStatus(::updateCustomerUniqueIdentifiers) {
			cTokenMutex.withLock {
				val initialCToken = cTokenStateFlow.value
				log.debug { "Sending request with continuation token $initialCToken" }
				val changes = retrofitApi.addCuids(initialCToken, AddCuidsRequest(cuids))
				// Failures while applying the changes restore the token that was used for the request
				try {
					val listeners = getListeners().groupBy(ChangesListener::isTransactional)
					transactionService.withinTransaction {
						listeners[true]
							.orEmpty()
							.forEach { it.consume(changes) }
					}
					listeners[false]
						.orEmpty()
						.forEach { it.consume(changes) }
					log.debug { "Applied changes $changes" }
					cTokenStateFlow.value = changes.continuationToken
				} catch (e: Exception) {
					log.warn(e) { "Failed to apply changes, restoring continuation token $initialCToken" }
					cTokenStateFlow.value = initialCToken
					throw e
				}
				changes
			}
		}
	}

	/**
	 * Sends device metadata with the current token and applies the returned changes, following the
	 * same steps as updateCustomerUniqueIdentifiers.
	 */
	override suspend fun updateDevice(device: DeviceMetadata) {
		publishExchangeStatus(::updateDevice) {
			cTokenMutex.withLock {
				val initialCToken = cTokenStateFlow.value
				log.debug { "Sending request with continuation token $initialCToken" }
				val changes = retrofitApi.updateDevice(initialCToken, device)
				// Failures while applying the changes restore the token that was used for the request
				try {
					val listeners = getListeners().groupBy(ChangesListener::isTransactional)
					transactionService.withinTransaction {
						listeners[true]
							.orEmpty()
							.forEach { it.consume(changes) }
					}
					listeners[false]
						.orEmpty()
						.forEach { it.consume(changes) }
					log.debug { "Applied changes $changes" }
					cTokenStateFlow.value = changes.continuationToken
				} catch (e: Exception) {
					log.warn(e) { "Failed to apply changes, restoring continuation token $initialCToken" }
					cTokenStateFlow.value = initialCToken
					throw e
				}
				changes
			}
		}
	}

	override suspend fun uploadHistoricalPurchases(receipts: List<Receipt>) {
		publishExchangeStatus(::uploadHistoricalPurchases) {
			// Each receipt is encoded to its own JSON string, so the server gets a list of strings
			// rather than one JSON array. An empty list still sends a request.
			val serializedReceipts = receipts.map { soltetraJson.encodeToString(it) }
			val purchases = HistoricalPurchases(serializedReceipts)
			// No token and no listeners take part; the response goes to handleNoContentResponse.
			val response = retrofitApi.uploadHistoricalPurchases(purchases)
			response.handleNoContentResponse()
		}
	}




    /**
     * Uploads a photo under the token lock and applies the changes returned.
     */
    override suspend fun uploadPhoto(photo: ByteArray, category: PhotoType) {
        publishExchangeStatus(SoltetraApi::uploadPhoto) {
            cTokenMutex.withLock {
                val previousToken = cTokenStateFlow.value
                log.debug { "LOCKED cToken=${previousToken}" }
                // The raw bytes become the request body with MIME_TEXT_PLAIN as its content type;
                // category goes as the type parameter.
                val requestBody: RequestBody = photo.toRequestBody(MIME_TEXT_PLAIN)
                val changes = retrofitApi.uploadPhoto(
                    continuationToken = previousToken,
                    photo = requestBody,
                    type = category
                )
                try {
                    // Transactional listeners consume inside one transaction, the others afterwards
                    val listenersByTransactional = getListeners().groupBy { it.isTransactional }
                    transactionService.withinTransaction {
                        listenersByTransactional[true].orEmpty().forEach { it.consume(changes) }
                    }
                    listenersByTransactional[false].orEmpty().forEach { it.consume(changes) }
                    log.debug { "UNLOCKED cToken=${changes.continuationToken}" }
                    // The token advances only after both listener groups succeed; the catch below
                    // puts previousToken back.
                    cTokenStateFlow.value = changes.continuationToken
                } catch (e: Exception) {
                    log.warn(e) { "GRANTING $previousToken because of $e" }
                    cTokenStateFlow.value = previousToken
                    throw e
                }
                changes
            }
        }
    }

    /**
     * Uploads one purchase under the token lock and applies the changes returned.
     */
    override suspend fun uploadPurchase(receipt: Receipt, price: String?) {
        publishExchangeStatus(SoltetraApi::uploadPurchase) {
            cTokenMutex.withLock {
                val previousToken = cTokenStateFlow.value
                log.debug { "LOCKED cToken=${previousToken}" }
                // The receipt is encoded with its own serializer into one JSON string, and a null
                // price is sent as an empty string.
                val newPurchase = NewPurchase(soltetraJson.encodeToString(Receipt.serializer(), receipt), price ?: "")
                val changes = retrofitApi.uploadPurchase(previousToken, newPurchase)
                try {
                    // Transactional listeners consume inside one transaction, the others afterwards
                    val listenersByTransactional = getListeners().groupBy { it.isTransactional }
                    transactionService.withinTransaction {
                        listenersByTransactional[true].orEmpty().forEach { it.consume(changes) }
                    }
                    listenersByTransactional[false].orEmpty().forEach { it.consume(changes) }
                    log.debug { "UNLOCKED cToken=${changes.continuationToken}" }
                    cTokenStateFlow.value = changes.continuationToken
                } catch (e: Exception) {
                    log.warn(e) { "GRANTING $previousToken because of $e" }
                    cTokenStateFlow.value = previousToken
                    throw e
                }
                changes
            }
        }
    }
}

/** Shortens a token for the log: its first characters only. */
internal fun String?.hide(): String = this?.let { if (it.length > 6) it.take(6) + "…" else it } ?: "null"

/** A short form of a change set for the log, without its content. */
internal fun Changes.hide(): String =
    "Changes(continuationToken=${continuationToken.hide()}, messages=${chat.messages.size}, content=${content.size})"
