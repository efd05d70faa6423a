/*
 * Drives ServerPurchaseSynchronization with InMemoryPurchaseDao and a SoltetraApi that the
 * generated module factories build against StandInBackend on a free local port. Purchases reach
 * the DAO either from GooglePlayBillingService driven by BillingTestHook or directly through
 * saveStorePurchase. composeNetworkJob, launched in appScope, then uploads them: unsent purchases
 * to POST purchase and history purchases to POST purchase/historical. The DAO's rows show what was
 * sent and confirmed. tearDown resets the hook, cancels the scope and stops the backend.
 */
package com.bravovel.soltetra.billing

import android.app.Activity
import com.android.billingclient.api.BillingTestHook
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.SharedPrefApiRepository
import com.bravovel.soltetra.analytics.AppEventsTracker
import com.bravovel.soltetra.billing.play.GooglePlayBillingService
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.toBase64
import com.bravovel.soltetra.core.TransactionService
import com.bravovel.soltetra.server.ApiConfig
import com.bravovel.soltetra.server.DeviceMetadata
import com.bravovel.soltetra.server.NetworkStatus
import com.bravovel.soltetra.server.NetworkStatusWatcher
import com.bravovel.soltetra.server.ServerTime
import com.bravovel.soltetra.server.SoltetraApiModule
import com.bravovel.soltetra.server.SoltetraApiModule_ProvideSoltetraAuthenticatorInterceptorFactory
import com.bravovel.soltetra.server.`SoltetraApiModule_SoltetraApi$apiimpl_releaseFactory`
import com.bravovel.soltetra.visualstatus.VisualStatusManagerImpl
import java.net.ServerSocket
import java.time.Instant
import java.util.Locale
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import splitties.init.injectAsAppCtx
import standin.backend.StandInBackend

/** A paid purchase (made paid by test code) goes from the store to POST purchase and is confirmed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServerPurchaseSynchronizationTest {
    /**
     * Binding port 0 makes the OS pick a free port; the socket is closed at once so the backend
     * can bind that port.
     */
    private val port = ServerSocket(0).use { it.localPort }
    /**
     * The base URL is fixed before start(), so the ApiConfig built in start() can point at it.
     */
    private val backend = StandInBackend("http://localhost:$port/web-services/api/alg/")
    private val appScope = AppScope()
    private val dao = InMemoryPurchaseDao()
    private lateinit var sync: ServerPurchaseSynchronization

    @Before
    fun start() {
        RuntimeEnvironment.getApplication().injectAsAppCtx()
        backend.start()
        val config = ApiConfig(baseUrl = backend.baseUrl)
        val module = SoltetraApiModule()
        val repository = SharedPrefApiRepository(appScope)
        val device = DeviceMetadata(
            DeviceMetadata.DeviceClass.PHONE, "15", null, "test", "UTC", "1.0", null, null, null, null, null,
            null, null, "en", null, Locale.US, "en", "device-1", emptyList(), null, null, null, null, null,
        )
        val auth = SoltetraApiModule_ProvideSoltetraAuthenticatorInterceptorFactory
            .provideSoltetraAuthenticatorInterceptor(module, repository, { device }, config)
        // flowOf emits AVAILABLE once and completes.
        val watcher = object : NetworkStatusWatcher {
            override val statusObservable: Flow<NetworkStatus> = flowOf(NetworkStatus.AVAILABLE)
            override fun start() = Unit
            override fun stop() = Unit
            override fun recheckInternetAvailability() = Unit
        }
        // Ignores server timestamps, so no clock offset is ever recorded.
        val serverTime = object : ServerTime {
            override fun applyServerTimestamp(serverTimestamp: Instant) = Unit
        }
        val transactions = object : TransactionService {
            override suspend fun <R> withinTransaction(block: suspend () -> R): R = block()
        }
        val api = `SoltetraApiModule_SoltetraApi$apiimpl_releaseFactory`.soltetraApi(
            module, { emptySet() }, transactions, repository,
            module.okHttpClient(watcher, config, serverTime, auth), appScope, config, auth,
        )
        // AppEventsTracker with an empty map forwards analytics events to no provider.
        sync = ServerPurchaseSynchronization(
            dao, api, VisualStatusManagerImpl<AstrologerVisualStatus>(appScope), AppEventsTracker(emptyMap()),
        )
    }

    @After
    fun stop() {
        BillingTestHook.reset()
        appScope.cancel()
        backend.stop()
    }

    @Test
    fun `a paid purchase reaches POST purchase, is marked sent and confirmed in the store`() = runBlocking {
        // Only question_1 is asked for; the service created next is expected to fill in its store
        // details.
        dao.setActualProducts(listOf("question_1"))
        val service = GooglePlayBillingService(RuntimeEnvironment.getApplication(), dao, appScope)
        // Waits until the product row has a formatted price, meaning the service's product query
        // has reached the DAO.
        withTimeout(5_000) { dao.products.first { it["question_1"]?.formattedPrice != null } }
        // A set-up Activity exists before buyInApp is called.
        Robolectric.buildActivity(Activity::class.java).setup()
        appScope.launch { sync.composeNetworkJob() }

        // Makes the purchase paid instead of leaving it pending.
        BillingTestHook.setBuyerPays(true)
        assertEquals(BillingBuyResult.Success, service.buyInApp("question_1"))

        // Returns once the service has processed pending purchases; the upload and its
        // confirmation still happen asynchronously, hence the polling below.
        withTimeout(10_000) { service.waitPendingPurchasesProcessing() }
        // The first attempt meets an unknown device and is sent again once the device is authorised.
        val upload = backend.received("POST", "purchase").last()
        // The body carries the price text, so the details fetched at the start reach the upload.
        assertTrue(upload.body, upload.body.contains("\$2.99"))
        // Polls the DAO until markPurchaseAsConfirmed has run; single() then requires exactly one
        // stored purchase.
        val confirmed = withTimeout(5_000) {
            while (dao.storedPurchases().none { it.isConfirmedInStore }) kotlinx.coroutines.delay(20)
            dao.storedPurchases().single()
        }
        // The confirmed row must also carry the sync date set by markPurchaseAsSent.
        assertTrue(confirmed.syncDate != null)
    }

    @Test
    fun `an upload the server never gets is reported and the purchase stays unsent`() = runBlocking {
        // The backend is down before anything is sent, so every upload attempt fails.
        backend.stop()
        // UNDISPATCHED starts collecting uploadPurchaseErrorFlow on this thread right away, before
        // the job runs or the purchase exists, so an early error is not missed.
        val error = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(10_000) { sync.uploadPurchaseErrorFlow.first() } }
        appScope.launch { sync.composeNetworkJob() }
        val purchase = StorePurchase("token-1", "GPA.1", listOf("question_1"), Instant.now(), PurchaseState.PURCHASED, "{}", "sig")
        // Saved through PurchaseDao's own saveStorePurchase, which InMemoryPurchaseDao does not
        // override.
        dao.saveStorePurchase(listOf(purchase), false)
        assertEquals(listOf("question_1"), error.await().purchase.storeProductIds)
        // The failed upload must leave syncDate null, so the purchase is still listed as unsent
        // and unchanged.
        assertEquals(listOf(purchase), dao.observeUnsentPurchases().first())
    }

    @Test
    fun `a purchase in the store's history from before this install is sent once to POST purchase historical`() = runBlocking {
        // A separate DAO plays an earlier install: the purchase is made there, so the main dao
        // learns of it only through the store's history.
        val before = InMemoryPurchaseDao().apply { setActualProducts(listOf("question_1")) }
        val earlier = GooglePlayBillingService(RuntimeEnvironment.getApplication(), before, appScope)
        withTimeout(5_000) { before.products.first { it["question_1"]?.formattedPrice != null } }
        Robolectric.buildActivity(Activity::class.java).setup()
        BillingTestHook.setBuyerPays(true)
        assertEquals(BillingBuyResult.Success, earlier.buyInApp("question_1"))

        // This service over dao is what reads the store's history; its instance is not needed
        // afterwards.
        GooglePlayBillingService(RuntimeEnvironment.getApplication(), dao, appScope)
        appScope.launch { sync.composeNetworkJob() }
        // Waits until history exists and none of it is unsent, meaning the job uploaded it and
        // markHistoryPurchasesAsSent ran.
        withTimeout(10_000) { dao.observeUnsentHistoryPurchases().first { it.isEmpty() && dao.hasStoreHistoryPurchases() } }
        // The historical upload body is expected to contain the purchase's receipt,
        // Base64-encoded.
        val receipt = before.storedPurchases().single().storePurchase.receipt.toByteArray().toBase64()
        // single() makes sure the history was posted exactly once.
        assertTrue(backend.received("POST", "purchase/historical").single().body.contains(receipt))
    }
}
