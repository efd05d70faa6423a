package com.bravovel.soltetra.device

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.bravovel.soltetra.AppInstallerSourceDetector
import com.bravovel.soltetra.AppLanguageChangeFact
import com.bravovel.soltetra.SharedPrefApiRepository
import com.bravovel.soltetra.billing.BillingBuyResult
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.billing.Purchase
import com.bravovel.soltetra.billing.StoreProduct
import com.bravovel.soltetra.core.AppScope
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
    private val appScope = AppScope()
    private lateinit var repo: DeviceRepoImpl
    private val defaultZone = TimeZone.getDefault()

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
        ApplicationProvider.getApplicationContext<Application>().injectAsAppCtx()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"))
        backend = StandInBackend().start()
        val api = standInApi(appScope) { DeviceModule_DeviceMetadataFactory.deviceMetadata(repo) }
        repo = DeviceModule_DeviceRepoFactory.deviceRepo(
            AppInstallerSourceDetector(), noStoreProducts, appScope, SharedPrefApiRepository(appScope), api,
            MutableSharedFlow<AppLanguageChangeFact>(),
        )
    }

    @After
    fun tearDown() {
        appScope.cancel()
        backend.stop()
        TimeZone.setDefault(defaultZone)
    }

    private suspend fun awaitUploads(count: Int) =
        withTimeout(10_000) { while (backend.received("PUT", "device").size < count) delay(20) }

    @Test
    fun deviceDataIsUploadedWhenItChangesAndNotAgainWhenUnchanged() = runBlocking {
        appScope.launch { repo.composeNetworkJob() }
        awaitUploads(1)
        val first = backend.received("PUT", "device").single().body
        assertTrue(first, first.contains("\"id\":\"${repo.deviceId}\""))
        assertTrue(first, first.contains("\"timeZone\":\"Europe/Madrid\""))

        repo.onNewToken("push-token-1")
        awaitUploads(2)
        assertTrue(backend.received("PUT", "device")[1].body.contains("\"pushToken\":\"push-token-1\""))

        // The same token again, and a time zone broadcast without a change: nothing new to send.
        // (One test: DevicePrefs keeps the SharedPreferences of the first application it saw.)
        repo.onNewToken("push-token-1")
        TimeZoneChangeReceiver().onReceive(ApplicationProvider.getApplicationContext(), Intent(Intent.ACTION_TIMEZONE_CHANGED))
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
        assertTrue(last, last.contains("push-token-2") && last.contains("Asia/Tokyo"))
    }
}
