/*
 * Drives the client that setUp assembles against StandInBackend, which records every request it
 * receives. Two listeners are registered: a transactional one that collects changes and can be
 * made to throw, and a plain one. The TransactionService records begin and end around
 * transactional consumption, so the tests can check order. networkStatus is shared state that one
 * test changes, and tearDown cancels the scope and stops the backend.
 */
package com.bravovel.soltetra.server

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bravovel.soltetra.ApiPrefs
import com.bravovel.soltetra.BackupablePrefs
import com.bravovel.soltetra.CuidSyncJob
import com.bravovel.soltetra.SharedPrefApiRepository
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.TransactionService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import splitties.init.injectAsAppCtx
import splitties.preferences.edit
import standin.backend.StandInBackend
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The server client as the app assembles it (SoltetraApiModule, NetworkModule, SoltetraAuthenticator,
 * SharedPrefApiRepository) against the stand-in backend on the BuildConfig.API_URL port.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerClientTest {

    /**
     * A new backend is started in each setUp.
     */
    private lateinit var backend: StandInBackend
    private val appScope = AppScope()
    /**
     * Thread-safe lists, because listeners and jobs may add to them from threads other than the
     * test's.
     */
    private val consumed = CopyOnWriteArrayList<Changes>()
    /**
     * Volatile, so a value the test thread writes is seen by the listener's coroutine.
     */
    @Volatile private var failListener = false

    /** Runs the block as one unit, noting that it did. */
    private val transactions = CopyOnWriteArrayList<String>()
    /**
     * Adds "begin" before the block and "end" only after it returns, so a throwing block leaves no
     * "end". Nothing is rolled back.
     */
    private val transactionService = object : TransactionService {
        override suspend fun <R> withinTransaction(block: suspend () -> R): R {
            transactions += "begin"
            return block().also { transactions += "end" }
        }
    }

    /**
     * Keeps the default isTransactional, so it runs inside withinTransaction; while failListener
     * is set it throws IllegalStateException.
     */
    private val transactionalListener = object : ChangesListener {
        override suspend fun consume(changes: Changes) {
            if (failListener) error("listener failed")
            consumed += changes
        }
    }

    /**
     * Not transactional; the order assertion expects its entry after "end".
     */
    private val plainListener = object : ChangesListener {
        override val isTransactional: Boolean get() = false
        override suspend fun consume(changes: Changes) {
            transactions += "plain"
        }
    }

    /**
     * Also given to NetworkJobExecutorImpl, where setting NO_INTERNET stops new jobs from
     * starting.
     */
    private val networkStatus = MutableStateFlow(NetworkStatus.AVAILABLE)
    private val networkWatcher = object : NetworkStatusWatcher {
        override val statusObservable = networkStatus
        override fun start() = Unit
        override fun stop() = Unit
        override fun recheckInternetAvailability() = Unit
    }

    private lateinit var apiRepository: SharedPrefApiRepository
    private lateinit var api: SoltetraApiImpl

    @Before
    fun setUp() {
        // Must come before the repository and ApiPrefs are used.
        ApplicationProvider.getApplicationContext<Application>().injectAsAppCtx()
        backend = StandInBackend().start()
        apiRepository = SharedPrefApiRepository(appScope)
        val module = SoltetraApiModule()
        val apiConfig = NetworkModule_ProvideApiConfigFactory.provideApiConfig(NetworkModule())
        val authenticator = SoltetraApiModule_ProvideSoltetraAuthenticatorInterceptorFactory.provideSoltetraAuthenticatorInterceptor(
            module, apiRepository, { deviceMetadata() }, apiConfig,
        )
        val client = `SoltetraApiModule_OkHttpClient$apiimpl_releaseFactory`.okHttpClient(
            module, networkWatcher, apiConfig, SoltetraTimeSynchronizationUtil(), authenticator,
        )
        api = `SoltetraApiModule_SoltetraApi$apiimpl_releaseFactory`.soltetraApi(
            module, { setOf(plainListener, transactionalListener) }, transactionService, apiRepository,
            client, appScope, apiConfig, authenticator,
        )
    }

    @After
    fun tearDown() {
        appScope.cancel()
        backend.stop()
    }

    private fun deviceMetadata() = DeviceMetadata(
        deviceClass = DeviceMetadata.DeviceClass.PHONE, resolution = "1080x1920", name = "Test device",
        timeZone = "UTC", applicationVersion = "1.0", pushToken = null, resolutionWidth = 1080,
        resolutionHeight = 1920, density = 2f, totalRam = 2048, language = "en", locale = Locale.US,
        uiLanguage = "en", id = "device-1", alternativeIds = listOf("device-1"), invitationUrl = null,
        notificationStatus = 1, appStoreCountry = "US", installerStore = null, adNetworksData = null,
    )

    /**
     * The first pull has no token, so the authenticator posts to device once, and the second pull
     * reuses the saved token. After revokeAuthTokens the backend refuses that token, and the next
     * pull authorises again and gets a new token. The new auth body sends previousAuthToken as
     * null.
     */
    @Test
    fun deviceIsAuthorisedOnceAndAgainAfter401() = runBlocking {
        api.pullChanges()
        api.pullChanges()
        assertEquals(1, backend.received("POST", "device").size)
        val token = ApiPrefs.authToken
        assertNotNull(token)
        // The last request carries the token saved in ApiPrefs.
        assertEquals(token, backend.received.last().headers["X-soltetraauthkey"])

        backend.revokeAuthTokens()
        api.pullChanges()

        assertEquals(2, backend.received("POST", "device").size)
        assertNotEquals(token, ApiPrefs.authToken)
        val auth = backend.received("POST", "device").last().body
        assertTrue(auth, auth.contains("\"previousAuthToken\":null"))
    }

    @Test
    fun aCallRefusedAgainAfterReauthorisingEndsWithThe401() {
        val apiConfig = NetworkModule_ProvideApiConfigFactory.provideApiConfig(NetworkModule())
        val authenticator = SoltetraApiModule_ProvideSoltetraAuthenticatorInterceptorFactory.provideSoltetraAuthenticatorInterceptor(
            SoltetraApiModule(), apiRepository, { deviceMetadata() }, apiConfig,
        )
        // every call reaches the backend with a token it no longer knows
        val client = OkHttpClient.Builder().addInterceptor(authenticator)
            .addInterceptor { it.proceed(it.request().newBuilder().header("X-SoltetraAuthKey", "revoked").build()) }
            .build()

        // A synchronous call, so no coroutine is needed.
        client.newCall(Request.Builder().url(backend.baseUrl + "changes").build()).execute().use {
            assertEquals(401, it.code)
        }
        assertEquals(2, backend.received("POST", "device").size)
    }

    @Test
    fun changesAreConsumedInOneTransactionAndTheTokenMovesOn() = runBlocking {
        api.pullChanges()
        // The transactional listener ran inside the transaction, and the plain one ran only after
        // it closed.
        assertEquals(listOf("begin", "end", "plain"), transactions.take(3))
        val first = consumed.single()
        // The backend's starting chat holds four messages.
        assertEquals(4, first.chat.messages.size)
        assertEquals(first.continuationToken, api.cTokenStateFlow.value)
        assertEquals("changes", backend.received.last().path)

        // postAstrologerMessage returns the id of the message it adds.
        val id = backend.postAstrologerMessage(101, "A new answer")
        api.pullChanges()

        assertEquals("changes/${first.continuationToken}", backend.received.last().path)
        assertEquals(listOf(id), consumed.last().chat.messages.map { it.id })
        assertEquals(consumed.last().continuationToken, api.cTokenStateFlow.value)
    }

    @Test
    fun aFailingListenerKeepsTheOldToken() = runBlocking {
        api.pullChanges()
        val token = api.cTokenStateFlow.value
        val id = backend.postAstrologerMessage(102, "Another answer")

        failListener = true
        try {
            api.pullChanges()
            fail("the listener's error must reach the caller")
        } catch (e: IllegalStateException) {
            assertEquals("listener failed", e.message)
        }
        assertEquals(token, api.cTokenStateFlow.value)

        failListener = false
        api.pullChanges()
        assertEquals(listOf(id), consumed.last().chat.messages.map { it.id })
    }

    @Test
    fun networkJobsRunWhileActiveAndA503PausesThem() = runBlocking {
        val activation = NetworkJobsActivationImpl(appScope)
        val refresher = DataRefresher(api, appScope)
        val started = CopyOnWriteArrayList<Long>()
        val recorder = object : SuspendableNetworkJobSource {
            override suspend fun composeNetworkJob() {
                started += System.currentTimeMillis()
                // Never completes, so each entry in started marks one fresh start of the job.
                CompletableDeferred<Unit>().await()
            }
        }
        NetworkJobExecutorImpl({ setOf(refresher, recorder) }, appScope, networkStatus, activation.networkJobActivationStatus)
        // Polls every 20 ms for up to 5 s.
        withTimeout(5_000) { while (backend.received("GET", "changes").isEmpty()) delay(20) }
        assertEquals(1, started.size)

        val handler = ServiceUnavailableModule_ProvideServiceUnavailableHandlerFactory
            .provideServiceUnavailableHandler(activation, api, appScope)
        // Called by hand, with the process lifecycle owner, as the lifecycle would call it.
        handler.onCreate(androidx.lifecycle.ProcessLifecycleOwner.get())
        backend.setUnavailable(1)
        try {
            // The pull must fail with an HttpException carrying 503.
            api.pullChanges()
            fail("503 expected")
        } catch (e: retrofit2.HttpException) {
            assertEquals(503, e.code())
        }
        withTimeout(5_000) { handler.serviceUnavailableFlow.first { it == ServiceUnavailableStatus.UNAVAILABLE } }
        withTimeout(5_000) { activation.networkJobActivationStatus.first { it == NetworkJobsActivationStatus.DEACTIVATED } }
        // With null, the backend answers normally again.
        backend.setUnavailable(null)

        withTimeout(5_000) { handler.serviceUnavailableFlow.first { it == ServiceUnavailableStatus.AVAILABLE } }
        withTimeout(5_000) { while (started.size < 2) delay(20) }

        networkStatus.value = NetworkStatus.NO_INTERNET
        // The short wait gives the executor a chance to start a job; the count must stay at 2.
        delay(100)
        assertEquals(2, started.size)
    }

    @Test
    fun serverClockOffsetComesFromTheTimestampHeader() = runBlocking {
        backend.clockOffsetMillis = 60_000
        api.pullChanges()
        val offset = TimePreference.correctionTimestamp
        assertTrue("offset $offset", offset in 55_000..65_000)
    }

    @Test
    fun customerUniqueIdsAreUploadedWhenTheyChange() = runBlocking {
        BackupablePrefs.edit {
            BackupablePrefs.cuids = setOf("""{"type":"APPSETID","cuid":"set-1"}""")
            BackupablePrefs.cuidUpdateTimestamp = System.currentTimeMillis()
        }
        val job = appScope.launch { CuidSyncJob(api, apiRepository).composeNetworkJob() }
        withTimeout(30_000) { while (backend.received("PUT", "profile/cuids").isEmpty()) delay(50) }
        withTimeout(5_000) { while (BackupablePrefs.cuidSyncedTimestamp != BackupablePrefs.cuidUpdateTimestamp) delay(20) }
        // Cancelled once the upload is seen, since composeNetworkJob is not waited on to return by
        // itself.
        job.cancelAndJoin()
        assertTrue(backend.received("PUT", "profile/cuids").any { it.body.contains("set-1") })
    }
}
