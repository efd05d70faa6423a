/*
 * Builds the app's SoltetraDatabase through RoomModule before each test and opens it at once. Two
 * things are checked. First, the migrations must form an unbroken chain up to version 47, and a
 * fresh database must be seeded by the create callback. Second, a changes pull run through
 * RoomTransactionService must put all transactional listeners in one Room transaction, so one
 * listener's failure undoes another's write. The server client is built from SoltetraApiModule and
 * NetworkModule against StandInBackend, and tearDown closes the database and cancels the shared
 * AppScope.
 */
package com.bravovel.soltetra.room

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bravovel.soltetra.SharedPrefApiRepository
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.preferences.DEFAULT_REMIND_TIME
import com.bravovel.soltetra.preferences.PreferencesDetails
import com.bravovel.soltetra.promocode.PromoCodeEntity
import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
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
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import splitties.init.injectAsAppCtx
import standin.backend.StandInBackend

/**
 * The database the app gets from RoomModule, and a changes pull whose transactional listeners share one Room
 * transaction.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoltetraDatabaseTest {

    /**
     * The one scope shared by the repository and the api client; cancelling it in tearDown stops
     * the coroutines they launched.
     */
    private val appScope = AppScope()
    /**
     * The same instance goes to the database callbacks and to the client's authenticator.
     */
    private lateinit var apiRepository: SharedPrefApiRepository
    private lateinit var db: SoltetraDatabase

    @Before
    fun setUp() {
        // Must come first, since the repository and preferences built below reach storage through
        // the splitties app context.
        ApplicationProvider.getApplicationContext<Application>().injectAsAppCtx()
        apiRepository = SharedPrefApiRepository(appScope)
        val module = RoomModule()
        db = RoomModule_ProvideSoltetraDatabaseFactory.provideSoltetraDatabase(
            module, ApplicationProvider.getApplicationContext(), module.setOfMigration(), module.setOfCallback(apiRepository),
        )
        // Opened at once, as the app does on start (before any device authorisation).
        db.openHelper.writableDatabase
    }

    @After
    fun tearDown() {
        db.close()
        appScope.cancel()
    }

    @Test
    fun theDatabaseOpensWithEveryMigrationAndTheDefaultRows() = runBlocking {
        // One step per version from the old SQLiteOpenHelper file to the schema of SoltetraDatabase_Impl.
        val steps = RoomModule().setOfMigration().sortedBy { it.startVersion }
        // The chain must start at RoomModule.OLD_DATABASE_VERSION, the version the old helper file
        // carries.
        assertEquals(RoomModule.OLD_DATABASE_VERSION, steps.first().startVersion)
        // Sorting first makes the set's order irrelevant. Each step must end where the next
        // begins, so a 10->11 step followed by 12->13 fails with the message "after 10->11".
        steps.zipWithNext().forEach { (a, b) -> assertEquals("after ${a.startVersion}->${a.endVersion}", a.endVersion, b.startVersion) }
        // The last step must reach 47, the version the database opens at.
        assertEquals(47, steps.last().endVersion)

        // Opening validates all 37 tables; the create callback seeded the preferences and the profile.
        assertEquals(
            PreferencesDetails(true, DEFAULT_REMIND_TIME, true, DEFAULT_REMIND_TIME),
            db.userPreferencesDao().getPreferencesDetails(),
        )
        // The profile row exists only because the create callback inserted it.
        assertNotNull(db.customerProfileDao().get())
    }

    /**
     * One listener saves a promo code and the other throws while fail is true. Both are
     * transactional by default and share one Room transaction through RoomTransactionService, so
     * the throw must also undo the save and still reach the caller. With fail set to false, the
     * same pull must commit the save.
     */
    @Test
    fun aFailingTransactionalListenerRollsBackTheOthersWrites() = runBlocking {
        val backend = StandInBackend().start()
        try {
            // A captured var, so the listener reads its current value on each pull.
            var fail = true
            val writer = object : ChangesListener {
                override val priority: Short get() = -1
                // Writes through the same db that RoomTransactionService wraps, so the save joins
                // the pull's transaction.
                override suspend fun consume(changes: Changes) = db.promoCodeDao().savePromoCode(PromoCodeEntity("SPRING"))
            }
            val failing = object : ChangesListener {
                override suspend fun consume(changes: Changes) {
                    // error() throws IllegalStateException, the type caught below.
                    if (fail) error("listener failed")
                }
            }
            val api = soltetraApi(setOf(writer, failing))

            try {
                api.pullChanges()
                // fail() throws AssertionError, which the catch below does not catch, so a pull
                // that returns normally fails the test.
                fail("the listener's error must reach the caller")
            } catch (e: IllegalStateException) {
                assertEquals("listener failed", e.message)
            }
            // Null means no unsynced promo code was committed, because the save was rolled back.
            assertNull(db.promoCodeDao().observeUnSyncedPromoCode().first())

            fail = false
            api.pullChanges()
            // With the listener passing, "SPRING" is now committed.
            assertEquals("SPRING", db.promoCodeDao().observeUnSyncedPromoCode().first()?.promoCode)
        } finally {
            backend.stop()
        }
    }

    /**
     * Builds the client as the app does, from config through authenticator and OkHttp client to
     * the api. It uses the given listeners and a RoomTransactionService over this test's db.
     */
    private fun soltetraApi(listeners: Set<ChangesListener>) = SoltetraApiModule().let { module ->
        val apiConfig = NetworkModule_ProvideApiConfigFactory.provideApiConfig(NetworkModule())
        val authenticator = SoltetraApiModule_ProvideSoltetraAuthenticatorInterceptorFactory.provideSoltetraAuthenticatorInterceptor(
            module, apiRepository, { deviceMetadata() }, apiConfig,
        )
        // Always reports AVAILABLE, and start, stop and recheck do nothing.
        val networkWatcher = object : NetworkStatusWatcher {
            override val statusObservable = MutableStateFlow(NetworkStatus.AVAILABLE)
            override fun start() = Unit
            override fun stop() = Unit
            override fun recheckInternetAvailability() = Unit
        }
        val client = `SoltetraApiModule_OkHttpClient$apiimpl_releaseFactory`.okHttpClient(
            module, networkWatcher, apiConfig, SoltetraTimeSynchronizationUtil(), authenticator,
        )
        `SoltetraApiModule_SoltetraApi$apiimpl_releaseFactory`.soltetraApi(
            module, { listeners }, RoomTransactionService(db), apiRepository, client, appScope, apiConfig, authenticator,
        )
    }

    /**
     * The fixed metadata the authenticator sends when it authorises the device.
     */
    private fun deviceMetadata() = DeviceMetadata(
        deviceClass = DeviceMetadata.DeviceClass.PHONE, resolution = "1080x1920", name = "Test device",
        timeZone = "UTC", applicationVersion = "1.0", pushToken = null, resolutionWidth = 1080,
        resolutionHeight = 1920, density = 2f, totalRam = 2048, language = "en", locale = Locale.US,
        uiLanguage = "en", id = "device-1", alternativeIds = listOf("device-1"), invitationUrl = null,
        notificationStatus = 1, appStoreCountry = "US", installerStore = null, adNetworksData = null,
    )
}
