/*
 * Inflates the app's main navigation graph inside a Robolectric activity and checks it from two
 * sides. First, every path in DeepLink.knownDeepLinkPath must match some destination. Second,
 * every NavDirections factory on NavGraphDirections.Companion must resolve to a node that declares
 * each argument the factory writes. inflate runs before each test and registers graph, fragment
 * and dialog navigators so that NavInflater can resolve every destination type. Both tests only
 * read the resulting graph.
 */
package com.bravovel.soltetra

import android.app.Application
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.bravovel.soltetra.deeplink.DeepLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The main graph (res/xml/nav_graph.xml) as MainActivity's NavHostFragment inflates it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavGraphTest {

    /**
     * Rebuilt by inflate before each test.
     */
    private lateinit var graph: NavGraph

    @Before
    fun inflate() {
        // setup() takes the activity through its lifecycle so its supportFragmentManager is ready
        // for the navigators built below.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // NavInflater looks up a navigator by each XML element's name, so inflating any graph,
        // fragment or dialog element fails unless its navigator is registered here.
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            // No test navigates, so nothing is ever placed in the content container.
            addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
            addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        }
        graph = NavInflater(activity, provider).inflate(R.xml.nav_graph)
    }

    @Test
    fun startsAtTheChatAndEveryKnownDeepLinkOpensAScreen() {
        assertEquals(R.id.chat, graph.startDestinationId)
        for (path in DeepLink.knownDeepLinkPath) {
            // Each known path is appended to one fixed scheme and host, which the graph's
            // deep-link patterns must also accept for the match to be non-null.
            val match = graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(Uri.parse("https://links.example$path")).build())
            assertNotNull("no destination for $path", match)
        }
        // a promo code rides on any link as a query parameter
        val withPromo = graph.matchDeepLink(
            NavDeepLinkRequest.Builder.fromUri(Uri.parse("https://links.example/SETTINGS_SCREEN?promocode=SPRING")).build()
        )
        // The undeclared promocode query parameter must not stop the SETTINGS_SCREEN path from
        // reaching the settings destination.
        assertEquals(R.id.settings, withPromo!!.destination.id)
        val paywall = graph.matchDeepLink(
            NavDeepLinkRequest.Builder.fromUri(Uri.parse("https://links.example/PAYWALL?purchaseSchemeMode=M1")).build()
        )
        // The query value lands in matchingArgs under the argument's name, so the paywall receives
        // the string "M1".
        assertEquals("M1", paywall!!.matchingArgs!!.getString("purchaseSchemeMode"))
    }

    @Test
    fun everyDirectionOfNavGraphDirectionsLeadsToADestination() {
        // Reflection over the companion object; names containing '$' are dropped so only the plain
        // factory methods are called.
        val factories = NavGraphDirections.Companion::class.java.declaredMethods
            .filter { NavDirections::class.java.isAssignableFrom(it.returnType) && !it.name.contains('$') }
        // The lower bound catches a filter that found nothing, which would otherwise let the loop
        // pass without checking anything.
        assertTrue(factories.size > 60)
        for (factory in factories) {
            // Placeholder arguments: booleans get false, longs get -1, arrays get an empty
            // instance, and bottomSheetOptionsMenu's string gets a menu key. All other parameters
            // get null.
            val args = factory.parameterTypes.map { type ->
                when {
                    type == java.lang.Boolean.TYPE -> false
                    type == java.lang.Long.TYPE -> -1L
                    type.isArray -> java.lang.reflect.Array.newInstance(type.componentType, 0)
                    type == String::class.java && factory.name == "bottomSheetOptionsMenu" -> "chat_bottom_sheet_menu"
                    else -> null
                }
            }
            // The factories are instance methods of the companion, so the companion object is the
            // receiver.
            val directions = factory.invoke(NavGraphDirections.Companion, *args.toTypedArray()) as NavDirections
            val action = graph.getAction(directions.actionId)
            // An actionId is either a graph action, followed to its destination, or, when
            // getAction returns null, used directly as the destination id.
            val destinationId = action?.destinationId ?: directions.actionId
            val destination = graph.findNode(destinationId)
            assertNotNull("${factory.name} leads nowhere", destination)
            // every argument the direction writes is one the destination declares
            for (key in directions.arguments.keySet()) {
                // destination is non-null here by the assertion above.
                assertTrue("${factory.name}: $key", destination!!.arguments.containsKey(key))
            }
        }
    }
}
