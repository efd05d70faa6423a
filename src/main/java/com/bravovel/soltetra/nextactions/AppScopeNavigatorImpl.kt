/*
 * Tracks the most recently created MainActivity through an Application lifecycle callback and runs
 * fragment actions or navigation against its navHostFragment. The activity sits behind a volatile
 * weak reference, so it can be read from any thread and still be garbage-collected. Navigation is
 * launched in the activity's lifecycleScope and waits until the activity is resumed.
 */
package com.bravovel.soltetra.nextactions

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import com.bravovel.soltetra.MainActivity
import com.bravovel.soltetra.R
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import mu.KotlinLogging

class AppScopeNavigatorImpl(app: Application) : AppScopeNavigator {
    private val log = KotlinLogging.logger {}

    init {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Only MainActivity instances are tracked, and each new creation replaces the
                // previous reference.
                if (activity is MainActivity) currentActivity = WeakReference(activity)
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

        })
    }

    @Volatile
    private var currentActivity: WeakReference<Activity>? = null

    override fun doActionOnFragment(block: Fragment.() -> Unit) {
        // A missing or collected activity turns the lookup into null, so the call does nothing.
        val activity = currentActivity?.get() as AppCompatActivity?
        runCatching {
            activity?.supportFragmentManager?.findFragmentById(
                R.id.navHostFragment
            )
        }.onSuccess {
            // The block runs only when the fragment is found, and an exception thrown inside it is
            // not caught by the runCatching above.
            it?.run(block)
        }.onFailure {
            log.warn(it) { "Trying do action on Fragment" }
        }
    }

    override fun navigateTo(navDirections: NavDirections) {
        val activity = currentActivity?.get() as AppCompatActivity?
        runCatching {
            // If the nav controller lookup throws, control goes to onFailure and no navigation is
            // launched.
            activity?.findNavController(R.id.navHostFragment)
        }.onSuccess {
            log.info { "navigate to $navDirections" }
            activity
                ?.apply {
                    // Because the coroutine is tied to the activity's lifecycle, a pending
                    // navigation ends when the activity is destroyed.
                    lifecycleScope.launch {
                        try {
                            // This suspends until the lifecycle reaches RESUMED, so navigate never
                            // runs while the activity is paused or stopped.
                            lifecycle.withResumed {
                                it?.navigate(navDirections) ?: log.info { "Skipping navigation to $navDirections" }
                            }
                        } catch (e: CancellationException) {
                            // the lifecycle was destroyed before resuming, so navigation is skipped
                            log.warn(e) { "Skipping navigation to $navDirections" }
                        }
                    }
                }
        }.onFailure {
            log.warn(it) { "Trying navigate from activity that not contains NavHost" }
        }
    }
}
