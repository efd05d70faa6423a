package com.bravovel.soltetra

import android.app.Application
import app.soltetra.android.yodhapickers.Country
import app.soltetra.android.yodhapickers.CountryLocaleHelper
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.analytics.Event
import com.bravovel.soltetra.analytics.EventsTracker
import com.bravovel.soltetra.analytics.ScreenEvent
import com.bravovel.soltetra.chat.DonationClickParams
import com.bravovel.soltetra.customer.CustomerDetails
import com.bravovel.soltetra.customer.CustomerModule
import com.bravovel.soltetra.customer.DeleteProfileHelperModule
import com.bravovel.soltetra.server.NetworkJobsActivationImpl
import com.bravovel.soltetra.visualstatus.VisualStatusManagerImpl
import java.time.LocalDate
import java.time.LocalTime
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The drawer's horoscope and quote entries: with an incomplete profile they ask to complete it, with a
 * complete one they open the screen (NavigationMenuView navigates on NavToHoroscope / NavToQuote).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationMenuViewModelTest {

    private val rig = ServiceRig()
    /**
     * The collector runs on the Default dispatcher, off the test thread.
     */
    private val collector = CoroutineScope(Dispatchers.Default)
    /**
     * A copy-on-write list, because the collector appends from its own thread while the test
     * thread reads and clears it.
     */
    private val events = CopyOnWriteArrayList<OneOffEvent>()
    private val statusManager = VisualStatusManagerImpl<AstrologerVisualStatus>(rig.appScope)
    private val deleteHelper = DeleteProfileHelperModule.deleteProfileHelper(NetworkJobsActivationImpl(rig.appScope))
    /**
     * The delete listeners are passed as lambdas that return sets, and the events tracker discards
     * every event.
     */
    private val customers = CustomerModule.customerService(
        rig.db.customerProfileDao(), rig.api,
        CountryLocaleHelper(rig.app, setOf("en"), Locale.US), LocalizationUtilsImpl(rig.app),
        { setOf(DeleteProfileHelperModule.provideOnProfileDeleteListener(deleteHelper)) },
        { setOf(DeleteProfileHelperModule.provideOnProfileDeleteCompleteListener(deleteHelper)) },
        object : EventsTracker {
            override fun trackEvent(params: DonationClickParams) = Unit
            override fun trackScreenEvent(event: ScreenEvent) = Unit
            override fun trackEvent(event: Event) = Unit
        },
        statusManager, rig.appScope,
    )

    private val viewModel = run {
        // Set before the view model is constructed, so it is created with debug mode off.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
        // the badge sources have nothing to show: the drawer keeps its defaults
        NavigationMenuViewModel(
            NavigationMenuState(), quiet(), customers, AppConfigServiceImpl(), quiet(), quiet(), quiet(), quiet(), quiet(), quiet(),
        ).also { vm -> vm.onOffEvents.collect(collector) { events += it } }
    }

    @After
    fun tearDown() {
        // Collection stops first; rig.close then cancels the app scope, closes the database and
        // stops the backend.
        collector.cancel()
        rig.close()
    }

    @Test
    fun horoscopeAndQuoteAskForTheProfileUntilItIsComplete() {
        // The profile row starts incomplete, so only CompleteProfileToViewHoroscope is expected.
        viewModel.tryToViewHoroscope()
        awaitUntil { events.isNotEmpty() }
        assertEquals(listOf<OneOffEvent>(CompleteProfileToViewHoroscope), events.toList())

        runBlocking {
            // updateProfile suspends, so it is run with runBlocking. Every profile field is filled
            // in so the profile counts as complete.
            customers.updateProfile(CustomerDetails(
                name = "Anna", gender = Gender.FEMALE, birthDate = LocalDate.of(1990, 4, 12), birthTime = LocalTime.of(7, 45),
                country = Country.values().first(), cityAndState = "Lyon", userTypedBirthLocation = "Lyon",
            ))
        }
        // State reaches the view model through the main looper, which awaitUntil idles; asking
        // before this point could still see an incomplete profile.
        awaitUntil { withState(viewModel) { it.isProfileComplete } }
        // Drops the first event so the next assertion sees only the navigation events.
        events.clear()
        viewModel.tryToViewHoroscope()
        viewModel.tryToViewQuotes()
        // Waits for both events; the assertion then checks their order as well.
        awaitUntil { events.size == 2 }
        assertEquals(listOf(NavToHoroscope, NavToQuote), events.toList())
    }
}
