/*
 * Robolectric tests that feed AppConfigServiceImpl settings decoded from JSON and read back its
 * current AppConfig. changes() builds one fixed Changes document, and each test varies only a few
 * fields. The first test consumes a full set of settings and then one without the optional fields,
 * checking the optional ones each time. The second test consumes a known rectification mode
 * followed by an unknown one.
 */
package com.bravovel.soltetra

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bravovel.soltetra.server.AdNetworkPurchaseLogMode
import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.SoltetraJson
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import splitties.init.injectAsAppCtx

/** AppConfigServiceImpl keeps the server's application settings and gives them back as AppConfig. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppConfigServiceTest {

    /**
     * Runs before each test and registers the test application as splitties' app context.
     */
    @Before
    fun setUp() = ApplicationProvider.getApplicationContext<Application>().injectAsAppCtx()

    /**
     * extraSettings is pasted just before the closing braces, so it must be empty or start with a
     * comma. questionsMessage is raw JSON: either an object or null.
     */
    private fun changes(extraSettings: String, questionsMessage: String) = SoltetraJson().decodeFromString(Changes.serializer(), """
        {"continuationToken":"ct-1","customerProfile":null,"chat":{"messages":[]},"employeeProfiles":[],"content":[],
         "preferences":{"horoscopePreferences":null,"quotePreferences":null},
         "applicationSettings":{"horoscopeEligible":true,"quoteEligible":false,"availableQuestionsMessage":$questionsMessage,
           "events":{"contentConsumed":null,"favoriteContentAdded":null,"favoriteContentDeleted":null,"messagesReadEvent":null,
                     "contentLiked":null,"contentDisliked":null,"questionAskedV4":null,"questionRejectedV3":null},
           "selectAstrologer":false,"products":[],"creditsBalance":3,"creditsLeftToGetFreeQuestion":2,"banners":[],
           "questionLength":500,"newSubscriptionsCount":0,"freeQuestionsCount":2,"fillProfileBeforeTyping":true,
           "horoscopeMode":"YESTERDAY_TODAY_MODE","tomorrowsHoroscopeAvailabilityTime":"18:00","rateRequestMode":1,
           "messageLengthCounterEnable":true,"profileFillMode":7,"birthChartMode":2,"rectificationMode":0,
           "autoRateRequestOn":null,"birthPlaceSearchOn":true,"birthPlaceSearchMode":1,"employeesForSelection":[]
           $extraSettings}}
    """)

    @Test
    fun theServersSettingsComeBackAsTheAppConfig() = runBlocking {
        // Each test makes its own service, so no state carries over between tests.
        val service = AppConfigServiceImpl()
        service.consume(changes(
            ""","adNetworkPurchaseLogModes":{"firebase":"ALL","facebook":"A_MODE_ADDED_LATER","appsFlyer":"ALL_EXCEPT_TRIAL"},
               "addRestoreButtonToProfile":true,"linkToBillingPortal":"https://billing.example/portal"""",
            """{"message":"2 free","originalMessageLang":"XX","translatedMessage":null,"translatedMessageLang":null,
                "dateOfPost":1700000000000,"deleteDate":null}""",
        ))
        // current is read after consume has returned, so it reflects the settings just given.
        val config = service.current
        assertEquals(2, config.questionsAvailable)
        assertEquals("2 free", config.questionsAvailableMessage)
        // dateOfPost 1700000000000 is taken as epoch milliseconds.
        assertEquals(Instant.ofEpochMilli(1_700_000_000_000), config.questionsAvailableMessageTimestamp)
        assertEquals(7, config.profileFillMode)
        assertEquals(AdNetworkPurchaseLogMode.ALL, config.firebasePurchaseLogMode)
        // The Facebook value "A_MODE_ADDED_LATER" is not a known mode. It gives NONE instead of a
        // decoding error.
        assertEquals(AdNetworkPurchaseLogMode.NONE, config.facebookPurchaseLogMode)
        assertEquals(AdNetworkPurchaseLogMode.ALL_EXCEPT_TRIAL, config.appsFlyerPurchaseLogMode)
        assertTrue(config.addRestoreButtonToProfile)
        assertEquals("https://billing.example/portal", config.linkToBillingPortal)

        // Settings from a server that sends none of these: nothing logged, no button, no portal, no message.
        service.consume(changes("", "null"))
        // The second consume replaces every value from the first one. None of the first call's
        // optional fields remain.
        val older = service.current
        // With a null message there is also no timestamp.
        assertNull(older.questionsAvailableMessageTimestamp)
        assertEquals(AdNetworkPurchaseLogMode.NONE, older.firebasePurchaseLogMode)
        assertFalse(older.addRestoreButtonToProfile)
        assertNull(older.linkToBillingPortal)
    }

    @Test
    fun aRectificationModeTheAppDoesNotKnowKeepsTheConfigReadable() = runBlocking {
        val service = AppConfigServiceImpl()
        val settings = changes("", "null")
        // Mode 1 is consumed first and mode 9 second. The check below only requires that current
        // can still be read after the unknown 9 and that it reports AVAILABLE.
        service.consume(settings.copy(applicationSettings = settings.applicationSettings.copy(rectificationMode = 1)))
        service.consume(settings.copy(applicationSettings = settings.applicationSettings.copy(rectificationMode = 9)))
        assertEquals(RectificationMode.AVAILABLE, service.current.rectificationMode)
    }
}
