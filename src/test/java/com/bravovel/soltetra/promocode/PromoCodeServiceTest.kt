/*
 * Assembles the real SoltetraApi from the network and API module factories and passes it, with an
 * in-memory DAO, to the module's PromoCodeServiceImpl. Its network watcher is held at AVAILABLE,
 * and its transaction service just runs its block. The first test checks the direct path: the POST
 * is made inside applyPromoCode, and a refused code throws. The second checks the deferred path:
 * the code is only saved. composeNetworkJob, which the test launches and later cancels, then posts
 * it and removes it from the DAO.
 */
package com.bravovel.soltetra.promocode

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
import com.bravovel.soltetra.server.SoltetraApiModule
import com.bravovel.soltetra.server.SoltetraApiModule_ProvideSoltetraAuthenticatorInterceptorFactory
import com.bravovel.soltetra.server.SoltetraTimeSynchronizationUtil
import com.bravovel.soltetra.server.`SoltetraApiModule_OkHttpClient$apiimpl_releaseFactory`
import com.bravovel.soltetra.server.`SoltetraApiModule_SoltetraApi$apiimpl_releaseFactory`
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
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

// Promo codes: the settings screen applies a code at once (POST promocode, errors reach
// the caller); the deep link stores it and the network job sends it, keeping it until it was sent.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromoCodeServiceTest {

    private lateinit var backend: StandInBackend
    private lateinit var service: PromoCodeServiceImpl

    /** Holds the stored code in memory. */
    private val stored = MutableStateFlow<PromoCodeEntity?>(null)
    /**
     * Backed by stored; the service observes observeUnSyncedPromoCode, so the test can see a
     * removal by waiting on stored.
     */
    private val dao = object : PromoCodeDao() {
        override fun observeUnSyncedPromoCode(): Flow<PromoCodeEntity?> = stored
        // Removes only when the stored code matches, so removing an older code leaves a newer
        // saved one in place.
        override suspend fun removePromoCode(promoCode: String) { if (stored.value?.promoCode == promoCode) stored.value = null }
        // A save replaces any code already stored.
        override suspend fun savePromoCode(promoCode: PromoCodeEntity) { stored.value = promoCode }
    }

    @Before
    fun setUp() {
        ApplicationProvider.getApplicationContext<Application>().injectAsAppCtx()
        backend = StandInBackend().start()
        val appScope = AppScope()
        val module = SoltetraApiModule()
        val apiConfig = NetworkModule_ProvideApiConfigFactory.provideApiConfig(NetworkModule())
        val authenticator = SoltetraApiModule_ProvideSoltetraAuthenticatorInterceptorFactory.provideSoltetraAuthenticatorInterceptor(
            module, SharedPrefApiRepository(appScope), { deviceMetadata() }, apiConfig,
        )
        // Starts at AVAILABLE, and nothing here changes it; start, stop and recheck do nothing.
        val watcher = object : NetworkStatusWatcher {
            override val statusObservable = MutableStateFlow(NetworkStatus.AVAILABLE)
            override fun start() = Unit
            override fun stop() = Unit
            override fun recheckInternetAvailability() = Unit
        }
        val client = `SoltetraApiModule_OkHttpClient$apiimpl_releaseFactory`.okHttpClient(
            module, watcher, apiConfig, SoltetraTimeSynchronizationUtil(), authenticator,
        )
        // Runs the block directly, with no database transaction around it.
        val transactions = object : TransactionService {
            override suspend fun <R> withinTransaction(block: suspend () -> R): R = block()
        }
        val api = `SoltetraApiModule_SoltetraApi$apiimpl_releaseFactory`.soltetraApi(
            module, { emptySet() }, transactions, SharedPrefApiRepository(appScope), client, appScope, apiConfig, authenticator,
        )
        service = PromoCodeModule_ProvidePromoCodeServiceFactory.providePromoCodeService(dao, api)
    }

    @After
    fun tearDown() = backend.stop()

    private fun deviceMetadata() = DeviceMetadata(
        deviceClass = DeviceMetadata.DeviceClass.PHONE, resolution = "1080x1920", name = "Test device",
        timeZone = "UTC", applicationVersion = "1.0", pushToken = null, resolutionWidth = 1080,
        resolutionHeight = 1920, density = 2f, totalRam = 2048, language = "en", locale = Locale.US,
        uiLanguage = "en", id = "device-1", alternativeIds = listOf("device-1"), invitationUrl = null,
        notificationStatus = 1, appStoreCountry = "US", installerStore = null, adNetworksData = null,
    )

    @Test
    fun codeFromSettingsIsSentAtOnceAndAnUnknownCodeFails() = runBlocking {
        // With guaranteeDelivery = false the POST finishes inside the call, so it is already
        // recorded when the next line checks it.
        service.applyPromoCode("WELCOME5", guaranteeDelivery = false)
        val sent = backend.received("POST", "promocode")
        assertEquals(1, sent.size)
        assertTrue(sent[0].body, sent[0].body.contains("\"code\":\"WELCOME5\""))

        // The backend rejects the code and the exception propagates out of applyPromoCode;
        // runCatching turns it into a failed Result.
        val failure = runCatching { service.applyPromoCode("NO-SUCH-CODE", guaranteeDelivery = false) }
        assertTrue(failure.isFailure)
    }

    @Test
    fun codeFromTheDeepLinkIsKeptUntilTheNetworkJobSentIt() = runBlocking {
        // With guaranteeDelivery = true the code is only saved: there is no POST yet, and the DAO
        // holds WELCOME5.
        service.applyPromoCode("WELCOME5", guaranteeDelivery = true)
        assertEquals(0, backend.received("POST", "promocode").size)
        assertEquals("WELCOME5", stored.value?.promoCode)

        // Launched as a child of runBlocking, so it must be cancelled below, or runBlocking would
        // wait for it to finish.
        val job = launch { service.composeNetworkJob() }
        // Suspends until the job removes the code after sending it; 10 s without a removal fails
        // the test.
        withTimeout(10_000) { stored.first { it == null } }
        job.cancel()
        // Exactly one POST: the code is sent once and then removed, not sent again.
        assertEquals(1, backend.received("POST", "promocode").size)
    }
}
