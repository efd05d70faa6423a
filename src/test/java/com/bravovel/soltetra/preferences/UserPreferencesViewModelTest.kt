/*
 * Builds UserPreferencesViewModel directly from ServiceRig's database and API and from real
 * service implementations, including a customer service wired to the profile-delete helpers. Field
 * initializers run top to bottom, so rig, statusManager, customers and activeSubscriptions exist
 * before the viewModel block. That block seeds the user_preferences row before the view model
 * loads it. Effects are collected into a list that the tests poll with awaitUntil, and state is
 * read with withState. tearDown cancels the collector and closes the rig.
 */
package com.bravovel.soltetra.preferences

import android.app.Application
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.AppConfigServiceImpl
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.ServiceRig
import com.bravovel.soltetra.awaitUntil
import com.bravovel.soltetra.activesubscriptions.ActiveSubscriptionServiceImpl
import app.soltetra.android.yodhapickers.CountryLocaleHelper
import com.bravovel.soltetra.LocalizationUtilsImpl
import com.bravovel.soltetra.analytics.Event
import com.bravovel.soltetra.analytics.EventsTracker
import com.bravovel.soltetra.analytics.ScreenEvent
import com.bravovel.soltetra.chat.DonationClickParams
import com.bravovel.soltetra.customer.CustomerModule
import com.bravovel.soltetra.customer.DeleteProfileHelperModule
import com.bravovel.soltetra.server.NetworkJobsActivationImpl
import java.util.Locale
import com.bravovel.soltetra.promocode.PromoCodeModule_ProvidePromoCodeServiceFactory
import com.bravovel.soltetra.visualstatus.VisualStatusManagerImpl
import java.time.LocalTime
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The settings screen's view model on the services the app gives it: the reminders it saves land in
 * Room (user_preferences), a promo code the backend refuses ends in the error effect (the screen's own
 * wiring, Apply and delete profile, is UserPreferencesScreenTest's).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserPreferencesViewModelTest {

    private val rig = ServiceRig()
    /**
     * Written from the collector's thread and read from the test thread, so a CopyOnWriteArrayList
     * is used.
     */
    private val effects = CopyOnWriteArrayList<UserPreferencesEffect>()
    /**
     * Collects effects on Dispatchers.Default, apart from rig.appScope; tearDown cancels it.
     */
    private val collector = CoroutineScope(Dispatchers.Default)
    /**
     * The same manager goes to the customer service and to the view model, so the promo test can
     * read the status the view model set.
     */
    private val statusManager = VisualStatusManagerImpl<AstrologerVisualStatus>(rig.appScope)

    private val deleteHelper = DeleteProfileHelperModule.deleteProfileHelper(NetworkJobsActivationImpl(rig.appScope))
    /**
     * Built with the profile-delete listeners from DeleteProfileHelperModule, passed as lambdas
     * returning sets, and with an EventsTracker that drops every event.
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

    private val activeSubscriptions = ActiveSubscriptionServiceImpl(rig.db.activeSubscriptionDao())

    private val viewModel: UserPreferencesViewModel = run {
        // Mavericks reads this global factory when a view model is constructed, so it is set
        // first.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
        // the database's create listener puts the default row in place
        FromPreferencesUserPrefsDbMigration.onPostCreate(rig.db.openHelper.writableDatabase)
        // a quote time the user picked earlier
        runBlocking { rig.db.userPreferencesDao().updatePreferences(true, LocalTime.of(9, 0), true, LocalTime.of(8, 15)) }
        UserPreferencesViewModel(
            UserPreferencesState(),
            UserPreferencesModule_UserPrefsServiceFactory.userPrefsService(rig.api, rig.db),
            AppConfigServiceImpl(),
            customers,
            rig.appScope,
            PromoCodeModule_ProvidePromoCodeServiceFactory.providePromoCodeService(rig.db.promoCodeDao(), rig.api),
            statusManager,
            activeSubscriptions,
        ).also { vm -> vm.effects.collect(collector) { effects += it } }
    }

    @After
    fun tearDown() {
        collector.cancel()
        rig.close()
    }

    @Test
    fun remindersEditedOnTheScreenAreStoredOnSaveAndTheScreenCloses() {
        // the screen shows the stored preferences first
        awaitUntil { withState(viewModel) { it.prefsDetails.quotePreferredRemindTime == LocalTime.of(8, 15) } }
        viewModel.onHoroscopeTimeChanged(LocalTime.of(20, 30))
        viewModel.onRedimeQuoteChanged(false)
        // nothing is stored before Save
        assertEquals(LocalTime.of(9, 0), runBlocking { rig.db.userPreferencesDao().getPreferencesDetails() }.horoscopePreferredRemindTime)

        viewModel.onSave()
        // The row is read right after CloseEvent, which the test expects to come after the save is
        // written.
        awaitUntil { CloseEvent in effects }
        val stored = runBlocking { rig.db.userPreferencesDao().getPreferencesDetails() }
        // Trace: horoscope time 9:00 → 20:30 and quote push true → false were edited, while
        // horoscope push (true) and quote time (8:15) keep their seeded values.
        assertEquals(LocalTime.of(20, 30), stored.horoscopePreferredRemindTime)
        assertFalse(stored.wantToReceiveQuotePush)
        assertTrue(stored.wantToReceiveHoroscopePush)
        assertEquals(LocalTime.of(8, 15), stored.quotePreferredRemindTime)
    }

    @Test
    fun theCustomersActiveSubscriptionsAreListed() {
        // Registering activeSubscriptions as a rig listener lets pullChanges hand it the
        // subscriptions in the backend's changes.
        rig.listeners += activeSubscriptions
        runBlocking { rig.api.pullChanges() }
        // showSubscription turns true once the pulled subscriptions reach the state.
        awaitUntil { withState(viewModel) { it.showSubscription } }
        assertEquals(listOf("Monthly membership"), withState(viewModel) { it.activeSubscriptions.map { s -> s.storeDescription } })
    }

    @Test
    fun anUnknownPromoCodeEndsInTheErrorEffectAndStaysInTheField() {
        viewModel.onPromoCodeChanged("NO-SUCH-CODE")
        viewModel.onApplyPromoCode()
        // The backend refuses NO-SUCH-CODE, and the failure reaches the screen as
        // PromoCodeErrorSendEvent.
        awaitUntil { PromoCodeErrorSendEvent in effects }
        // the code stays in the field, and the sending status is gone
        assertEquals("NO-SUCH-CODE", withState(viewModel) { it.promoCode })
        // IDLE shows that the status set while sending was cleared after the failure.
        assertEquals(AstrologerVisualStatus.IDLE, statusManager.observeVisualStatus().value)
    }
}
