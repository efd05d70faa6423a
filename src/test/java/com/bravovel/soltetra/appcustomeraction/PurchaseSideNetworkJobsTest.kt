/*
 * Runs two queue-and-send services, CustomerActionServiceImpl and ReadPurchaseOfferServiceImpl,
 * against a real SoltetraApi built from the generated module factories and sent over HTTP to
 * StandInBackend. The first two tests use DAOs backed by MutableStateFlow, so every save or delete
 * re-emits the observed list and a test can wait for it to become empty. The third test uses an
 * in-memory Room database instead. Each composeNetworkJob is launched in appScope and keeps
 * running until tearDown cancels the scope and stops the backend.
 */
package com.bravovel.soltetra.appcustomeraction

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bravovel.soltetra.SharedPrefApiRepository
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.TransactionService
import com.bravovel.soltetra.readpurchase.ReadPurchaseOfferDao
import com.bravovel.soltetra.readpurchase.ReadPurchaseOfferEntity
import com.bravovel.soltetra.readpurchase.ReadPurchaseOfferServiceImpl
import com.bravovel.soltetra.room.SoltetraDatabase
import com.bravovel.soltetra.server.AppCustomerAction
import com.bravovel.soltetra.server.DeviceMetadata
import com.bravovel.soltetra.server.NetworkModule
import com.bravovel.soltetra.server.NetworkModule_ProvideApiConfigFactory
import com.bravovel.soltetra.server.NetworkStatus
import com.bravovel.soltetra.server.NetworkStatusWatcher
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.server.SoltetraApiModule
import com.bravovel.soltetra.server.SoltetraApiModule_ProvideSoltetraAuthenticatorInterceptorFactory
import com.bravovel.soltetra.server.SoltetraTimeSynchronizationUtil
import com.bravovel.soltetra.server.TimeSynchronization
import com.bravovel.soltetra.server.`SoltetraApiModule_OkHttpClient$apiimpl_releaseFactory`
import com.bravovel.soltetra.server.`SoltetraApiModule_SoltetraApi$apiimpl_releaseFactory`
import java.time.Duration
import java.time.Instant
import java.util.Locale
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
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

// Customer actions and read offers: each is queued locally and sent by its network job
// (POST customer/actions, PUT purchase/readOffer); the sent rows are deleted, a failed send keeps
// them. The tables are kept in memory here.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseSideNetworkJobsTest {

    private lateinit var backend: StandInBackend
    private lateinit var api: SoltetraApi
    private val appScope = AppScope()

    /**
     * Keyed by action id: saving an action whose id already exists replaces it instead of adding a
     * second row.
     */
    private val actions = MutableStateFlow<Map<String, CustomerActionEntity>>(emptyMap())
    private val actionDao = object : CustomerActionDao() {
        override suspend fun saveCustomerAction(item: CustomerActionEntity) = actions.update { it + (item.id to item) }
        // Map minus a set removes every listed id; ids that are not present are ignored.
        override suspend fun deleteCustomerActions(ids: Set<String>) = actions.update { it - ids }
        // StateFlow.map gives a collector the current queue first and then every later change.
        override fun observeUnsentCustomerActions(): Flow<List<CustomerActionEntity>> = actions.map { it.values.toList() }
    }
    private val offers = MutableStateFlow<List<ReadPurchaseOfferEntity>>(emptyList())
    private val offerDao = object : ReadPurchaseOfferDao() {
        // Sorted by readDate, so upload order follows reading order, which the [7, 3] check relies
        // on; sortedBy is stable, so equal dates keep insertion order.
        override fun observeUnSyncedReadPurchaseOffers(): Flow<List<ReadPurchaseOfferEntity>> = offers.map { l -> l.sortedBy { it.readDate } }
        override suspend fun insert(readProduct: ReadPurchaseOfferEntity) = offers.update { it + readProduct }
        // Removes by offerId: every entry whose offer id is listed goes.
        override suspend fun remove(ids: ArrayList<Int>) = offers.update { l -> l.filterNot { it.offerId in ids } }
    }

    @Before
    fun setUp() {
        ApplicationProvider.getApplicationContext<Application>().injectAsAppCtx()
        // A fresh backend for each test; start() returns the running instance.
        backend = StandInBackend().start()
        val module = SoltetraApiModule()
        val apiConfig = NetworkModule_ProvideApiConfigFactory.provideApiConfig(NetworkModule())
        val authenticator = SoltetraApiModule_ProvideSoltetraAuthenticatorInterceptorFactory.provideSoltetraAuthenticatorInterceptor(
            module, SharedPrefApiRepository(appScope), { deviceMetadata() }, apiConfig,
        )
        // Always reports AVAILABLE, so the client sees the network as up even after a test stops
        // the backend.
        val watcher = object : NetworkStatusWatcher {
            override val statusObservable = MutableStateFlow(NetworkStatus.AVAILABLE)
            override fun start() = Unit
            override fun stop() = Unit
            override fun recheckInternetAvailability() = Unit
        }
        val client = `SoltetraApiModule_OkHttpClient$apiimpl_releaseFactory`.okHttpClient(
            module, watcher, apiConfig, SoltetraTimeSynchronizationUtil(), authenticator,
        )
        // Runs the block directly with no transaction around it; the in-memory DAOs need none.
        val transactions = object : TransactionService {
            override suspend fun <R> withinTransaction(block: suspend () -> R): R = block()
        }
        api = `SoltetraApiModule_SoltetraApi$apiimpl_releaseFactory`.soltetraApi(
            module, { emptySet() }, transactions, SharedPrefApiRepository(appScope), client, appScope, apiConfig, authenticator,
        )
    }

    @After
    fun tearDown() {
        appScope.cancel()
        backend.stop()
    }

    @Test
    fun `a tapped chat button is queued at server time and sent by the network job, then deleted`() = runBlocking {
        // The server clock is an hour ahead, so the queued timestamp has to pass through
        // applyServerTimeOffsetTo. The check uses 59 minutes to leave a minute of slack between
        // the two now() calls.
        val serverAhead = object : TimeSynchronization {
            override fun applyServerTimeOffsetTo(serverInstant: Instant): Instant = serverInstant.plus(Duration.ofHours(1))
        }
        val service = CustomerActionServiceImpl(api, actionDao, serverAhead)
        service.tapChatButton("Ask now", 42L)
        // single() fails if the tap queued no row or more than one.
        val queued = actions.value.values.single()
        assertEquals(ActionParams(chatMessageId = 42L, buttonText = "Ask now"), queued.params)
        assertTrue(queued.timestamp.isAfter(Instant.now().plus(Duration.ofMinutes(59))))

        appScope.launch { service.composeNetworkJob() }
        // Waits until the job has sent the row and deleted it; the timeout fails the test if the
        // send never completes.
        withTimeout(10_000) { actions.first { it.isEmpty() } }
        val sent = backend.received("POST", "customer/actions").single().body
        // The JSON body is matched by substrings, so field order and any other fields do not
        // matter.
        assertTrue(sent, sent.contains("tap_chat_button") && sent.contains("\"buttonText\":\"Ask now\"") && sent.contains("\"chatMessageId\":42"))
    }

    @Test
    fun `read offers are sent in one PUT and removed, a failed send keeps them`() = runBlocking {
        val service = ReadPurchaseOfferServiceImpl(offerDao, api)
        service.readPurchaseOffer(7)
        service.readPurchaseOffer(3)
        appScope.launch { service.composeNetworkJob() }
        // Both offers must leave in one PUT (single() below) and both rows must be removed after
        // it.
        withTimeout(10_000) { offers.first { it.isEmpty() } }
        val sent = backend.received("PUT", "purchase/readOffer").single().body
        // Matches the array 7 then 3 in that order, tolerating whitespace.
        assertTrue(sent, Regex("""\[\s*7\s*,\s*3\s*]""").containsMatchIn(sent))

        // With the backend down, the offer read next cannot be sent. After 1.5 s it must still be
        // queued, showing that a failed send deletes nothing.
        backend.stop()
        service.readPurchaseOffer(9)
        delay(1_500)
        assertEquals(listOf(9), offers.value.map { it.offerId })
    }

    @Test
    fun `an action tapped while a batch is being sent goes up once, in the next batch`() = runBlocking {
        // Real Room tables held in memory, so the DAO's own queries decide what goes into each
        // batch.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), SoltetraDatabase::class.java).build()
        // lateinit because `tapping` calls the service, and the service is itself built from
        // `tapping`.
        lateinit var service: CustomerActionServiceImpl
        var first = true
        // Delegates to api except appCustomerActions. On the first send, it queues a second tap
        // and waits 300 ms before forwarding the batch, so the new row exists while the first
        // batch is in flight.
        val tapping = object : SoltetraApi by api {
            override suspend fun appCustomerActions(actions: List<AppCustomerAction>) {
                if (first) service.tapChatButton("two", 2L).also { first = false; delay(300) }
                api.appCustomerActions(actions)
            }
        }
        service = CustomerActionServiceImpl(tapping, db.customerActionDao(), object : TimeSynchronization {
            override fun applyServerTimeOffsetTo(serverInstant: Instant) = serverInstant
        })
        service.tapChatButton("one", 1L)
        appScope.launch { service.composeNetworkJob() }
        // Done once two POSTs have arrived and the table is empty, meaning the second batch was
        // sent and both rows were deleted.
        withTimeout(10_000) { db.customerActionDao().observeUnsentCustomerActions().first { backend.received("POST", "customer/actions").size >= 2 && it.isEmpty() } }
        // Gives any further POST time to arrive before the batches are counted.
        delay(500)
        // Turns each POST body into the list of its buttonText values, in order.
        val batches = backend.received("POST", "customer/actions").map { r -> Regex("buttonText\":\"(\\w+)").findAll(r.body).map { it.groupValues[1] }.toList() }
        // "two" must neither ride in the first batch nor be sent twice. Deleting the first batch
        // must therefore remove only the rows that were actually sent.
        assertEquals(listOf(listOf("one"), listOf("two")), batches)
        db.close()
    }

    /**
     * Positional device metadata handed to the authenticator through a lambda; none of these
     * values is asserted on.
     */
    private fun deviceMetadata() = DeviceMetadata(
        DeviceMetadata.DeviceClass.PHONE, "15", null, "test", "UTC", "1.0", null, null, null, null, null,
        null, null, "en", null, Locale.US, "en", "device-1", emptyList(), null, null, null, null, null,
    )
}
