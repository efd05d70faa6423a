/*
 * Drives QuotesViewModel and QuotesPreferenceViewModel over a real quote service and database from
 * ServiceRig, reading only their state flows and effects, as a screen would. The quote view model
 * gets a network watcher built with answering that always reports AVAILABLE. The steps run in a
 * fixed order: load the quote, favorite it, and read it while a sync job runs. Then the test
 * seeds, edits and saves the reminder preferences and checks what reached the database.
 */
package com.bravovel.soltetra.freecontent.qoutes

import android.app.Application
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.ServiceRig
import com.bravovel.soltetra.answering
import com.bravovel.soltetra.freecontent.CommonContentModule
import com.bravovel.soltetra.preferences.FromPreferencesUserPrefsDbMigration
import com.bravovel.soltetra.preferences.UserPreferencesModule_UserPrefsServiceFactory
import com.bravovel.soltetra.server.NetworkStatus
import com.bravovel.soltetra.server.NetworkStatusWatcher
import com.bravovel.soltetra.visualstatus.VisualStatusManagerImpl
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The quote screen as QuotesDialogFragment drives it: the quote of the day from the changes, the
 * heart that puts it into the collection (its history button then counts it), and the reminder
 * preferences of QuotesPreferenceDialogFragment, stored on save before the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuotesViewModelTest {

    private val rig = ServiceRig()
    private val quotes = QuoteModule.provideQuoteService(
        rig.db.quoteDao(), VisualStatusManagerImpl<AstrologerVisualStatus>(rig.appScope), rig.api,
    )

    @Before
    fun setUp() {
        // Mavericks needs a config factory before any view model is built. false turns debug mode
        // off, and Dispatchers.Default runs state updates off the runBlocking thread, so stateFlow
        // keeps changing while the test waits on it.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(false, Dispatchers.Default)
    }

    @After
    fun tearDown() = rig.close()

    @Test
    fun quoteOfTheDayIsShownAddedToTheCollectionAndItsReminderTurnedOff() = runBlocking {
        rig.listeners += quotes
        rig.api.pullChanges()
        val vm = QuotesViewModel(
            QuotesState(), quotes,
            answering<NetworkStatusWatcher>("getStatusObservable" to flowOf(NetworkStatus.AVAILABLE)),
            CommonContentModule.sharingContentService(rig.db.sharingDao(), rig.api),
        )
        // the screen asks for its content when shown, as often as it resumes
        val asking = launch { while (true) { vm.checkContentAndShow(); delay(200) } }
        // The safe cast skips every content state other than Loaded, and the predicate also waits
        // until lastQuote is set.
        val shown = withTimeout(10_000) { vm.stateFlow.first { (it.content as? Loaded)?.lastQuote != null } }
        asking.cancel()
        val quote = (shown.content as Loaded).lastQuote!!
        assertEquals("Small steps every day.", quote.text)
        // The collection is empty before the heart is pressed, so the check after
        // onFavoritePressed proves that the press added the quote.
        assertEquals(emptyList<Quote>(), (shown.content as Loaded).quoteCollection)

        vm.onFavoritePressed(quote)
        // Waits until the collection holds exactly the quote with id 601.
        withTimeout(10_000) { vm.stateFlow.first { (it.content as? Loaded)?.quoteCollection?.map { q -> q.id } == listOf(601L) } }

        // the quote is read: the server's answer brings the motivation message, and the lamp lights up
        val job = rig.runJob(quotes)
        // The read mark reaches the server only through the running job, and the motivation
        // message arrives in the server's answer.
        vm.onVisible(quote.id)
        val lit = withTimeout(10_000) { vm.stateFlow.first { it.showLampIcon } }
        job.cancel()
        assertEquals("Well done! Reading every day helps you notice the good moments.", lit.motivationMessage?.text)

        // Runs the migration's post-create step on the test database, so the preferences storage
        // is in the state the app's migration leaves it in before updatePreferences writes to it.
        FromPreferencesUserPrefsDbMigration.onPostCreate(rig.db.openHelper.writableDatabase)
        // a reminder time picked earlier; the preference screen shows it first
        rig.db.userPreferencesDao().updatePreferences(true, LocalTime.of(9, 0), true, LocalTime.of(8, 15))
        val prefs = QuotesPreferenceViewModel(
            QuotesPreferencesState(), UserPreferencesModule_UserPrefsServiceFactory.userPrefsService(rig.api, rig.db),
        )
        // The view model loads the stored preferences asynchronously. Waiting for the stored 8:15
        // ensures the edits below apply to the loaded values rather than to the initial state.
        withTimeout(10_000) { prefs.stateFlow.first { it.prefsDetails.quotePreferredRemindTime == LocalTime.of(8, 15) } }
        // UNLIMITED lets send never suspend, so the collector on the app scope cannot stall.
        val effects = Channel<QuotesPreferencesEffect>(Channel.UNLIMITED)
        // Collection starts before onSave so the close effect cannot be emitted before anyone
        // listens.
        val collecting = prefs.effects.collect(rig.appScope) { effects.send(it) }
        prefs.onRedimeQuoteChanged(false)
        prefs.onQuoteTimeChanged(LocalTime.of(21, 10))
        prefs.onSave()
        // The preferences are read only after the close effect, once the save has completed.
        assertEquals(CloseEvent, withTimeout(10_000) { effects.receive() })
        collecting.cancel()
        val stored = rig.db.userPreferencesDao().getPreferencesDetails()
        // The false passed to onRedimeQuoteChanged is stored as wantToReceiveQuotePush.
        assertFalse(stored.wantToReceiveQuotePush)
        assertEquals(LocalTime.of(21, 10), stored.quotePreferredRemindTime)
    }
}
