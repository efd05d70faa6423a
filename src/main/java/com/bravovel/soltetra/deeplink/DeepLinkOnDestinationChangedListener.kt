/*
 * Base navigation listener that guards one destination, whose id and async permission check come
 * from subclasses. On each destination change it launches a coroutine in the activity's lifecycle
 * scope. If the check fails, it pops the back stack. Otherwise it finds the destination's dialog
 * fragment in the nav host and gives its window a bottom-up animation. The getAnimation extension
 * reads the Navigation deep-link intent from arguments to pick that animation style or none.
 */
package com.bravovel.soltetra.deeplink

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.bravovel.soltetra.R
import kotlinx.coroutines.launch
import mu.KotlinLogging
import splitties.init.appCtx

abstract class DeepLinkOnDestinationChangedListener(val activity: AppCompatActivity) :
    NavController.OnDestinationChangedListener {

    val log = KotlinLogging.logger {}

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // A coroutine is needed because canOpenDestination suspends; lifecycleScope cancels it
        // when the activity is destroyed.
        activity.lifecycleScope.launch {
            val start = System.currentTimeMillis()
            // Changes to any other destination are ignored.
            if (destination.id != destinationId()) return@launch
            if (!canOpenDestination(arguments)) {
                val destinationName = appCtx.resources.getResourceName(destination.id)
                log.info { "Prevent deep link navigation for $destinationName" }
                // If the check took over 100 ms, pop at once. Otherwise the pop is posted to the
                // main looper, so it runs after the navigation that fired this callback has
                // finished.
                if (System.currentTimeMillis() - start > 100L) {
                    controller.popBackStack()
                } else {
                    Handler(Looper.getMainLooper()).post {
                        controller.popBackStack()
                    }
                }
                return@launch
            }
            try {
                val navHost: NavHostFragment? =
                    activity.findViewById<FragmentContainerView?>(R.id.navHostFragment)
                        ?.getFragment()
                // getBackStackEntry throws IllegalArgumentException when the id is not on the back
                // stack, and the catch below absorbs it.
                val entry = controller.getBackStackEntry(destination.id)
                // The fragment is looked up with the back stack entry id used as its tag.
                val fragment = navHost?.childFragmentManager?.findFragmentByTag(entry.id)
                log.info { "Fragment $fragment" }
                // If the nav host is missing or the fragment is not a DialogFragment, dialog stays
                // null and no animation is set.
                val dialog = (fragment as? DialogFragment)?.requireDialog()
                val window = dialog?.window
                window?.setWindowAnimations(R.style.BottomUpAnimation)
            } catch (e: IllegalArgumentException) {
                log.warn(e) { "Something goes wrong with setup animation" }
            }
        }
    }

    /**
     * Resource id of the one destination this listener guards.
     */
    abstract fun destinationId(): Int
    /**
     * Returning false makes onDestinationChanged pop the destination off the back stack.
     */
    abstract suspend fun canOpenDestination(arguments: Bundle?): Boolean
}

// Bottom-up animation only when the arguments carry no deep link intent.
fun Bundle?.getAnimation(): Int? {
    // The typed getParcelable overload exists from API 33; older versions need the untyped call
    // and a safe cast.
    val deepLinkIntent = if (this != null) {
        if (Build.VERSION.SDK_INT >= 33) {
            getParcelable("android-support-nav:controller:deepLinkIntent", Intent::class.java)
        } else {
            getParcelable<Parcelable>("android-support-nav:controller:deepLinkIntent") as? Intent
        }
    } else {
        null
    }
    // Example: a null bundle, or one without the key, gives BottomUpAnimation; a bundle holding a
    // deep-link Intent gives null.
    return if (deepLinkIntent == null) {
        R.style.BottomUpAnimation
    } else {
        null
    }
}
