/*
 * Drives the settings dialog inside a real MainActivity under AppRunner. It navigates there
 * through the nav host, then types into the Compose promo-code field and presses Apply through
 * semantics actions. It then opens the delete confirmation and presses its positive button,
 * checking the requests the backend recorded after each step. Each step waits with awaitUntil,
 * since fragments, Compose nodes and requests appear asynchronously. The backend is started inside
 * the test and stopped in finally.
 */
package com.bravovel.soltetra.preferences

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import com.bravovel.soltetra.AppRunner
import com.bravovel.soltetra.MainActivity
import com.bravovel.soltetra.NavGraphDirections
import com.bravovel.soltetra.R
import com.bravovel.soltetra.awaitUntil
import com.bravovel.soltetra.find
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend

// The settings screen in MainActivity of the real app: a promo code typed into the field is sent by
// the Apply button (POST promocode), and "delete profile" deletes it once its confirmation says Delete.
@RunWith(AppRunner::class)
class UserPreferencesScreenTest {

    @Test
    fun applySendsTheTypedPromoCodeAndDeleteProfileDeletesItOnceConfirmed() {
        val backend = StandInBackend().start()
        try {
            val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<Context>()
            // commit() writes first_launch=false synchronously to the default shared preferences
            // file before MainActivity is built.
            app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit().putBoolean("first_launch", false).commit()
            // setup() takes the activity through create, start and resume.
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val navHost = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
            navHost.navController.navigate(NavGraphDirections.actionGlobalSettings())
            lateinit var settings: UserPreferencesDialogFragment
            // The dialog fragment appears and inflates its view asynchronously; the loop ends once
            // exactly one instance has a view, and it captures that instance.
            awaitUntil {
                navHost.childFragmentManager.fragments.filterIsInstance<UserPreferencesDialogFragment>().singleOrNull()
                    ?.takeIf { it.view != null }?.also { settings = it } != null
            }
            val promoCode = settings.requireView().findViewById<ViewGroup>(R.id.promoCodeView)
            // Searches the semantics tree of the Compose root that is promoCode's first child,
            // retrying until a node matches; as? lets the loop retry while that child is not yet a
            // Compose root.
            fun node(match: (SemanticsNode) -> Boolean): SemanticsNode {
                var found: SemanticsNode? = null
                awaitUntil {
                    found = (promoCode.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.rootSemanticsNode?.find(match)
                    found != null
                }
                return found!!
            }
            // Types through the SetText action; the body check below expects the leading space in
            // " WELCOME5" to be gone from the code that is sent.
            node { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!(AnnotatedString(" WELCOME5"))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the buttons' click debounce
            val apply = activity.getString(R.string.apply)
            // Matches a clickable node whose text contains the localized Apply string taken from
            // the app's resources.
            node { it.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.contains(apply) == true && it.config.contains(SemanticsActions.OnClick) }
                .config[SemanticsActions.OnClick].action!!()
            awaitUntil { backend.received("POST", "promocode").isNotEmpty() }
            assertTrue(backend.received("POST", "promocode").single().body.contains("\"code\":\"WELCOME5\""))

            settings.requireView().findViewById<View>(R.id.tvDeleteProfileButton).performClick()
            lateinit var confirmation: ProfileRemoveConfirmationDialogFragment
            awaitUntil {
                navHost.childFragmentManager.fragments.filterIsInstance<ProfileRemoveConfirmationDialogFragment>().singleOrNull()
                    ?.takeIf { it.dialog?.isShowing == true }?.also { confirmation = it } != null
            }
            // Opening the confirmation by itself sends no DELETE.
            assertTrue(backend.received("DELETE", "profile").isEmpty())
            (confirmation.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // The DELETE profile request arrives after the positive button is clicked.
            awaitUntil { backend.received("DELETE", "profile").isNotEmpty() }
        } finally {
            // Runs even when an assertion or awaitUntil fails, so the backend does not stay
            // started.
            backend.stop()
        }
    }
}
