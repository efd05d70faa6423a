package app.soltetra.android.yodhaplacesuggester

import android.app.Application
import android.os.Looper
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.bravovel.soltetra.R
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaceSearchTest {

    private fun appState(baseUrl: String) = object : AppStateProvider {
        override fun uiLocale(): Locale = Locale.ENGLISH
        override fun applicationId(): String = "com.bravovel.soltetra"
        override fun deviceId(): String = "device-1"
        override fun authToken(): String? = "token-1"
        override fun birthPlaceSearchMode(): Int = 0
        override fun getPlaceSuggestBaseUrl(): String = baseUrl
    }

    private val sameClient = object : PlaceSuggestOkHttpClientModifier {
        override fun modify(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder
    }

    @Test
    fun queryIsSentOnlyFromThreeLettersAndAfterTheDebounce() {
        val queries = Collections.synchronizedList(ArrayList<String>())
        val suggester = object : PlaceSuggester {
            override suspend fun suggestPlace(query: String, language: String?): SuggestResult {
                queries.add(query)
                return SuggestResult.Success(emptyList())
            }

            override suspend fun requestPlaceDetails(placeId: String, language: String) = PlaceDetailsResult.Fail
        }
        val context = ApplicationProvider.getApplicationContext<Application>()
        context.setTheme(R.style.PlaceSuggestDialog)
        val dialog = PlaceSuggestDialog(context, suggester, null, null, { _, _ -> }, { })
        dialog.show()
        val place = dialog.findViewById<EditText>(R.id.etPlace)

        place.setText("R, o")
        waitForMain(500)
        assertEquals(emptyList<String>(), queries.toList())

        place.setText(" Rom ")
        waitForMain(1500) { queries.isNotEmpty() }
        assertEquals(listOf("Rom"), queries.toList())
        dialog.dismiss()
    }

    @Test
    fun serverErrorOrNoServerGivesFail() {
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { exchange -> exchange.sendResponseHeaders(404, -1); exchange.close() }
        server.start()
        try {
            val context = ApplicationProvider.getApplicationContext<Application>()
            for (url in listOf("http://localhost:${server.address.port}/", "http://localhost:1/")) {
                val provider = appState(url)
                val api = PlaceSuggestionModule().placeSuggestNetApi(provider, sameClient)
                val result = runBlocking { PlaceSuggesterImpl(context, provider, api).suggestPlace("Berlin", null) }
                assertEquals(url, SuggestResult.Fail, result)
            }
        } finally {
            server.stop(0)
        }
    }

    private fun waitForMain(maxMillis: Long, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + maxMillis
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
