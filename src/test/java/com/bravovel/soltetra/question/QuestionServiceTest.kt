/*
 * Drives QuestionServiceImpl against the rig's database and backend. The backend records each
 * request by method and path, and each test checks what an ask or finish call returns, which
 * requests arrived and what the question and message tables hold afterwards. Collaborators that a
 * test does not exercise are built by answering, which is given the results of the methods it
 * names. The billing service, the per-question product and the paywall context are fields that the
 * lazily built service reads, so a test must set them before its first use of service. Tests that
 * check unasked-question posts start the service's job with rig.runJob, await the request, then
 * cancel the job.
 */
package com.bravovel.soltetra.question

import android.app.Application
import com.bravovel.soltetra.AppConfig
import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.RectificationMode
import com.bravovel.soltetra.ServiceRig
import com.bravovel.soltetra.answering
import com.bravovel.soltetra.billing.BillingBuyResult
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.billing.InMemoryPurchaseDao
import com.bravovel.soltetra.billing.play.GooglePlayBillingService
import com.bravovel.soltetra.chat.Question
import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionProduct
import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionProductService
import com.bravovel.soltetra.customer.CustomerProfileService
import com.bravovel.soltetra.nextactions.PaywallNavigator
import com.bravovel.soltetra.nextactions.PaywallOpenerImpl
import com.bravovel.soltetra.questionpacks.QuestionPack
import com.bravovel.soltetra.questionpacks.QuestionPackService
import com.bravovel.soltetra.room.RoomTransactionService
import com.bravovel.soltetra.server.AdNetworkPurchaseLogMode
import com.bravovel.soltetra.server.ApplicationSettings
import com.bravovel.soltetra.server.Paywall
import com.bravovel.soltetra.server.SoltetraTimeSynchronizationUtil
import com.bravovel.soltetra.server.UnaskedQuestion
import com.bravovel.soltetra.subscriptions.SubscriptionService
import com.bravovel.soltetra.subscriptions.paywall.PaywallContext
import com.bravovel.soltetra.subscriptions.paywall.PaywallFlowState
import com.bravovel.soltetra.subscriptions.paywall.PaywallService
import com.bravovel.soltetra.visualstatus.VisualStatusManagerImpl
import java.time.Duration
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Asking a question: the question goes to the backend (POST question) and its pending record
// is dropped when the server took it; with no free question or credit left the paywall the
// server's answer names opens with the packs on offer; a question completed after the astrologer pick costs
// no second question; a question being bought that was asked more
// than 15 minutes ago is not sent and shows in the chat as not paid; so does a question whose
// purchase the billing service fails, and the running network job posts its unasked record
// (POST unaskedquestion, UNPAID_QUESTION); an accepted question paid from the discount keeps one row
// in the chat; one left to wait for its answer is reported unasked under that choice's name; an
// unasked record stored by an earlier run is posted, then cleared.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuestionServiceTest {


    /**
     * JUnit makes a new instance for each test, so every test gets its own rig and with it its own
     * database, backend records and app scope.
     */
    private val rig = ServiceRig()
    private val db = rig.db
    private val backend = rig.backend
    private val appScope = rig.appScope
    /**
     * A test may replace this before service is first read; once the lazy service exists,
     * reassigning it changes nothing. The default is given a result only for
     * waitPendingPurchasesProcessing.
     */
    private var billing: BillingService = answering<BillingService>("waitPendingPurchasesProcessing" to Unit)
    /**
     * Handed to the PerQuestionProductService as the result of findProduct; it stays null unless a
     * test sets a product before service is built.
     */
    private var perQuestionProduct: PerQuestionProduct? = null
    /**
     * The PaywallService below returns this flow from observePaywallContext and writes to it in
     * setNewPaywallContext, so a context the service sets is both observed by the service and
     * readable by the test.
     */
    private val paywallContext = MutableStateFlow<PaywallContext?>(null)

    /**
     * Positional configuration that getCurrent returns. Its purchase scheme mode,
     * CONTRAST_PAYWALL_1, differs from the BUNDLE_SHORT_1 that the first test expects in the
     * paywall context.
     */
    private val config = AppConfig(
        false, false, 0, null, null, 0, false, false, 500, 0, 0, RectificationMode.DISABLE, false, 0,
        ApplicationSettings.BirthChartMode.NOT_AVAILABLE, false, false, false,
        ApplicationSettings.RateRequestMode.CUSTOM_IMPLEMENTATION, null,
        ApplicationSettings.PurchaseScheme.PACKAGE, ApplicationSettings.PurchaseSchemeMode.CONTRAST_PAYWALL_1, null,
        false, false, null, false, AdNetworkPurchaseLogMode.NONE, AdNetworkPurchaseLogMode.NONE,
        AdNetworkPurchaseLogMode.NONE, false, false, null,
    )

    /**
     * Lazy so that billing and perQuestionProduct are read at first access, after a test has set
     * them. The service shares the rig's database, api and app scope with the test, so the test
     * can read back what the service wrote.
     */
    private val service by lazy {
        QuestionServiceImpl(
            answering<AppConfigSource>("getCurrent" to config),
            RoomTransactionService(db),
            db.questionDao(),
            db.messageDao(),
            rig.api,
            VisualStatusManagerImpl<AstrologerVisualStatus>(appScope),
            answering<CustomerProfileService>(),
            billing,
            appScope,
            SoltetraTimeSynchronizationUtil(),
            answering<PerQuestionProductService>("findProduct" to perQuestionProduct),
            object : PaywallService by answering<PaywallService>(
                "observePaywallFlowState" to MutableSharedFlow<PaywallFlowState>(),
                "observePaywallContext" to paywallContext,
                "getCurrentPaywallConfig" to Paywall(),
            ) {
                // The only PaywallService member overridden here; every other call goes to the
                // delegate built by answering.
                override fun setNewPaywallContext(paywallContext: PaywallContext) {
                    this@QuestionServiceTest.paywallContext.value = paywallContext
                }
            },
            answering<QuestionPackService>("getActualBundleProducts" to listOf(answering<QuestionPack>())),
            answering<SubscriptionService>("getPrimarySubscriptions" to emptyList<Any>(), "getSecondarySubscriptions" to emptyList<Any>()),
        )
    }

    /**
     * Closes the rig after every test, whether it passed or failed.
     */
    @After
    fun tearDown() = rig.close()

    @Test
    fun aQuestionGoesToTheServerAndTheNextOneNeedsThePaywall() = runBlocking {
        // The stand-in's customer has one free question.
        val first = service.ask("Will I move this year?")
        assertEquals(QuestionService.QuestionAskState.Complete, first)
        // Exactly one POST to question shows that the ask was sent once, and the body check shows
        // it carried the question's text.
        val sent = backend.received("POST", "question")
        assertEquals(1, sent.size)
        assertTrue(sent[0].body, sent[0].body.contains("Will I move this year?"))

        // the stand-in's own answer names the bundle paywall
        val second = service.ask("And next year?")
        assertTrue("$second", second is QuestionService.QuestionAskState.Paywall)
        val context = (second as QuestionService.QuestionAskState.Paywall).paywallContext
        assertEquals(ApplicationSettings.PurchaseSchemeMode.BUNDLE_SHORT_1, context.purchaseSchemeMode)
        // The service published this context through setNewPaywallContext, so the shared flow
        // holds the same value the ask returned.
        assertEquals(context, paywallContext.value)
        // Records the question uuid passed to each navigation; PaywallOpenerImpl receives this one
        // navigator for both of its navigator parameters.
        val opened = mutableListOf<String?>()
        val navigator = object : PaywallNavigator {
            override fun navigateToPaywall(purchaseSchemeMode: ApplicationSettings.PurchaseSchemeMode, questionUuid: String?) { opened += questionUuid }
        }
        // openPaywall returns true and navigates once, with the context's question uuid.
        assertTrue(PaywallOpenerImpl(navigator, navigator).openPaywall(context))
        assertEquals(listOf(context.questionUuid), opened)
        // Only the second question waits in AWAIT_OFFER_SELECT; the first one, taken by the
        // server, left no pending record behind.
        val pending = db.questionDao().findQuestionsByStatus(PendingQuestion.Status.AWAIT_OFFER_SELECT)
        assertEquals(listOf("And next year?"), pending.map { it.text })
    }

    @Test
    fun aQuestionCompletedAfterTheAstrologerPickCostsOneQuestion() = runBlocking {
        // The backend's reply to a question post is set before the call it applies to. Here
        // SELECT_ASTROLOGER makes ask return SelectAstrologer carrying the question's uuid.
        backend.setQuestionAnswer("ACCEPTED", """{"nextAction":"SELECT_ASTROLOGER"}""")
        val picker = service.ask("Will I move this year?") as QuestionService.QuestionAskState.SelectAstrologer
        // Switched to NONE before finishing, so the completion is answered with no next action and
        // finishUserAsk reports Complete.
        backend.setQuestionAnswer("ACCEPTED", """{"nextAction":"NONE"}""")
        // the one free question went with the ask: its completion is not charged again
        assertEquals(QuestionService.QuestionAskState.Complete, service.finishUserAsk(picker.uuid, CompleteQuestion, AnyAstrologer))
    }

    @Test
    fun aQuestionTheServerDeletesOnItsCompletionLeavesTheChat() = runBlocking {
        backend.setQuestionAnswer("ACCEPTED", """{"nextAction":"SELECT_ASTROLOGER"}""")
        val picker = service.ask("Will I move this year?") as QuestionService.QuestionAskState.SelectAstrologer
        // DELETE_MESSAGE on completion removes the question's row. The count compares quid, the
        // uuid's string form, among Question entries only, so it must end at zero.
        backend.setQuestionAnswer("ACCEPTED", """{"nextAction":"DELETE_MESSAGE"}""")
        assertEquals(QuestionService.QuestionAskState.Complete, service.finishUserAsk(picker.uuid, CompleteQuestion, AnyAstrologer))
        assertEquals(0, db.messageDao().observeMessages().first().count { (it as? Question)?.quid == "${picker.uuid}" })
    }

    @Test
    fun aBoughtQuestionIsSentOnlyWithinFifteenMinutes() = runBlocking {
        // One now for both records keeps their ages exact. Five minutes is within the
        // fifteen-minute limit, while twenty minutes is past it.
        val now = Instant.now()
        val fresh = PendingQuestion(UUID.randomUUID(), "fresh", now.minus(Duration.ofMinutes(5)), PendingQuestion.Status.BUYING, null)
        val old = PendingQuestion(UUID.randomUUID(), "old", now.minus(Duration.ofMinutes(20)), PendingQuestion.Status.BUYING, null)
        // Both records are stored first, because the outcome is read back from the dao by status.
        db.questionDao().addOrUpdate(fresh)
        db.questionDao().addOrUpdate(old)

        // Records are passed in directly. The fresh one moves to SENDING; the old one shows in the
        // messages as a Question with status NOT_PAID.
        service.processBuyingQuestions(listOf(fresh, old))

        assertEquals(listOf(fresh.quid), db.questionDao().findQuestionsByStatus(PendingQuestion.Status.SENDING).map { it.quid })
        val messages = db.messageDao().observeMessages().first()
        val notSent = messages.filterIsInstance<Question>().single { it.quid == old.quid.toString() }
        assertEquals(Question.Status.NOT_PAID, notSent.status)
    }

    @Test
    fun aQuestionWhosePurchaseFailsShowsAsNotPaidAndTheServerLearnsWhy() = runBlocking {
        // the real billing service; its store (the Play Billing stand-in) has no details of the product yet
        billing = GooglePlayBillingService(rig.app, InMemoryPurchaseDao(), appScope)
        // The product that the per-question purchase buys, with both discounts null; the service
        // reads it through findProduct when it is first built.
        perQuestionProduct = object : PerQuestionProduct {
            override val storeProductId = "question_1"
            override val visualDiscount: Float? = null
            override val technicalDiscount: Float? = null
        }
        val job = rig.runJob(service) // the network is up before the purchase fails
        service.ask("Will I move this year?") // the one free question
        // Once the free question is used, the second ask needs the paywall, whose context carries
        // the uuid of the question to pay for.
        val paywall = service.ask("Is he the one?") as QuestionService.QuestionAskState.Paywall
        val quid = UUID.fromString(paywall.paywallContext.questionUuid)

        // the customer pays for this one question instead
        assertEquals(QuestionService.QuestionAskState.Complete, service.finishUserAsk(quid, PayQuestion, null))

        // The question stays in the chat as NOT_PAID, and findUserMessage no longer finds a
        // pending user message for it.
        val shown = db.messageDao().observeMessages().first().filterIsInstance<Question>().single { it.quid == quid.toString() }
        assertEquals(Question.Status.NOT_PAID, shown.status)
        assertEquals(null, db.questionDao().findUserMessage(quid))
        // awaitReceived waits because the post comes from the running job. The job is cancelled
        // before the assertion, so it stops even if the assertion fails.
        val unasked = rig.awaitReceived("POST", "unaskedquestion").single().body
        job.cancel()
        assertTrue(unasked, unasked.contains(quid.toString()) && unasked.contains("UNPAID_QUESTION"))
    }

    @Test
    fun anAcceptedQuestionPaidFromTheDiscountKeepsOneRow() = runBlocking {
        // Here getStoreProductId answers for the product and buyInApp ends as UserCanceled, so the
        // purchase started by finishUserAsk is not paid.
        perQuestionProduct = answering<PerQuestionProduct>("getStoreProductId" to "question_1")
        billing = answering<BillingService>("waitPendingPurchasesProcessing" to Unit, "buyInApp" to BillingBuyResult.UserCanceled)
        backend.setQuestionAnswer("ACCEPTED", """{"nextAction":"SHOW_DISCOUNT_AND_PAY"}""")
        val quid = (service.ask("Will I move this year?") as QuestionService.QuestionAskState.ShowDiscount).uuid
        // the chat puts the server's copy from the answer's changes in place of the app's row
        db.messageDao().removeMessages(setOf("$quid"))
        // The replacement uses the server's id "1" and status DELIVERED under the same quid, so
        // any extra row for that quid would show in the count.
        db.messageDao().save(Question("1", "Will I move this year?", Instant.now(), "$quid", Question.Status.DELIVERED))

        // Finishing with PayQuestion after the canceled buy leaves a single Question row for that
        // quid.
        service.finishUserAsk(quid, PayQuestion, null)
        assertEquals(1, db.messageDao().observeMessages().first().count { (it as? Question)?.quid == "$quid" })
    }

    @Test
    fun aQuestionLeftToWaitForItsAnswerIsReportedUnaskedByThatName() = runBlocking {
        // CONFIRM_AND_PAY_FOR_QUESTION makes ask return RequestConfirmationForPay. The job starts
        // before the ask so that it is running when the unasked record appears.
        backend.setQuestionAnswer("ACCEPTED", """{"nextAction":"CONFIRM_AND_PAY_FOR_QUESTION"}""")
        val job = rig.runJob(service)
        val quid = (service.ask("Will I move this year?") as QuestionService.QuestionAskState.RequestConfirmationForPay).uuid

        // Choosing WaitForAnswer posts an unasked record whose body names that choice as a JSON
        // string, hence the quotes in the check.
        service.finishUserAsk(quid, WaitForAnswer, null)
        val unasked = rig.awaitReceived("POST", "unaskedquestion").single().body
        job.cancel()
        assertTrue(unasked, unasked.contains("\"WaitForAnswer\""))
    }

    @Test
    fun anUnaskedRecordStoredBeforeARestartIsPostedThenCleared() = runBlocking {
        val quid = UUID.randomUUID()
        // Stored before the job starts, dated a minute back with CANCELLED_BY_USER, as one kept
        // from an earlier run would be.
        db.questionDao().add(UnAskedQuestionEntity(Instant.now().minusSeconds(60), "$quid", "Will I move this year?", UnaskedQuestion.UnaskedReason.CANCELLED_BY_USER, null))
        val job = rig.runJob(service)
        val unasked = rig.awaitReceived("POST", "unaskedquestion").single().body
        // observeUnSendUnAsked emits false once the posted record is cleared; the wait is capped
        // at ten seconds so a record that is never cleared fails the test.
        withTimeout(10_000) { db.questionDao().observeUnSendUnAsked().first { it == false } }
        job.cancel()
        assertTrue(unasked, unasked.contains("$quid"))
    }
}
