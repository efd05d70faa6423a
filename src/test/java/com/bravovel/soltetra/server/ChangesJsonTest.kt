/*
 * Decodes a handwritten changes payload with SoltetraJson. Known enum names must map to their
 * constants, unknown names to fallbacks, epoch milliseconds to Instant and "HH:mm" strings to
 * LocalTime. A template splices four enum values into one body, so the same payload covers both
 * known and unknown names. The last test encodes a decoded object, inspects the JSON tree and
 * reads it back.
 */
package com.bravovel.soltetra.server

import android.app.Application
import java.time.Instant
import java.time.LocalTime
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The changes the server sends, read and written by SoltetraJson as the client reads them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangesJsonTest {

    /**
     * Every event is null. The text is spliced raw into applicationSettings, so it must stay valid
     * JSON.
     */
    private val noEvents = """{"contentConsumed":null,"favoriteContentAdded":null,"favoriteContentDeleted":null,
        "messagesReadEvent":null,"contentLiked":null,"contentDisliked":null,"questionAskedV4":null,"questionRejectedV3":null}"""

    /**
     * The four arguments are inserted as JSON strings. someFieldAddedLater makes every decode
     * ignore an unknown key, and originalMessageLang "XX" is a language code the client has no
     * constant for.
     */
    private fun changes(horoscopeMode: String, messageType: String, questionStatus: String, buttonType: String) = """
        {"continuationToken":"ct-2","customerProfile":null,
         "chat":{"messages":[{"id":7,"type":"$messageType","message":"Hello","dateOfPost":1700000000000,
                 "quid":"q-1","questionStatus":"$questionStatus","buttonType":"$buttonType","someFieldAddedLater":1}]},
         "employeeProfiles":[],"content":[],
         "preferences":{"horoscopePreferences":{"wantToReceiveHoroscopePush":true,"horoscopePreferredRemindTime":"09:30"},
                        "quotePreferences":null},
         "applicationSettings":{"horoscopeEligible":true,"quoteEligible":false,
           "availableQuestionsMessage":{"message":"2 free","originalMessageLang":"XX","translatedMessage":null,
                                        "translatedMessageLang":"ES","dateOfPost":1700000000000,"deleteDate":null},
           "events":$noEvents,"selectAstrologer":false,"products":[],"creditsBalance":3,
           "creditsLeftToGetFreeQuestion":2,"banners":[],"questionLength":500,"newSubscriptionsCount":0,
           "freeQuestionsCount":2,"fillProfileBeforeTyping":true,"horoscopeMode":"$horoscopeMode",
           "tomorrowsHoroscopeAvailabilityTime":"18:00","rateRequestMode":1,"messageLengthCounterEnable":true,
           "profileFillMode":1,"birthChartMode":2,"rectificationMode":0,"autoRateRequestOn":null,
           "birthPlaceSearchOn":true,"birthPlaceSearchMode":1,"employeesForSelection":[]}}
    """

    @Test
    fun knownValuesAndTimesAreReadAsSent() {
        val c = SoltetraJson().decodeFromString(Changes.serializer(),
            changes("YESTERDAY_TODAY_TOMORROW_MODE", "ANSWER", "ANSWERED", "RATE_US"))
        val m = c.chat.messages.single()
        assertEquals("ct-2", c.continuationToken)
        assertEquals(Message.Type.ANSWER, m.type)
        assertEquals(Message.QuestionStatus.ANSWERED, m.questionStatus)
        assertEquals(Message.ButtonType.RATE_US, m.buttonType)
        // Epoch milliseconds become an Instant at the same millisecond.
        assertEquals(Instant.ofEpochMilli(1_700_000_000_000), m.dateOfPost)
        // "09:30" becomes LocalTime 9:30; the !! is needed because horoscopePreferences is
        // nullable.
        assertEquals(LocalTime.of(9, 30), c.preferences.horoscopePreferences!!.horoscopePreferredRemindTime)
        val settings = c.applicationSettings
        assertEquals(ApplicationSettings.HoroscopeMode.YESTERDAY_TODAY_TOMORROW_MODE, settings.horoscopeMode)
        assertEquals(LocalTime.of(18, 0), settings.tomorrowsHoroscopeAvailabilityTime)
        assertEquals(SupportedServerLang.ES, settings.availableQuestionsMessage!!.translatedMessageLang)
    }

    /**
     * No decode may throw. Each unknown name falls back its own way: type to OTHER, questionStatus
     * to UNSUPPORTED, buttonType to null and horoscopeMode to YESTERDAY_TODAY_MODE.
     */
    @Test
    fun valuesTheClientDoesNotKnowFallBackToTheirDefaults() {
        val c = SoltetraJson().decodeFromString(Changes.serializer(),
            changes("NEXT_WEEK_MODE", "VOICE_NOTE", "ESCALATED", "NEW_BUTTON"))
        val m = c.chat.messages.single()
        assertEquals(Message.Type.OTHER, m.type)
        assertEquals(Message.QuestionStatus.UNSUPPORTED, m.questionStatus)
        assertNull(m.buttonType)
        assertEquals(ApplicationSettings.HoroscopeMode.YESTERDAY_TODAY_MODE, c.applicationSettings.horoscopeMode)
        // "XX" from the template has no constant of its own, so it reads as UNSUPPORTED.
        assertEquals(SupportedServerLang.UNSUPPORTED, c.applicationSettings.availableQuestionsMessage!!.originalMessageLang)
    }

    @Test
    fun writtenChangesCarryEpochMillisAndIsoTimesAndReadBackEqual() {
        val json = SoltetraJson()
        val c = json.decodeFromString(Changes.serializer(), changes("YESTERDAY_TODAY_MODE", "QUESTION", "DELIVERED", "TIP"))
        val text = json.encodeToString(Changes.serializer(), c)
        val tree = json.parseToJsonElement(text).jsonObject
        // The cast is needed because the map lookup returns a plain JsonElement.
        val message = tree["chat"]!!.jsonObject["messages"]!!.let { it as kotlinx.serialization.json.JsonArray }[0].jsonObject
        // Instants are written back as a number of milliseconds, not as a text date.
        assertEquals(1_700_000_000_000, message["dateOfPost"]!!.jsonPrimitive.long)
        assertEquals("QUESTION", message["type"]!!.jsonPrimitive.content)
        // LocalTime is written back as "18:00", the same form it was read from.
        assertEquals("18:00", tree["applicationSettings"]!!.jsonObject["tomorrowsHoroscopeAvailabilityTime"]!!.jsonPrimitive.content)
        // Equality of the whole object fails if encoding lost or changed any field.
        assertEquals(c, json.decodeFromString(Changes.serializer(), text))
    }
}
