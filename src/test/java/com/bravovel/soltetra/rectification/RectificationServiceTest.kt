/*
 * Feeds the rig's changes to a RectificationServiceImpl and checks the questionnaire form it
 * stores and the questions it fetches. It also checks how answer validation changes once the
 * required answer is saved, and the PUT its job sends after the form is marked for sending.
 */
package com.bravovel.soltetra.rectification

import android.app.Application
import com.bravovel.soltetra.AppConfigServiceImpl
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.ServiceRig
import com.bravovel.soltetra.billing.play.GooglePlayBillingService
import com.bravovel.soltetra.room.RoomTransactionService
import com.bravovel.soltetra.visualstatus.VisualStatusManagerImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Birth-time rectification as RectificationModule assembles the service: the questionnaire of an
 * astrologer's message comes in the changes, is fetched (GET questionnaire-form/{id}/questions), answered, checked and sent
 * (PUT questionnaire-form).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RectificationServiceTest {

    private val rig = ServiceRig()
    private val dao = rig.db.rectificationDao()
    private val service = RectificationServiceImpl(
        dao, RoomTransactionService(rig.db),
        GooglePlayBillingService(RuntimeEnvironment.getApplication(), rig.db.purchaseDao(), rig.appScope),
        rig.api, AppConfigServiceImpl(), VisualStatusManagerImpl<AstrologerVisualStatus>(rig.appScope), rig.appScope,
    )

    @After
    fun tearDown() = rig.close()

    @Test
    fun formIsFetchedAnsweredCheckedAndSent() = runBlocking {
        // Registered before the pull so that the form in the changes reaches the dao.
        rig.listeners += service
        rig.api.pullChanges()
        val form = dao.findAllForms().single()
        assertEquals("Answer the questions", form.buttonText)

        // Reading the form data fetches the questions; the GET recorded by the backend confirms
        // the fetch.
        val questions = service.observeFormData(form.messageId.toString()).first().formData
        assertEquals(listOf(11L, 12L), questions.map { it.questionId })
        assertTrue(rig.backend.received("GET", "questionnaire-form/1/questions").isNotEmpty())
        // the required question is still open
        assertFalse(service.checkAnswersIsValid(1))

        // The text comes first and the question id second.
        service.saveAnswer("May 2019", 11)
        assertTrue(service.checkAnswersIsValid(1))
        // Marked for sending before the job starts; the job then sends the PUT.
        service.markFormNeedSent(1, true)

        val job = rig.runJob(service)
        val put = rig.awaitReceived("PUT", "questionnaire-form").single().body
        // Cancelled once the PUT has arrived, before its body is checked.
        job.cancel()
        assertTrue(put, put.contains("May 2019") && put.contains("11"))
    }
}
