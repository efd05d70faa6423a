/*
 * Keeps rectification products and questionnaire forms in the local DAO in step with the server,
 * buys products through billing and uploads filled answers. Server data arrives through consume,
 * which replaces products and forms in separate transactions and then starts, once, observers of
 * store products and of the purchased state. observeFormData downloads a form's questions when the
 * stored form has none, then streams the stored rows. composeNetworkJob posts the answers of every
 * form with unsent answers. Download and upload progress live in two state flows that
 * observeFormLoadState merges into one.
 */
package com.bravovel.soltetra.rectification

import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.RectificationMode
import com.bravovel.soltetra.billing.BillingBuyResult
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.TransactionService
import com.bravovel.soltetra.room.RoomTransactionService
import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.Product
import com.bravovel.soltetra.server.QuestionnaireAnswer
import com.bravovel.soltetra.server.QuestionnaireAnswers
import com.bravovel.soltetra.server.QuestionnaireForm
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.throttleFirst
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import java.time.Duration
import java.time.Instant
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import mu.KLogger
import mu.KotlinLogging

/**
 * Serves as the RectificationService, as a ChangesListener fed through consume, and as a
 * SuspendableNetworkJobSource through composeNetworkJob.
 */
class RectificationServiceImpl(
    internal val rectificationDao: RectificationDao,
    transactionService: RoomTransactionService,
    private val billingService: BillingService,
    internal val soltetraApi: SoltetraApi,
    private val appConfig: AppConfigSource,
    private val statusManager: VisualStatusManager<AstrologerVisualStatus>,
    private val appScope: AppScope,
) : RectificationService, ChangesListener, SuspendableNetworkJobSource {
    private val transactionService: TransactionService = transactionService

    internal val log: KLogger = KotlinLogging.logger {}

    /**
     * compareAndSet on this flag lets only the first consume launch the store-product and purchase
     * observers, so repeated changes do not stack duplicate collectors.
     */
    private val observingPurchasesAndPrices = AtomicBoolean(false)
    /**
     * Both progress flows start as Loaded, so the merged state reads Loaded until a download or
     * upload begins.
     */
    private val rectificationDataIsReceiving = MutableStateFlow<FormLoadState>(FormLoadState.Loaded)
    internal val rectificationAnswersIsSending = MutableStateFlow<FormLoadState>(FormLoadState.Loaded)
    /**
     * The same 100 ms window is used for throttling starter and for debouncing the merged load
     * state.
     */
    private val observeThrottleTime = Duration.ofMillis(100)
    private val starter = MutableSharedFlow<Boolean>()

    /**
     * starter has no replay or buffer, so an emit waits until this collector, launched in
     * appScope, takes the value. Kept values pass through throttleFirst with the 100 ms window and
     * are mapped to the one-value trigger flow.
     */
    init {
        val trigger = flowOf(true)
        starter.throttleFirst(observeThrottleTime.toMillis())
            .flatMapLatest { trigger }
            .launchIn(appScope)
    }

    override suspend fun actualiseAnswersAndFormData() {
        starter.emit(true)
    }

    /**
     * details in [RectificationService.buyRectification]
     */
    override suspend fun buyRectification(id: Int): BillingBuyResult {
        log.info { "buyRectification id = $id" }

        // A missing row or a null storeProductId returns an Error result without calling billing.
        val storeId = rectificationDao.getByIdAsync(id)?.storeProductId
            ?: return BillingBuyResult.Error(IllegalStateException("Not found storeProductId for id = $id"))
        val buyResult = billingService.buyInApp(storeId)

        log.debug { "buyRectification result = $buyResult" }
        // Only a successful purchase marks the row PURCHASED, the status
        // processSendingFactOfPurchase later moves to OWNED.
        if (buyResult is BillingBuyResult.Success) {
            rectificationDao.changeProductStatus(RectificationProductEntity.Status.PURCHASED, id)
        }

        return buyResult
    }

    override suspend fun checkAnswersIsValid(formID: Long): Boolean {
        // Valid when no required question has a null or empty answer, so a form with no rows is
        // valid. Whitespace counts as an answer.
        return rectificationDao.findAllFormsData(formID).none { it.answerText.isNullOrEmpty() && it.required }
    }

    /**
     * Uploads the answers of forms that are not synced yet.
     */
    override suspend fun composeNetworkJob() {
        // The id list is debounced by 100 ms, repeated lists are dropped, and null or empty lists
        // are skipped. Forms are sent one by one, and a failure on one only sets Fail before the
        // next id runs. With ids [3, 7], if 3 fails the state is Fail, then 7 sets Loading and, on
        // success, Loaded again.
        actualiseAnswersAndFormData()
        rectificationDao.observeFormIdsWithUnSentAnswers()
            .debounce(100)
            .distinctUntilChanged()
            .filterNotNull()
            .filter { it.isNotEmpty() }.collect { formIds ->
                formIds.forEach { formID ->
                    try {
                        rectificationAnswersIsSending.emit(FormLoadState.Loading)
                        sendRectificationAnswers(formID)
                        rectificationAnswersIsSending.emit(FormLoadState.Loaded)
                    } catch (e: Throwable) {
                        rectificationAnswersIsSending.emit(FormLoadState.Fail)
                    }
                }
            }
    }

    /**
     * Only Rectification products are kept. A null form list becomes an empty list, so the stored
     * forms are still replaced.
     */
    override suspend fun consume(changes: Changes) {
        val products = changes.applicationSettings.products.filterIsInstance<Product.Rectification>()

        saveRectificationProduct(products)
        saveRectificationForms(changes.questionnaireForms ?: emptyList())

        startObservingPurchasesAndProducts()
    }

    private suspend fun saveRectificationProduct(products: List<Product.Rectification>) {
        transactionService.withinTransaction {
            replaceRectificationProducts(products)
        }
    }

    private suspend fun saveRectificationForms(forms: List<QuestionnaireForm>) {
        transactionService.withinTransaction {
            replaceRectificationForms(forms)
        }
    }

    private fun startObservingPurchasesAndProducts() {
        if (observingPurchasesAndPrices.compareAndSet(false, true)) {
            // Each true value runs processSendingFactOfPurchase inside this collector, so the next
            // value waits until it returns.
            billingService.observeStoreProducts().onEach(ProductPricesUpdater(this)).launchIn(appScope)
            rectificationDao.observeHasPurchasedRectification().onEach {
                if (it) processSendingFactOfPurchase()
            }.launchIn(appScope)
        }
    }

    /**
     * runCatching catches any failure so it can be logged, and getOrThrow rethrows it, which lets
     * observeFormData set Fail. On success the header and each question are stored under formId.
     */
    internal suspend fun requestRectificationFormData(formId: Long) {
        runCatching {
            soltetraApi.getQuestionnaireData(formId)
        }.onSuccess { data ->
            rectificationDao.saveFormData(
                formId,
                data.header,
                data.formQuestions.map { question ->
                    RectificationFormDataEntity(
                        question.id,
                        formId,
                        question.questionText,
                        question.answerHint,
                        question.answerText,
                        question.ordinal,
                        question.required,
                    )
                },
            )
            log.debug { "Rectification form data received: $data" }
        }.onFailure { e ->
            log.error(e) { "Failed to request rectification form data for formId = $formId" }
        }.getOrThrow()
    }

    /**
     * Posts every stored answer of the form with its complete date. Only a successful post marks
     * the form as sent, and a failure is rethrown to composeNetworkJob.
     */
    internal suspend fun sendRectificationAnswers(formId: Long) {
        val completeDate = rectificationDao.getCompleteDate(formId)
        val answers = rectificationDao.getFormData(formId).map { entity ->
            QuestionnaireAnswer(questionId = entity.questionId, answer = entity.answerText)
        }
        runCatching {
            soltetraApi.postQuestionnaireAnswers(QuestionnaireAnswers(formId, answers, completeDate))
        }.onSuccess {
            rectificationDao.changeFormSendStatus(formId = formId, wasSent = true)
        }.onFailure { e ->
            log.error { "Failed to send rectification answers: $e" }
        }.getOrThrow()
    }

    /**
     * Clearing wasSent queues the form for upload again. The complete date, when asked for, is set
     * to now in the same transaction.
     */
    override suspend fun markFormNeedSent(formId: Long, fillCompleteDate: Boolean) {
        transactionService.withinTransaction {
            rectificationDao.changeFormSendStatus(formId = formId, wasSent = false)
            if (fillCompleteDate) {
                rectificationDao.fillCompleteDate(formId = formId, currentDate = Instant.now())
            }
        }
    }

    override suspend fun markRead(id: Int) {
        rectificationDao.markRead(id, Instant.now())
    }

    override fun observeActualProducts() = rectificationDao.observeActualProducts()

    /**
     * distinctUntilChanged ignores re-emissions of an equal form. flatMapLatest cancels the inner
     * flow of the previous form, including a download in progress, when a new one arrives.
     */
    override fun observeFormData(messageId: String) = rectificationDao.observeForm(messageId).filterNotNull()
        .distinctUntilChanged().flatMapLatest { form ->
            flow {
                // Only a form without its data asks for it: a form that changed otherwise (answers
                // marked to send, sent) keeps the answers stored meanwhile.
                if (!form.hasDownloadData) {
                    try {
                        rectificationDataIsReceiving.emit(FormLoadState.Loading)
                        requestRectificationFormData(form.id)
                        rectificationDataIsReceiving.emit(FormLoadState.Loaded)
                    } catch (e: CancellationException) {
                        // On cancellation the state is reset by plain assignment, so the merged
                        // state does not stay Loading, and the exception is rethrown so
                        // cancellation still propagates.
                        rectificationDataIsReceiving.value = FormLoadState.Loaded
                        throw e
                    } catch (e: Throwable) {
                        rectificationDataIsReceiving.emit(FormLoadState.Fail)
                    }
                }
                // Stored rows are emitted even if the request failed, so the caller still gets any
                // data saved earlier; later answers and data come as they are stored.
                observeFormDataLatest(this, form, messageId)
            }
        }

    /**
     * Fail outranks Loading and Loading outranks Loaded. Download Loading with upload Fail gives
     * Fail, and download Loading with upload Loaded gives Loading. The 100 ms debounce drops a
     * state replaced within that window, such as a quick Loading followed by Loaded.
     */
    override fun observeFormLoadState(): Flow<FormLoadState> {
        return combine(
            rectificationDataIsReceiving,
            rectificationAnswersIsSending,
        ) { dataLoadState, sendingLoadState ->
            when {
                dataLoadState is FormLoadState.Fail || sendingLoadState is FormLoadState.Fail -> FormLoadState.Fail.also {
                    log.info { "Rectification form load failed" }
                }
                dataLoadState is FormLoadState.Loading || sendingLoadState is FormLoadState.Loading -> FormLoadState.Loading
                else -> FormLoadState.Loaded
            }
        }.debounce(observeThrottleTime.toMillis())
    }

    override fun observeHasPurchasedRectification(): Flow<Boolean> {
        return rectificationDao.observeHasPurchasedRectification()
    }

    /**
     * ALWAYS_HIDDEN reports zero whatever the unread rows hold. Any other mode follows the DAO
     * count, and a new config value switches to a fresh flow.
     */
    override fun observeUnreadCount(): Flow<Int> = appConfig.appConfigFlow().map { it.rectificationMode }.flatMapLatest {
        when (it) {
            RectificationMode.ALWAYS_HIDDEN -> flowOf(0)
            else -> rectificationDao.observeUnreadCount()
        }
    }

    /**
     * Both updates run in one transaction after billing finishes pending purchases. A PURCHASED
     * row becomes DELIVERING in the first update, and then OWNED in the second, together with rows
     * that were already DELIVERING.
     */
    override suspend fun processSendingFactOfPurchase() {
        // short pause before checking pending purchases
        delay(100)

        billingService.waitPendingPurchasesProcessing()
        log.debug { "Pending purchases processed" }
        transactionService.withinTransaction {
            rectificationDao.changeProductStatusByStatus(
                newStatus = RectificationProductEntity.Status.DELIVERING,
                status = RectificationProductEntity.Status.PURCHASED,
            )
            rectificationDao.changeProductStatusByStatus(
                newStatus = RectificationProductEntity.Status.OWNED,
                status = RectificationProductEntity.Status.DELIVERING,
            )
        }
    }

    /**
     * Only stores the answer by question id. Queuing the form for upload is done separately
     * through markFormNeedSent.
     */
    override suspend fun saveAnswer(answer: String, id: Long) {
        rectificationDao.updateAnswer(questionId = id, answer = answer)
    }
}
