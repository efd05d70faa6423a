/*
 * Tests the support service that CustomerSupportModule assembles over the Room draft dao, a fixed
 * info provider, a log provider and the rig's API, whose backend records each request. A draft is
 * read and then sent. The recorded multipart body is searched for the e-mail, the support address,
 * the message, the log bytes and the subject. The next draft must be a new one that carries the
 * confirmed e-mail. A backend made unavailable must make send throw to the caller, and a run with
 * a file handler on the root logger checks that the app's log file goes with the request when the
 * logcat dump fails.
 */
package com.bravovel.soltetra.customersupport

import android.app.Application
import com.bravovel.soltetra.ServiceRig
import com.bravovel.soltetra.logging.AsyncFileHandler
import com.bravovel.soltetra.logging.CompositeLogProvider
import com.bravovel.soltetra.logging.LogProvider
import com.bravovel.soltetra.logging.julRootLogger
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Customer support as CustomerSupportModule assembles it: the draft kept in Room, the request sent as
 * POST support (multipart) with the app's logs, the sender's e-mail remembered for the next draft.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomerSupportServiceTest {

    private val rig = ServiceRig()
    private val logs = object : LogProvider {
        override suspend fun collectLog(): ByteArray = "app log lines".toByteArray()
    }
    private val info = object : CustomerSupportInfoProvider {
        // With this user id the subject ends in "z", since 35 is z in base 36; the device id below
        // gives its last eight characters, 23456789.
        override suspend fun getUserId(): Long? = 35L
        override val deviceId = "device-0123456789"
        override val sendToEmail = "support@company.example"
    }
    /**
     * Built at construction, so each test gets its own service over a fresh rig database, which
     * tearDown closes.
     */
    private val service = CustomerSupportModule.customerSupportService(rig.db.customerSupportDao(), info, logs, rig.api)

    @After
    fun tearDown() = rig.close()

    @Test
    fun requestIsSentWithLogsAndTheEmailIsKeptForTheNextDraft() = runBlocking {
        val draft = service.currentDraft()
        assertNotNull(draft.id)
        assertNull(draft.customerEmail)
        // A second call before send must return the same draft, not insert another one.
        assertEquals("the open draft is reused", draft.id, service.currentDraft().id)

        service.send("anna@example.com", true, "The chat does not load.")

        // single() also asserts that send made exactly one POST support.
        val body = rig.backend.received("POST", "support").single().body
        assertTrue(body, body.contains("anna@example.com"))
        assertTrue(body, body.contains("support@company.example"))
        assertTrue(body, body.contains("The chat does not load."))
        assertTrue(body, body.contains("app log lines"))
        // subject: the device id's last 8 characters, "c", the customer id in base 36
        assertTrue(body, body.contains("23456789cz"))
        // The sending state is back to false once send has returned.
        assertFalse(service.isSendingFlow.value)

        val next = service.currentDraft()
        assertTrue(next.id != draft.id)
        assertEquals("anna@example.com", next.customerEmail)
        assertTrue(next.isConfirmed)
        assertNull(next.body)
    }

    @Test
    fun aRequestTheServerRefusesReachesTheSender() = runBlocking {
        rig.api.pullChanges()
        // From here the backend refuses requests, so the send below gets an error response.
        rig.backend.setUnavailable(60)
        try {
            service.send("anna@example.com", true, "The chat does not load.")
            fail("the failed send must reach the caller")
        } catch (e: retrofit2.HttpException) {
            // The refusal reaches the caller as a retrofit2.HttpException that carries the HTTP
            // status.
            assertEquals(503, e.code())
        }
    }

    @Test
    fun theAppsLogFilesGoWithTheRequestWhenLogcatFails() = runBlocking {
        // this host has no logcat: its dump fails; the app's log file is in the folder of the root logger's file handler
        val folder = File(rig.app.filesDir, "logs").apply { mkdirs() }
        File(folder, "soltetra.log").writeText("app log lines")
        // The present handlers are removed and kept, so the folder found through the root logger
        // is this test's folder, and they can be restored in finally.
        val handlers = julRootLogger.handlers.onEach(julRootLogger::removeHandler)
        val handler = AsyncFileHandler(folder, null).also(julRootLogger::addHandler)
        try {
            CustomerSupportModule.customerSupportService(rig.db.customerSupportDao(), info, CompositeLogProvider(), rig.api)
                .send("anna@example.com", true, "The chat does not load.")
        } finally {
            // The handler is closed before it is removed, and the old handlers are restored in
            // finally even if send throws.
            julRootLogger.removeHandler(handler.apply { close() })
            handlers.forEach(julRootLogger::addHandler)
        }
        val body = rig.backend.received("POST", "support").single().body
        assertTrue(body, body.contains("soltetra.log"))
    }
}
