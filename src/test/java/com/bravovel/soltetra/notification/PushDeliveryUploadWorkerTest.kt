/*
 * Runs PushDeliveryUploadWorker.doWork directly, without WorkManager scheduling, against a test
 * backend. setUp fills the test application's notificationDao and soltetraApi with the in-memory
 * DAO and an API client for that backend. The test first makes the backend unavailable and expects
 * failure with both deliveries kept. It then expects success, one POST per delivery in saved
 * order, and an emptied DAO.
 */
package com.bravovel.soltetra.notification

import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.DeviceMetadata
import com.bravovel.soltetra.server.standInApi
import java.time.Instant
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import splitties.init.injectAsAppCtx
import standin.backend.StandInBackend

/**
 * PushDeliveryUploadWorker, which WorkManager runs when a push arrived in the background: it takes the DAO and
 * the server client from the application's component and sends the stored deliveries (POST push/delivered).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PushTestApp::class)
class PushDeliveryUploadWorkerTest {

    private lateinit var backend: StandInBackend
    private val appScope = AppScope()
    private val app: PushTestApp = ApplicationProvider.getApplicationContext()
    private val dao = InMemoryNotificationDao()

    @Before
    fun setUp() {
        // Makes splitties' appCtx resolve to the test application.
        app.injectAsAppCtx()
        // A fresh backend for each test; tearDown stops it.
        backend = StandInBackend().start()
        app.notificationDao = dao
        // The client is bound to appScope, which tearDown cancels.
        app.soltetraApi = standInApi(appScope) {
            DeviceMetadata(
                deviceClass = DeviceMetadata.DeviceClass.PHONE, resolution = "1080x1920", name = "Test device",
                timeZone = "UTC", applicationVersion = "1.0", pushToken = "fcm-token", resolutionWidth = 1080,
                resolutionHeight = 1920, density = 2f, totalRam = 2048, language = "en", locale = Locale.US,
                uiLanguage = "en", id = "device-worker", alternativeIds = emptyList(), invitationUrl = null,
                notificationStatus = 1, appStoreCountry = null, installerStore = null, adNetworksData = null,
            )
        }
    }

    @After
    fun tearDown() {
        appScope.cancel()
        backend.stop()
    }

    /**
     * A new worker for every run, with a random id. The progress and foreground updaters throw
     * when called, so if the worker uses either one the test fails.
     */
    private fun worker() = PushDeliveryUploadWorker(
        app,
        WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            Executors.newSingleThreadExecutor(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
            WorkerFactory.getDefaultWorkerFactory(), ProgressUpdater { _, _, _ -> error("not used") },
            ForegroundUpdater { _, _, _ -> error("not used") },
        ),
    )

    @Test
    fun theWorkerUploadsDeliveriesAndKeepsThemWhenTheUploadFails() = runBlocking {
        // Each row gets a random id, while the message ids m-5 and m-6 are what the request bodies
        // must carry.
        for ((id, text) in listOf("m-5" to "One", "m-6" to "Two")) {
            dao.saveNotificationDelivered(
                NotificationDeliveredFactEntity(UUID.randomUUID().toString(), id, Instant.now(), NotificationPayload(mapOf("message" to text)))
            )
        }

        // While the backend is unavailable, the upload must return failure and leave both rows
        // stored.
        backend.setUnavailable(1)
        assertEquals(ListenableWorker.Result.failure(), worker().doWork())
        assertEquals(2, dao.delivered.value.size)

        backend.setUnavailable(null)
        // Counts earlier requests, such as the failed attempt, so that drop(before) keeps only
        // this run's requests.
        val before = backend.received("POST", "push/delivered").size
        assertEquals(ListenableWorker.Result.success(), worker().doWork())
        val sent = backend.received("POST", "push/delivered").drop(before).map { it.body }
        assertEquals(2, sent.size)
        // The first body names m-5 and the second carries Two's payload, so the deliveries are
        // sent in the order they were saved.
        assertTrue(sent.toString(), sent[0].contains("\"id\":\"m-5\"") && sent[1].contains("\"payload\":{\"message\":\"Two\"}"))
        // Each delivery that was sent is removed from the DAO.
        assertTrue(dao.delivered.value.isEmpty())
    }
}
