package com.bravovel.soltetra

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import app.soltetra.android.yodhapickers.Country
import com.android.billingclient.api.BillingTestHook
import com.bravovel.soltetra.analytics.AnalyticsProvider
import com.bravovel.soltetra.analytics.AppsFlyerEventsTracker
import com.bravovel.soltetra.analytics.ExponeaEventsTracker
import com.bravovel.soltetra.analytics.FacebookEventsTracker
import com.bravovel.soltetra.analytics.FirebaseEventTracker
import com.bravovel.soltetra.billing.BillingBuyResult
import com.bravovel.soltetra.customer.CustomerDetails
import com.bravovel.soltetra.customer.CustomerProfileDao
import com.bravovel.soltetra.server.SoltetraApi
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.google.firebase.FirebaseApp
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.time.LocalDate
import java.time.LocalTime
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog
import standin.backend.StandInBackend

// The start: the manifest's application, AstrologerApp, boots with the real Firebase SDKs
// (started by the manifest's init provider and discovery service from the local options), signs the device in at
// the stand-in backend and pulls an astrologer's message through the component's changes listeners into Room;
// no connection reaches a Google server (every connection to a host but the stand-in's is refused). The Facebook SDK,
// started by its init provider, gets a paid purchase and a completed profile while the stand-in's settings turn it on.
@RunWith(AppRunner::class)
class AppStartTest {

    @Test
    fun theAppStartsSignsInAndPullsTheChat() = runBlocking {
        assertEquals("soltetra-local", FirebaseApp.getInstance().options.projectId)
        val component = component()

        val backend = StandInBackend().start()
        try {
            val api = component.soltetraApi()
            api.pullChanges()
            assertEquals(1, backend.received("POST", "device").size)
            val serverId = backend.postAstrologerMessage(101, "Venus favours you this month.").toString()
            api.pullChanges()
            val dao = component.provideSoltetraDatabaseProvider.get().messageDao()
            awaitUntil { runBlocking { dao.findChatMessageById(serverId) } != null }
        } finally {
            backend.stop()
        }
        // the code's logs reach the handlers AstrologerApp puts on the root logger
        mu.KotlinLogging.logger("com.bravovel.soltetra.AppStartTest").info { "logged" }
        assertTrue(ShadowLog.getLogs().any { it.tag.startsWith("SOLTETRA") && it.msg.endsWith("logged") })
        // The outside calls the app still makes at its start: AppsFlyer's settings fetch at its init and the Facebook
        // SDK's own (settings, app links), both refused here (README).
        assertEquals(emptyList<URI>(), outside.filterNot { it.host.endsWith(".appsflyersdk.com") || it.host.endsWith(".facebook.com") })
    }

    @Test
    fun eachAnalyticsTrackerIsKeyedByItsProvider() {
        val trackers = component().mapOfAnalyticsProviderAndEventsTrackerProvider.get()
        assertEquals(
            listOf(FirebaseEventTracker::class, FacebookEventsTracker::class, AppsFlyerEventsTracker::class, ExponeaEventsTracker::class),
            AnalyticsProvider.entries.map { trackers[it]?.let { tracker -> tracker::class } },
        )
    }

    @Test
    fun aProfileDeletedElsewhereIsClearedOnTheDevice() = signedIn { api, profiles, backend ->
        assertNotNull(profiles.get().customerId)
        backend.deleteProfilesElsewhere()
        runCatching { api.pullChanges() }
        awaitUntil { runBlocking { profiles.get().customerId } == null }
    }

    @Test
    fun afterA401TheDeviceSignsInAgainAsTheSameCustomer() = signedIn { api, profiles, backend ->
        val id = profiles.get().customerId
        backend.revokeAuthTokens()
        api.pullChanges()
        val again = backend.received("POST", "device").last().body
        assertTrue(again, again.contains("\"customerProfileId\":$id"))
        assertEquals(id, profiles.get().customerId)
    }

    @Test
    fun facebookLogsAPaidPurchaseAndACompletedProfileOnlyWhileTheSettingsTurnItOn() = runBlocking {
        val component = component()
        component.mapOfAnalyticsProviderAndEventsTrackerProvider.get() // Facebook's tracker turns the SDK's debug log off
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS) // the SDK logs each app event it makes
        val backend = StandInBackend().start()
        // the purchases' upload to the stand-in, as the network jobs run it
        val upload = launch(Dispatchers.IO) { component.`billingDataSender$yodha_astrologer_9_11_0_42830000_prodLightRelease`().composeNetworkJob() }
        try {
            val api = component.soltetraApi()
            api.pullChanges()
            val billing = component.billingServiceProvider.get()
            val profiles = component.`customerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
            val purchases = component.provideSoltetraDatabaseProvider.get().purchaseDao()
            Robolectric.buildActivity(Activity::class.java).setup() // the buyer's screen
            val anna = CustomerDetails("Anna", Gender.FEMALE, LocalDate.of(1990, 4, 12), LocalTime.of(7, 45), Country.values().first(), "Lyon", "Lyon")

            /** With the stand-in's facebookOn [on]: [product] bought paid and the profile completed; the SDK's new events of both (not its flushes). */
            suspend fun facebookEvents(on: Boolean, product: String): List<String> {
                backend.setApplicationSettings("""{"facebookOn": $on, "appsFlyerOn": true, "adNetworkPurchaseLogModes":
                    {"firebase": "NONE", "facebook": "ALL_EXCEPT_TRIAL", "appsFlyer": "ALL_EXCEPT_TRIAL"}}""")
                api.pullChanges()
                val from = ShadowLog.getLogs().size
                awaitUntil { runBlocking { purchases.findProductById(product) } != null }
                BillingTestHook.setBuyerPays(true)
                assertEquals(BillingBuyResult.Success, billing.buyInApp(product))
                profiles.updateProfile(anna.copy(name = null))
                awaitUntil { !ProfilePrefs.isProfileCompleteTracked }
                profiles.updateProfile(anna)
                // AppsFlyer's tracker has both after Facebook's
                val logs = { ShadowLog.getLogs().drop(from).map { it.msg } }
                awaitUntil { logs().any { it.endsWith("AF track purchase") } && logs().any { it.endsWith("AF track profile complete") } }
                return logs().filter { it.startsWith("Created app event") && ("\"fb_mobile_purchase\"" in it || "\"fb_mobile_complete_registration\"" in it) }
            }

            val on = facebookEvents(true, "question_1")
            assertTrue("$on", on.any { "fb_mobile_purchase" in it && "\"_valueToSum\":2.99" in it && "\"fb_currency\":\"USD\"" in it })
            assertTrue("$on", on.any { "fb_mobile_complete_registration" in it })
            assertEquals(emptyList<String>(), facebookEvents(false, "tip_1"))
        } finally {
            upload.cancel()
            BillingTestHook.reset()
            backend.stop()
        }
    }

    /** Runs [block] against a started stand-in backend once the app has signed in and pulled its changes. */
    private fun signedIn(block: suspend (SoltetraApi, CustomerProfileDao, StandInBackend) -> Unit) = runBlocking {
        val component = component()
        val backend = StandInBackend().start()
        try {
            val api = component.soltetraApi()
            api.pullChanges()
            block(api, component.customerDaoProvider.get(), backend)
        } finally {
            backend.stop()
        }
    }

    private fun component() = ApplicationProvider.getApplicationContext<AstrologerApp>().generatedComponent()
        as DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl

    companion object {
        private val outside = CopyOnWriteArrayList<URI>()
        private var before: ProxySelector? = null

        /** Records every connection that leaves for a host other than the stand-in's (localhost) and refuses it. */
        @BeforeClass
        @JvmStatic
        fun watchConnections() {
            before = ProxySelector.getDefault()
            ProxySelector.setDefault(object : ProxySelector() {
                override fun select(uri: URI): List<Proxy> {
                    if (uri.host != "localhost" && uri.host != "127.0.0.1") {
                        outside += uri
                        throw IllegalArgumentException("no connection outside the stand-ins: $uri")
                    }
                    return listOf(Proxy.NO_PROXY)
                }

                override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) = Unit
            })
        }

        @AfterClass
        @JvmStatic
        fun stopWatching() = ProxySelector.setDefault(before)
    }
}
