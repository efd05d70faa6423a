/*
 * Checks the web-restore part of Web2AppServiceImpl against a local HTTP backend: restoring a
 * profile by activation code, and recovering the code by e-mail. setUp wires the real API stack by
 * hand: an authenticator, an OkHttp client and the API, over a watcher that always reports the
 * network as available and a transaction service that just runs its block. Each test subscribes to
 * the service's flows before calling it, then checks both what the service returns and what the
 * backend recorded. tearDown cancels the shared scope and stops the backend.
 */
package com.bravovel.soltetra.web2app

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bravovel.soltetra.SharedPrefApiRepository
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.TransactionService
import com.bravovel.soltetra.server.DeviceMetadata
import com.bravovel.soltetra.server.NetworkModule
import com.bravovel.soltetra.server.NetworkModule_ProvideApiConfigFactory
import com.bravovel.soltetra.server.NetworkStatus
import com.bravovel.soltetra.server.NetworkStatusWatcher
import com.bravovel.soltetra.server.RestoreAuthCodeByEmailResult
import com.bravovel.soltetra.server.RestoreProfileByAuthCodeResponse
import com.bravovel.soltetra.server.RestoreProfileByAuthCodeResult
import com.bravovel.soltetra.server.RestoreProfileContext
import com.bravovel.soltetra.server.SoltetraApiModule
import com.bravovel.soltetra.server.SoltetraApiModule_ProvideSoltetraAuthenticatorInterceptorFactory
import com.bravovel.soltetra.server.SoltetraTimeSynchronizationUtil
import com.bravovel.soltetra.server.`SoltetraApiModule_OkHttpClient$apiimpl_releaseFactory`
import com.bravovel.soltetra.server.`SoltetraApiModule_SoltetraApi$apiimpl_releaseFactory`
import java.util.Locale
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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

// Web restore: an activation code is exchanged for the profile (POST profile/restore-by-auth-code)
// and a found profile is handed on to the listener that acts on it; a code is recovered by e-mail
// (POST auth-code/restore-by-email), its result and loading state reaching the screen.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Web2AppServiceTest {

    private lateinit var backend: StandInBackend
    private lateinit var service: Web2AppServiceImpl
    /**
     * Shared by both SharedPrefApiRepository instances and the API. It is cancelled in tearDown,
     * so work launched in it does not outlive the test.
     */
    private val appScope = AppScope()

    @Before
    fun setUp() {
        // Makes the Robolectric application the splitties app context before anything built below
        // can read it.
        ApplicationProvider.getApplicationContext<Application>().injectAsAppCtx()
        // start() binds the server to the host and port of BuildConfig.API_URL, so it is already
        // listening when the client is built.
        backend = StandInBackend().start()
        val module = SoltetraApiModule()
        val apiConfig = NetworkModule_ProvideApiConfigFactory.provideApiConfig(NetworkModule())
        val authenticator = SoltetraApiModule_ProvideSoltetraAuthenticatorInterceptorFactory.provideSoltetraAuthenticatorInterceptor(
            module, SharedPrefApiRepository(appScope), { deviceMetadata() }, apiConfig,
        )
        // Always reports AVAILABLE and ignores start, stop and recheck, so connectivity never
        // blocks a request. The only way to fail a call is to stop the backend, as the last test
        // does.
        val watcher = object : NetworkStatusWatcher {
            override val statusObservable = MutableStateFlow(NetworkStatus.AVAILABLE)
            override fun start() = Unit
            override fun stop() = Unit
            override fun recheckInternetAvailability() = Unit
        }
        val client = `SoltetraApiModule_OkHttpClient$apiimpl_releaseFactory`.okHttpClient(
            module, watcher, apiConfig, SoltetraTimeSynchronizationUtil(), authenticator,
        )
        // Runs the block directly, with no transaction around it.
        val transactions = object : TransactionService {
            override suspend fun <R> withinTransaction(block: suspend () -> R): R = block()
        }
        val api = `SoltetraApiModule_SoltetraApi$apiimpl_releaseFactory`.soltetraApi(
            module, { emptySet() }, transactions, SharedPrefApiRepository(appScope), client, appScope, apiConfig, authenticator,
        )
        service = Web2AppServiceImpl(api)
    }

    @After
    fun tearDown() {
        // Cancels the scope first, then stops the backend. stop() sets the server to null, so
        // calling it again after the last test stopped it does nothing.
        appScope.cancel()
        backend.stop()
    }

    @Test
    fun `a known activation code finds the profile and hands it to the found-profile listeners`() = runBlocking {
        // UNDISPATCHED runs the async body at once, up to its first suspension, so the collector
        // is subscribed before restoreProfileByAuthCode emits. With runBlocking's single thread,
        // an ordinary async would not start until the test suspends. withTimeout turns a missing
        // emission into a failure after 10 s instead of a hang.
        val found = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(10_000) { service.observeFoundProfileFlow().first() } }

        val response = service.restoreProfileByAuthCode(" 123456 ".trim(), RestoreProfileContext.RESTORE_WEB)

        assertEquals(RestoreProfileByAuthCodeResult.PROFILE_FOUND, response.result)
        assertEquals(RestoreProfileByAuthCodeResponse.NextAction.CHANGES, response.nextAction)
        // The listener receives the pair of the context passed in and the very response returned.
        assertEquals(RestoreProfileContext.RESTORE_WEB to response, found.await())
        // single() also fails if the call was sent twice or not at all.
        val sent = backend.received("POST", "profile/restore-by-auth-code").single().body
        assertTrue(sent, sent.contains("\"authCode\":\"123456\"") && sent.contains("RESTORE_WEB"))
    }

    @Test
    fun `an unknown code is not found, brings the server's alert and is not broadcast`() = runBlocking {
        val found = async(start = CoroutineStart.UNDISPATCHED) { service.observeFoundProfileFlow().first() }

        val response = service.restoreProfileByAuthCode("ZZ9999", RestoreProfileContext.RESTORE_PROFILE)

        assertEquals(RestoreProfileByAuthCodeResult.PROFILE_NOT_FOUND_BY_CODE, response.result)
        assertEquals(RestoreProfileByAuthCodeResponse.NextAction.NOTHING, response.nextAction)
        assertEquals("Code not found", response.alert?.title)
        // Still active means nothing was emitted while the not-found call ran.
        assertTrue(found.isActive)
        found.cancel()
    }

    @Test
    fun `recovering the code by e-mail reports loading, then the result, and a failure as Error`() = runBlocking {
        val loading = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(10_000) { service.observeRestoreAuthCodeByEmailLoadingStatus().take(2).toList() }
        }
        val result = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(10_000) { service.observeRestoreAuthCodeByEmailResult().first() }
        }
        service.restoreAuthCodeByEmail("sample.user@example.com", RestoreProfileContext.RESTORE_WEB)
        assertEquals(RestoreAuthCodeByEmailResult.Restored, result.await())
        assertEquals(listOf(true, false), loading.await())
        // Exactly one request: the service does not retry a restored result.
        assertEquals(1, backend.received("POST", "auth-code/restore-by-email").size)

        // Each call gets a fresh subscriber, so first() waits for this call's result rather than
        // the earlier one.
        val notRestored = async(start = CoroutineStart.UNDISPATCHED) { service.observeRestoreAuthCodeByEmailResult().first() }
        // The backend answers NotRestored for any e-mail that matches no entry in its authCodes,
        // ignoring case.
        service.restoreAuthCodeByEmail("nobody@example.com", RestoreProfileContext.DRAWER)
        assertEquals(RestoreAuthCodeByEmailResult.NotRestored, notRestored.await())

        // With the server stopped, the request fails to connect, and the service reports this as
        // Error rather than throwing.
        backend.stop()
        val error = async(start = CoroutineStart.UNDISPATCHED) { service.observeRestoreAuthCodeByEmailResult().first() }
        service.restoreAuthCodeByEmail("sample.user@example.com", RestoreProfileContext.RESTORE_WEB)
        assertEquals(RestoreAuthCodeByEmailResult.Error, error.await())
    }

    private fun deviceMetadata() = DeviceMetadata(
        DeviceMetadata.DeviceClass.PHONE, "15", null, "test", "UTC", "1.0", null, null, null, null, null,
        null, null, "en", null, Locale.US, "en", "device-1", emptyList(), null, null, null, null, null,
    )
}
