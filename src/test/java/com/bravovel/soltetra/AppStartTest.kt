package com.bravovel.soltetra

import androidx.test.core.app.ApplicationProvider
import com.bravovel.soltetra.analytics.AnalyticsProvider
import com.bravovel.soltetra.analytics.AppsFlyerEventsTracker
import com.bravovel.soltetra.analytics.ExponeaEventsTracker
import com.bravovel.soltetra.analytics.FacebookEventsTracker
import com.bravovel.soltetra.analytics.FirebaseEventTracker
import com.bravovel.soltetra.customer.CustomerProfileDao
import com.bravovel.soltetra.server.SoltetraApi
import com.google.firebase.FirebaseApp
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog
import standin.backend.StandInBackend

// The start: the manifest's application, AstrologerApp, boots with the real Firebase SDKs
// (started by the manifest's init provider and discovery service from the local options), signs the device in at
// the stand-in backend and pulls an astrologer's message through the component's changes listeners into Room;
// no connection reaches a Google server (every connection to a host but the stand-in's is refused).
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
        // The one outside call the app still makes at its start is AppsFlyer's settings fetch at its init (README).
        assertEquals(emptyList<URI>(), outside.filterNot { it.host.endsWith(".appsflyersdk.com") })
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
