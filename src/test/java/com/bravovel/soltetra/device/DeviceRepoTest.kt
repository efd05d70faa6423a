package com.bravovel.soltetra.device

import android.app.Application
import android.content.Intent
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.bravovel.soltetra.AppInstallerSourceDetector
import com.bravovel.soltetra.AppLanguageChangeFact
import com.bravovel.soltetra.OldPreferences
import com.bravovel.soltetra.SharedPrefApiRepository
import com.bravovel.soltetra.billing.BillingBuyResult
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.billing.Purchase
import com.bravovel.soltetra.billing.StoreProduct
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.SoltetraApiImpl
import com.bravovel.soltetra.server.standInApi
import java.util.TimeZone
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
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
import splitties.preferences.edit
import splitties.init.injectAsAppCtx
import standin.backend.StandInBackend

/**
 * DeviceRepoImpl as the component builds it (DeviceModule_DeviceRepoFactory) with the app's server client,
 * against the stand-in backend: its network job sends PUT device whenever the device data changed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceRepoTest {

    private lateinit var backend: StandInBackend
    /**
     * Cancelled in tearDown, which also ends the network job launched in it.
     */
    private val appScope = AppScope()
    private lateinit var repo: DeviceRepoImpl
    /**
     * Saved so that tearDown can restore the zone the tests change.
     */
    private val defaultZone = TimeZone.getDefault()

    /**
     * The store and purchase flows are empty, and the buy calls throw because these tests never
     * buy.
     */
    private val noStoreProducts = object : BillingService {
        override fun observeStoreProducts(): Flow<List<StoreProduct>> = MutableStateFlow(emptyList())
        override suspend fun buyInApp(productId: String): BillingBuyResult = error("not used")
        override suspend fun buySubscription(productId: String, offerTags: List<String>): BillingBuyResult = error("not used")
        override fun isBillingFlowInProgress() = false
        override fun observeLocalPurchases(): Flow<List<Purchase>> = MutableStateFlow(emptyList())
        override suspend fun waitPendingPurchasesProcessing() = Unit
    }

    @Before
    fun setUp() {
        // Registers the application context for the splitties preferences that DevicePrefs and
        // OldPreferences use.
        ApplicationProvider.getApplicationContext<Application>().injectAsAppCtx()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"))
        backend = StandInBackend().start()
        // The lambda reads repo when it runs, so it must not run before repo is assigned two lines
        // below.
        val api = standInApi(appScope) { DeviceModule_DeviceMetadataFactory.deviceMetadata(repo) }
        this.api = api
        repo = newRepo()
    }

    private lateinit var api: SoltetraApiImpl

    /**
     * Each call builds a new repository over the same API and preferences, as a new start of the
     * app would.
     */
    private fun newRepo() = DeviceModule_DeviceRepoFactory.deviceRepo(
        AppInstallerSourceDetector(), noStoreProducts, appScope, SharedPrefApiRepository(appScope), api,
        MutableSharedFlow<AppLanguageChangeFact>(),
    )

    @After
    fun tearDown() {
        appScope.cancel()
        backend.stop()
        TimeZone.setDefault(defaultZone)
    }

    /**
     * Polls every 20 ms and throws a timeout after 10 s if fewer than count uploads have arrived;
     * refused requests count too.
     */
    private suspend fun awaitUploads(count: Int) =
        withTimeout(10_000) { while (backend.received("PUT", "device").size < count) delay(20) }

    // A sandbox of its own (another instrumentation set): DevicePrefs keeps the SharedPreferences of the first
    // application it sees, and the upload job listens to them.
    @Test
    @Config(instrumentedPackages = ["com.bravovel.soltetra.device"])
    fun deviceDataIsUploadedWhenItChangesAndNotAgainWhenUnchanged() = runBlocking {
        appScope.launch { repo.composeNetworkJob() }
        awaitUploads(1)
        // single() also proves that the job sent exactly one upload at start.
        val first = backend.received("PUT", "device").single().body
        assertTrue(first, first.contains("\"id\":\"${repo.deviceId}\""))
        assertTrue(first, first.contains("\"timeZone\":\"Europe/Madrid\""))

        repo.onNewToken("push-token-1")
        awaitUploads(2)
        assertTrue(backend.received("PUT", "device")[1].body.contains("\"pushToken\":\"push-token-1\""))

        // The same token again, and a time zone broadcast without a change: nothing new to send.
        repo.onNewToken("push-token-1")
        TimeZoneChangeReceiver().onReceive(ApplicationProvider.getApplicationContext(), Intent(Intent.ACTION_TIMEZONE_CHANGED))
        // Waits 600 ms, then checks that there are still only two uploads.
        delay(600)
        assertEquals(2, backend.received("PUT", "device").size)

        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        TimeZoneChangeReceiver().onReceive(ApplicationProvider.getApplicationContext(), Intent(Intent.ACTION_TIMEZONE_CHANGED))
        awaitUploads(3)
        assertTrue(backend.received("PUT", "device")[2].body.contains("\"timeZone\":\"Asia/Kolkata\""))

        // A failed upload (503) leaves the change unsynced: the next change sends both values.
        backend.setUnavailable(1)
        repo.onNewToken("push-token-2")
        awaitUploads(4)
        backend.setUnavailable(null)
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        TimeZoneChangeReceiver().onReceive(ApplicationProvider.getApplicationContext(), Intent(Intent.ACTION_TIMEZONE_CHANGED))
        awaitUploads(5)
        val last = backend.received("PUT", "device")[4].body
        // The fifth upload carries the unsynced token together with the new zone.
        assertTrue(last, last.contains("push-token-2") && last.contains("Asia/Tokyo"))
    }

    @Test
    fun theDeviceIdComesFromTheOldAppOrAndroidIdAndIsKept() {
        val resolver = ApplicationProvider.getApplicationContext<Application>().contentResolver
        fun idsOfANewInstall(androidId: String, oldId: String?): Pair<String, List<String>> {
            // Clearing the stored ids makes newRepo act as a first install.
            DevicePrefs.edit { DevicePrefs.deviceId = null; DevicePrefs.deviceSecondaryId = null }
            OldPreferences.edit { OldPreferences.device_id = oldId }
            Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, androidId)
            return newRepo().getShortDeviceMetadata().let { it.id to it.alternativeIds }
        }

        // Not the ".pro" package: the id as it is, the "gpro" one as the alternative.
        assertEquals("a1b2c3" to listOf("gproa1b2c3"), idsOfANewInstall("a1b2c3", null))
        // An id from the old preferences wins over ANDROID_ID.
        assertEquals("old-id" to listOf("gproold-id"), idsOfANewInstall("a1b2c3", "old-id"))
        // The ANDROID_ID that many devices share is not used: a random id with no alternative.
        val (randomId, alternatives) = idsOfANewInstall("9774d56d682e549c", null)
        // Only the length is checked, since the value is random.
        assertEquals(36, randomId.length)
        assertEquals(emptyList<String>(), alternatives)
        // Kept once made, whatever ANDROID_ID says later.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "changed")
        // The preferences were not cleared, so the stored random id is reused despite the new
        // ANDROID_ID.
        assertEquals(randomId, newRepo().deviceId)
    }
}
