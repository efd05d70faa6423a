/*
 * Hosts the app's navigation graph and drawer and routes launch intents, deep links and push taps
 * into navigation. onCreate sizes the drawer, checks the intent for dynamic links, registers a
 * time zone receiver, asks for notification permission and passes the intent to Exponea.
 * onPostCreate attaches the drawer and destination listeners to the nav controller and shows the
 * tutorial on first launch. onNewIntent and onResume defer navigation to a main-thread post that
 * only navigates once the activity is at least STARTED. onDestroy removes the logging listener and
 * unregisters the receiver that onCreate and onPostCreate added.
 */
package com.bravovel.soltetra

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController
import com.bravovel.soltetra.analytics.EventsTracker
import com.bravovel.soltetra.analytics.ScreenEvent
import com.bravovel.soltetra.databinding.ActivityMainBinding
import com.bravovel.soltetra.deeplink.DeepLink
import com.bravovel.soltetra.device.TimeZoneChangeReceiver
import com.bravovel.soltetra.dynamiclinks.checkFirebaseDynamicLinks
import com.bravovel.soltetra.notification.Channel
import com.bravovel.soltetra.notification.Channel.HOROSCOPE
import com.bravovel.soltetra.notification.Channel.DEFAULT
import com.bravovel.soltetra.notification.Channel.THOUGHT_OF_THE_DAY
import com.bravovel.soltetra.notification.NotificationService
import com.exponea.sdk.Exponea
import com.google.android.material.navigation.NavigationView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import kotlin.math.min
import mu.KotlinLogging
import splitties.mainhandler.mainHandler

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    val log = KotlinLogging.logger {}

    @Inject
    lateinit var appEventsTracker: EventsTracker

    @Inject
    lateinit var notificationService: NotificationService

    @Inject
    lateinit var invitationDvUpdater: InvitationDvUpdater

    /**
     * The set is resolved from its provider only when get() is called, which happens in onCreate.
     */
    @Inject
    lateinit var onActivityCreateInitializer: Provider<Set<@JvmSuppressWildcards OnActivityCreateInitializer>>

    /**
     * Resolved in onPostCreate, where each listener in the set is added to the nav controller
     * after the logging listener.
     */
    @Inject
    lateinit var destinationChangeListeners: Provider<Set<@JvmSuppressWildcards NavController.OnDestinationChangedListener>>

    /**
     * Kept in a field so onDestroy can remove this same instance. getResourceName throws
     * Resources.NotFoundException for an id with no resource, so every destination id must be a
     * resource id.
     */
    private val loggingDestChangeListener =
        NavController.OnDestinationChangedListener { _, dest, _ ->
            val destName = resources.getResourceName(dest.id)
            val destEntryName = resources.getResourceEntryName(dest.id)
            log.info { "Navigated to $destName" }
            appEventsTracker.trackScreenEvent(
                ScreenEvent(destName, destEntryName, dest.id)
            )
        }
    private lateinit var binding: ActivityMainBinding
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val displayWidth = resources.displayMetrics.widthPixels
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navView.layoutParams.apply {
            // The drawer width is max(40% of the display, min(70% of the display, profile_width)).
            // For a 1000 px tablet with profile_width 500, that is max(400, 500) = 500. With
            // profile_width 300, it is max(400, 300) = 400, so the 40% floor wins.
            if (resources.getBoolean(R.bool.tablet_attribute)) {
                // Profile width kept between 40% and 70% of the display width
                val viewWidth = (displayWidth * 0.7).toInt()
                val maxWidth = resources.getDimensionPixelSize(R.dimen.profile_width)
                width = (displayWidth * 0.4).toInt().coerceAtLeast(min(viewWidth, maxWidth))
            } else {
                // On a phone the drawer takes 90% of the display, so 1000 px gives 900.
                width = (displayWidth * 0.9).toInt()
            }
        }
        // Only the launch intent is checked here. Intents that arrive later are checked again in
        // onNewIntent.
        intent?.let {
            it.checkFirebaseDynamicLinks(
                invitationDvUpdater,
            )
        }

        val filter = IntentFilter(Intent.ACTION_TIMEZONE_CHANGED)
        // This must stay paired with unregisterReceiver in onDestroy. Unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        registerReceiver(timeZoneChangeReceiver, filter)
        log.info { "System font size scale = ${resources.configuration.fontScale}" }

        onActivityCreateInitializer.get()
        // registerForActivityResult must run before the activity is STARTED, which is why it is
        // called in onCreate.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { _: Boolean ->
            // The result is not used
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                this,
                POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_DENIED
        ) {
            requestPermissionLauncher.launch(POST_NOTIFICATIONS)
        }

        // Exponea failures are logged rather than thrown, so the rest of onCreate still runs.
        try {
            Exponea.handleCampaignIntent(intent, applicationContext)
        } catch (e: Exception) {
            log.warn(e) { "Error handle Exponea campaign Intent" }
        }
        logUnknownDeeplink(intent)
    }

    /**
     * Property initializers run when the activity is constructed, so this receiver already exists
     * when onCreate registers it, even though it is declared below onCreate.
     */
    private val timeZoneChangeReceiver = TimeZoneChangeReceiver()

    override fun onDestroy() {
        // findNavController throws if no controller is attached, and runCatching keeps that from
        // skipping unregisterReceiver below.
        runCatching {
            findNavController(R.id.navHostFragment).removeOnDestinationChangedListener(loggingDestChangeListener)
        }
        unregisterReceiver(timeZoneChangeReceiver)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // moveTaskToBack returns false when this activity is not the root of its task, and only
        // then does the default back handling run.
        val isAppMovedToBack = moveTaskToBack(false)
        if (!isAppMovedToBack) {
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent) {
        log.info { "onNewIntent" }
        super.onNewIntent(intent)
        logUnknownDeeplink(intent)
        // The deep link is handled only once the activity is at least started
        mainHandler.post {
            val lifecycleState = lifecycle.currentState
            if (lifecycleState.isAtLeast(Lifecycle.State.STARTED)) {
                try {
                    findNavController(R.id.navHostFragment).handleDeepLink(intent)
                } catch (e: Exception) {
                    KotlinLogging.logger {}.warn(e) { "Navigation failed in $this" }
                }
            } else {
                KotlinLogging.logger {}.debug { "Navigation skipped in $this, lifecycle state is $lifecycleState" }
            }
        }
        intent?.let { it.checkFirebaseDynamicLinks(invitationDvUpdater) }
        // Replacing the stored intent lets onResume read push extras from the newest intent
        // instead of the launch intent.
        intent?.let { setIntent(it) }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val navView: NavigationView? = binding.navView
        val navController = findNavController(R.id.navHostFragment)
        // onPostCreate runs after setContentView in onCreate, so the nav host's controller can be
        // found here.
        navView?.setupWithNavController(navController)

        navController.addOnDestinationChangedListener(loggingDestChangeListener)
        for (listener in destinationChangeListeners.get()) {
            navController.addOnDestinationChangedListener(listener)
        }

        val prefs = this.getSharedPreferences(
            this.packageName + "_preferences",
            Context.MODE_PRIVATE
        )
        // The flag defaults to true when absent, so the tutorial appears on the first creation
        // only. apply writes asynchronously, and it also runs on later recreations such as
        // rotation, where the flag is already false.
        if (prefs.getBoolean("first_launch", true)) {
            navController.navigate(NavGraphDirections.showTutorial())
            val sp = this.getSharedPreferences(
                this.packageName + "_preferences",
                Context.MODE_PRIVATE
            )
            val spEditor = sp.edit()
            spEditor.putBoolean("first_launch", false)
            spEditor.apply()
        }
    }

    override fun onResume() {
        super.onResume()
        // Check if the activity was launched from a push notification
        val pushMessageId = intent.getStringExtra("soltetra_push_message_id")
        if (pushMessageId != null) {
            val navChannel: Channel? = intent?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From API 33 the typed overload returns null for a value that is not a
                    // Channel. On older versions the is check gives the same result.
                    it.getSerializableExtra("soltetra_push_target", Channel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    when (val tmp = it.getSerializableExtra("soltetra_push_target")) {
                        is Channel -> tmp
                        else -> null
                    }
                }
            }
            // Read before the extras are removed below, because pushTapped needs it.
            val deepLink = intent?.getStringExtra("soltetra_push_deep_link")
            // Remove the push extras from the intent
            this.intent?.removeExtra("soltetra_push_target")
            this.intent?.removeExtra("soltetra_push_message_id")
            this.intent?.removeExtra("soltetra_push_deep_link")
            notificationService.pushTapped(pushMessageId, deepLink)
            navChannel?.let {
                log.info { "Will navigation from push channel $navChannel" }
                mainHandler.post {
                    val lifecycleState = lifecycle.currentState
                    if (lifecycleState.isAtLeast(Lifecycle.State.STARTED)) {
                        try {
                            val navController = findNavController(R.id.navHostFragment)
                            log.info { "Navigation from push channel $navChannel" }
                            when (navChannel) {
                                DEFAULT -> {
                                    // Return to the start destination of the graph
                                    navController.popBackStack(navController.graph.startDestinationId, false)
                                }

                                HOROSCOPE -> {
                                    navController.navigate(NavGraphDirections.horoscope())
                                }

                                THOUGHT_OF_THE_DAY -> {
                                    navController.navigate(
                                        NavGraphDirections.quotes(false)
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            KotlinLogging.logger {}.warn(e) { "Navigation failed in $this" }
                        }
                    } else {
                        KotlinLogging.logger {}.debug { "Navigation skipped in $this, lifecycle state is $lifecycleState" }
                    }
                }

            }
        }
    }

    private fun logUnknownDeeplink(intent: Intent?) {
        val data = intent?.data
        if (data != null) {
            // The path is upper-cased before the lookup, so "/horoscope" is checked as
            // "/HOROSCOPE". An intent without data logs nothing.
            val path = data.path?.uppercase()
            log.info { "Deep link path = $path" }
            if (path !in DeepLink.knownDeepLinkPath) {
                log.warn { "Unknown deep link received $data" }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.navHostFragment)
        // Only the graph's start destination is top-level. With the drawer layout passed in,
        // navigating up from it opens the drawer instead of popping. If the controller cannot
        // navigate up, the call falls back to the default behavior.
        val startDestinations =
            setOf(findNavController(R.id.navHostFragment).graph.findStartDestination().id)
        val configuration = AppBarConfiguration(
            topLevelDestinationIds = startDestinations,
            drawerLayout = binding.drawerLayout
        )
        return navController.navigateUp(configuration) || super.onSupportNavigateUp()
    }

}
