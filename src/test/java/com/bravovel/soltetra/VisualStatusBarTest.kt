package com.bravovel.soltetra

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bravovel.soltetra.visualstatus.android.VisualStatusBar
import java.io.IOException
import java.net.ConnectException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import splitties.systemservices.connectivityManager
import standin.backend.StandInBackend

/**
 * The visual status bar in the chat's bar of MainActivity (real app) shows "no internet" while the
 * network is down and clears it once the network is back (the app's network watcher probes the stand-in backend).
 */
@RunWith(AppRunner::class)
class VisualStatusBarTest {

    @Test
    fun theBarShowsNoInternetWhileTheNetworkIsDown() {
        val backend = StandInBackend().start()
        val before = ProxySelector.getDefault()
        ProxySelector.setDefault(onlyLocalhost)
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val title = findBar(activity.window.decorView)!!.findViewById<TextView>(R.id.title)
            val noInternet = activity.getString(R.string.AstrologerVisualStatus_NO_INTERNET)
            awaitUntil { title.text == noInternet } // no network reported yet

            val network = ShadowNetwork.newInstance(1)
            val callbacks = shadowOf(connectivityManager).networkCallbacks
            callbacks.forEach { it.onAvailable(network) }
            // back: "no internet" goes; left: nothing, or the lower "no connection to the server" of calls made while down
            val below = setOf("", activity.getString(R.string.AstrologerVisualStatus_NO_SERVER_CONNECTION))
            awaitUntil { title.text.toString() in below }

            callbacks.forEach { it.onLost(network) }
            awaitUntil { title.text == noInternet }
            assertEquals(activity.getColor(R.color.visual_status_error_text), title.currentTextColor)

            // a long status stays between the bar's buttons
            title.text = activity.getString(R.string.AstrologerVisualStatus_SERVICE_UNAVAILABLE)
            awaitUntil { !title.isLayoutRequested }
            val bar = title.rootView.findViewById<View>(R.id.rlShowMenu).parent as View
            val (menu, text, profile) = listOf(R.id.rlShowMenu, R.id.title, R.id.flProfileAction).map { id ->
                bar.findViewById<View>(id).let { view -> IntArray(2).also(view::getLocationInWindow)[0].let { it until it + view.width } }
            }
            assertTrue("$menu $text $profile", menu.last < text.first && text.last < profile.first)
        } finally {
            ProxySelector.setDefault(before)
            backend.stop()
        }
    }

    private fun findBar(view: View): VisualStatusBar? = view as? VisualStatusBar
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findBar(group.getChildAt(it)) } }

    /** No connection leaves the machine: the watcher's probe of a public DNS server is refused. */
    private val onlyLocalhost = object : ProxySelector() {
        override fun select(uri: URI): List<Proxy> =
            if (uri.host == "localhost" || uri.host == "127.0.0.1") listOf(Proxy.NO_PROXY) else throw ConnectException("refused: $uri")

        override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) = Unit
    }
}
