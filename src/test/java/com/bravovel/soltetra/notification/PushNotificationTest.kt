/*
 * Runs pushes through FcmListeningService under Robolectric and checks three things: what the
 * shadow NotificationManager shows, what the in-memory DAO records, and which requests the backend
 * receives. setUp builds NotificationServiceImpl from its module factory and stores it, the DAO
 * and the API on PushTestApp. PushTestApp's component injects them into every service or receiver
 * the tests create, so these fields must be set before any receive call. Delivery and tap facts
 * are sent only while a composeNetworkJob the test launched in appScope runs. tearDown cancels
 * that scope before stopping the backend.
 */
package com.bravovel.soltetra.notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.notification.fcm.FcmListeningService
import com.bravovel.soltetra.server.DeviceMetadata
import com.bravovel.soltetra.server.SoltetraTimeSynchronizationUtil
import com.bravovel.soltetra.server.standInApi
import com.exponea.sdk.models.NotificationAction
import com.google.firebase.messaging.RemoteMessage
import java.util.Locale
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import splitties.init.injectAsAppCtx
import standin.backend.StandInBackend

/**
 * Pushes through the project's own classes: FcmListeningService (injected through its Hilt base) hands a
 * message to NotificationServiceImpl (as NotificationModule provides it), which shows it and keeps the
 * delivery and tap facts; its network job sends them to the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PushTestApp::class)
class PushNotificationTest {

    /**
     * Started fresh in each setUp and stopped in tearDown, so recorded requests do not carry over
     * between tests.
     */
    private lateinit var backend: StandInBackend
    /**
     * Shared by the API, the notification service and every network job a test launches;
     * cancelling it in tearDown ends those jobs.
     */
    private val appScope = AppScope()
    private val app: PushTestApp = ApplicationProvider.getApplicationContext()
    /**
     * Tests poll its delivered, taps and dismissOnResume flows to see what the service stored and
     * what it removed after sending.
     */
    private val dao = InMemoryNotificationDao()
    private lateinit var service: NotificationServiceImpl

    private fun deviceMetadata() = DeviceMetadata(
        deviceClass = DeviceMetadata.DeviceClass.PHONE, resolution = "1080x1920", name = "Test device",
        timeZone = "UTC", applicationVersion = "1.0", pushToken = "fcm-token", resolutionWidth = 1080,
        resolutionHeight = 1920, density = 2f, totalRam = 2048, language = "en", locale = Locale.US,
        uiLanguage = "en", id = "device-push", alternativeIds = emptyList(), invitationUrl = null,
        notificationStatus = 1, appStoreCountry = null, installerStore = null, adNetworksData = null,
    )

    @Before
    fun setUp() {
        // Makes PushTestApp the context that splitties' appCtx returns, before the API and service
        // are built.
        app.injectAsAppCtx()
        backend = StandInBackend().start()
        val api = standInApi(appScope) { deviceMetadata() }
        // The as-cast throws ClassCastException at once if the module factory returns another
        // NotificationService implementation.
        service = NotificationModule_NotificationServiceFactory.notificationService(
            api, dao, appScope, SoltetraTimeSynchronizationUtil(),
        ) as NotificationServiceImpl
        // PushTestApp's injectors read these fields when a service or receiver is created, so the
        // entry points get the same service and DAO that the asserts inspect.
        app.notificationService = service
        app.notificationDao = dao
        app.soltetraApi = api
    }

    @After
    fun tearDown() {
        appScope.cancel()
        backend.stop()
    }

    /**
     * setupService creates a new FcmListeningService and runs onCreate, so injection happens on
     * every call. onMessageReceived runs on the test thread, and the asserts right after a receive
     * expect the notification to be posted by the time it returns.
     */
    private fun receive(messageId: String, data: Map<String, String>) =
        Robolectric.setupService(FcmListeningService::class.java)
            .onMessageReceived(RemoteMessage.Builder("sender@fcm").setMessageId(messageId).setData(data).build())

    /**
     * Loops until at least count POSTs to path are recorded, idling the main looper each round so
     * work posted to the main thread runs; after 10 s withTimeout throws and fails the test. For
     * example, awaitFact("push/tap", 1) returns once the first tap POST is recorded.
     */
    private suspend fun awaitFact(path: String, count: Int) = withTimeout(10_000) {
        while (backend.received("POST", path).size < count) {
            shadowOf(Looper.getMainLooper()).idle()
            delay(20)
        }
    }

    @Test
    fun aPushBecomesANotificationAndItsDeliveryAndTapAreReported() = runBlocking {
        receive("m-1", mapOf("message" to "Your answer is ready", "title" to "Soltetra", "contentId" to "42", "badge" to "3"))

        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, shown.size)
        val notification = shown.single()
        assertEquals("Your answer is ready", shadowOf(notification).contentText)
        assertEquals("Soltetra", shadowOf(notification).contentTitle)
        // There is no screenToOpen key, so the notification goes to the DEFAULT channel (compare
        // HOROSCOPE in the third test).
        assertEquals(Channel.DEFAULT.name, notification.channelId)
        // A tap opens MainActivity with the push extras, which it reports as a tap.
        val tapIntent = shadowOf(notification.contentIntent).savedIntent
        assertEquals("com.bravovel.soltetra.MainActivity", tapIntent.component?.className)
        assertEquals("m-1", tapIntent.getStringExtra("soltetra_push_message_id"))
        assertEquals(Channel.DEFAULT, tapIntent.getSerializableExtra("soltetra_push_target"))

        // Launched in appScope rather than in runBlocking's scope, so the test body does not wait
        // for the job to end; tearDown cancels it.
        appScope.launch { service.composeNetworkJob() }
        awaitFact("push/delivered", 1)
        // single() also fails the test if more than one delivery POST was made.
        val delivered = backend.received("POST", "push/delivered").single().body
        assertTrue(delivered, delivered.contains("\"id\":\"m-1\"") && delivered.contains("Your answer is ready"))

        // Reports the tap directly with a null second argument; the network job already running
        // sends it.
        service.pushTapped("m-1", null)
        awaitFact("push/tap", 1)
        assertTrue(backend.received("POST", "push/tap").single().body.contains("\"id\":\"m-1\""))
        // Both lists empty means the service removed each fact from the DAO after sending it.
        withTimeout(5_000) { while (dao.delivered.value.isNotEmpty() || dao.taps.value.isNotEmpty()) delay(20) }
    }

    @Test
    fun inTheForegroundAPushWithoutDeepLinkPullsChangesInsteadOfShowing() = runBlocking {
        receive("m-2", mapOf("message" to "Shown in the background", "contentId" to "7"))
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Before onResume the push is shown as a notification.
        assertEquals(1, manager.allNotifications.size)

        // Coming to the front removes what was shown for the app's own screens.
        withTimeout(5_000) { while (dao.dismissOnResume.value.isEmpty()) delay(20) }
        // Called directly with the process owner instead of moving a lifecycle; from here on the
        // service treats the app as in the foreground.
        service.onResume(ProcessLifecycleOwner.get())
        withTimeout(5_000) { while (manager.allNotifications.isNotEmpty()) delay(20) }

        receive("m-3", mapOf("message" to "Shown in the app"))
        withTimeout(10_000) {
            // Both a GET changes request and a toast are required; the main looper is idled each
            // round so main-thread work, such as showing the toast, runs.
            while (backend.received("GET", "changes").isEmpty() || ShadowToast.getLatestToast() == null) {
                shadowOf(Looper.getMainLooper()).idle()
                delay(20)
            }
        }
        // m-3 had no deep link, so nothing new is shown, and the earlier notification is already
        // gone.
        assertEquals(0, manager.allNotifications.size)

        // A push with a deep link is shown even in the foreground.
        receive("m-4", mapOf("message" to "Your birth chart", "deep-link" to "https://links.example/BIRTH_CHART"))
        // single() proves m-4 is the only notification while the app is in the foreground.
        val withLink = manager.allNotifications.single()
        assertEquals("https://links.example/BIRTH_CHART", shadowOf(withLink.contentIntent).savedIntent.dataString)
    }

    @Test
    fun thePushChoosesChannelAndIdAndOneWithoutMessageIsOnlyCountedAsDelivered() = runBlocking {
        // screenToOpen picks the channel and contentId picks the notification id.
        receive("m-7", mapOf("message" to "Today's horoscope", "screenToOpen" to "HOROSCOPE", "contentId" to "abc"))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Looked up with tag HOROSCOPE and id "abc".hashCode(), which is 96354, so the service
        // posts with the channel name as tag and the hashed contentId as id.
        val horoscope = shadowOf(manager).getNotification(Channel.HOROSCOPE.name, "abc".hashCode())
        assertEquals(Channel.HOROSCOPE.name, horoscope.channelId)
        // The HOROSCOPE channel is created with low importance.
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel(Channel.HOROSCOPE.name).importance)
        assertEquals(Channel.HOROSCOPE, shadowOf(horoscope.contentIntent).savedIntent.getSerializableExtra("soltetra_push_target"))

        receive("m-8", mapOf("title" to "No message"))
        // m-8 has no message key, so it adds no notification: the count stays at the one from m-7.
        assertEquals(1, shadowOf(manager).allNotifications.size)
        withTimeout(5_000) { while (dao.delivered.value.size < 2) delay(20) }
        // Both pushes are still recorded as delivered, whether shown or not.
        assertEquals(setOf("m-7", "m-8"), dao.delivered.value.map { it.notificationId }.toSet())
    }

    @Test
    fun anExponeaPushTapIsReportedWithItsDeepLink() = runBlocking {
        // The receiver takes the message id from the custom data map under remote_message_id and
        // the deep link from the notification action's URL, as the tap body checked below shows.
        val intent = Intent("com.exponea.sdk.action.PUSH_DEEPLINK_CLICKED")
            .putExtra("NotificationCustomData", hashMapOf<String?, Any?>("remote_message_id" to "ex-1"))
            .putExtra("notification_action", NotificationAction("deeplink", "open", "https://links.example/ASTROLOGERS_SCREEN"))
        // Called directly; its notificationService is set by PushTestApp's injector, and the tap
        // it stores reaches the backend through the network job launched below.
        ExponeaNotificationReceiver().onReceive(app, intent)

        appScope.launch { service.composeNetworkJob() }
        awaitFact("push/tap", 1)
        val tap = backend.received("POST", "push/tap").single().body
        assertTrue(tap, tap.contains("\"id\":\"ex-1\"") && tap.contains("https://links.example/ASTROLOGERS_SCREEN"))
    }
}
