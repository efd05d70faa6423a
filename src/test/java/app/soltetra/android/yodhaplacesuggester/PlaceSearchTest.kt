/*
 * Robolectric tests that run PlaceSuggesterImpl over the network API built by
 * PlaceSuggestionModule. The first test drives PlaceSuggestDialog against a StandInBackend and
 * checks three things: two letters send no request, "Ber" sends one request with the token, and a
 * click returns the place's details. The second test checks that a 404 and a refused connection
 * both give SuggestResult.Fail. waitForMain runs the main looper while real time passes, so
 * OkHttp's background threads can answer.
 */
package app.soltetra.android.yodhaplacesuggester

import android.app.Application
import android.os.Looper
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.soltetra.android.yodhapickers.Country
import com.airbnb.epoxy.EpoxyRecyclerView
import com.bravovel.soltetra.BuildConfig
import com.bravovel.soltetra.R
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaceSearchTest {

    /**
     * Fixed values apart from the base URL. The token "token-1" is expected back as the X-API-Key
     * header of the request.
     */
    private fun appState(baseUrl: String) = object : AppStateProvider {
        override fun uiLocale(): Locale = Locale.ENGLISH
        override fun applicationId(): String = "com.bravovel.soltetra"
        override fun deviceId(): String = "device-1"
        override fun authToken(): String? = "token-1"
        override fun birthPlaceSearchMode(): Int = 0
        override fun getPlaceSuggestBaseUrl(): String = baseUrl
    }

    private val sameClient = object : PlaceSuggestOkHttpClientModifier {
        // The builder comes back unchanged, so the client is exactly the one the module builds.
        override fun modify(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder
    }

    /**
     * Each call builds a new provider, API and suggester for the given URL, so the tests share no
     * client.
     */
    private fun suggester(baseUrl: String): PlaceSuggesterImpl {
        val provider = appState(baseUrl)
        val api = PlaceSuggestionModule().placeSuggestNetApi(provider, sameClient)
        return PlaceSuggesterImpl(ApplicationProvider.getApplicationContext(), provider, api)
    }

    @Test
    fun typingThreeLettersAsksTheServerAndTheChosenPlaceIsReturned() {
        val backend = StandInBackend().start()
        try {
            val context = ApplicationProvider.getApplicationContext<Application>()
            context.setTheme(R.style.PlaceSuggestDialog)
            var chosen: PlaceDetails? = null
            // Only the selection callback matters here. It stores the details so they can be
            // checked after the click.
            val dialog = PlaceSuggestDialog(
                context, suggester(BuildConfig.SUGGEST_API_URL), null, null, { details, _ -> chosen = details }, { }
            )
            dialog.show()
            val place = dialog.findViewById<EditText>(R.id.etPlace)
            val list = dialog.findViewById<EpoxyRecyclerView>(R.id.suggestionsList)

            // "B, e" counts two letters: no request
            place.setText("B, e")
            // The condition is always false, so this waits the full 600 ms, giving a request time
            // to show up if one were sent.
            waitForMain(600) { false }
            assertEquals(0, backend.received.count { it.path.startsWith("/places/") })

            place.setText("Ber")
            // Waits up to 3 s for at least two suggestion rows.
            waitForMain(3000) { list.childCount >= 2 }
            val requests = backend.received.filter { it.path.startsWith("/places/") }
            assertEquals(listOf("/places/Ber"), requests.map { it.path })
            // The header name is matched ignoring case.
            assertEquals("token-1", requests[0].headers.entries.first { it.key.equals("X-API-Key", true) }.value)
            assertEquals(2, list.childCount) // Berlin and Bern

            // the row ignores clicks within 600 ms of the clock's start
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            list.getChildAt(0).findViewById<android.view.View>(R.id.suggestionItem).performClick()
            waitForMain(300) { chosen != null }
            val details = chosen!!
            assertEquals("pl-berlin", details.sourceServiceLocationID)
            // parsedCountry holds an id that Country.findCountryById maps to Germany.
            assertEquals(Country.DE, Country.findCountryById(details.parsedCountry!!))
        } finally {
            backend.stop()
        }
    }

    @Test
    fun serverErrorOrNoServerGivesFail() {
        // Port 0 lets the system pick a free port. The handler answers 404 with length -1, which
        // means no body.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { exchange -> exchange.sendResponseHeaders(404, -1); exchange.close() }
        server.start()
        try {
            // The first URL gets a 404 and the second usually finds nothing listening on port 1.
            // The URL is the assertion message, so a failure shows which case broke.
            for (url in listOf("http://localhost:${server.address.port}/", "http://localhost:1/")) {
                assertEquals(url, SuggestResult.Fail, runBlocking { suggester(url).suggestPlace("Berlin", null) })
            }
        } finally {
            server.stop(0)
        }
    }

    /**
     * Each pass idles the main looper, because Robolectric runs posted main-thread work only when
     * idled, then sleeps so background threads can move on. The last idle runs whatever was posted
     * during the final pass.
     */
    private fun waitForMain(maxMillis: Long, until: () -> Boolean) {
        val end = System.currentTimeMillis() + maxMillis
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
