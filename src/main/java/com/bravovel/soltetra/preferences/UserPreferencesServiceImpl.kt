/*
 * Keeps the user's notification preferences in step between the local DAO and the server. The
 * user's own edits enter through update with a change mark, while changes sent by the server
 * arrive through consume and are written with plain updatePreferences. composeNetworkJob collects
 * the DAO's flow of unsynced rows, pushes each distinct value to the API, and then calls
 * markSynced. getCurrent simply reads the stored details.
 */
package com.bravovel.soltetra.preferences

import arrow.core.nonFatalOrThrow

import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.CustomerPreferences
import com.bravovel.soltetra.server.HoroscopePreferences
import com.bravovel.soltetra.server.QuotePreferences
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi

import java.time.Instant

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

import mu.KLogger
import mu.KotlinLogging

class UserPreferencesServiceImpl(
    private val userPreferencesDao: UserPreferencesDao,
    private val soltetraApi: SoltetraApi
) : UserPreferencesService, SuspendableNetworkJobSource, ChangesListener {

    private val log: KLogger = KotlinLogging.logger {}

    override suspend fun composeNetworkJob() {
        // Null rows are dropped, and consecutive equal details are suppressed, so a value the flow
        // re-emits unchanged is not uploaded twice in a row.
        userPreferencesDao.findUnSyncedPreferences()
            .mapNotNull { it?.preferencesDetails }
            .distinctUntilChanged()
            .collect { preferences ->
                try {
                    // Captured before the request, so markSynced receives the moment the upload
                    // started, not when it finished.
                    val time = Instant.now()
                    soltetraApi.updateCustomerPreferences(
                        CustomerPreferences(
                            horoscopePreferences = HoroscopePreferences(
                                wantToReceiveHoroscopePush = preferences.wantToReceiveHoroscopePush,
                                horoscopePreferredRemindTime = preferences.horoscopePreferredRemindTime
                            ),
                            quotePreferences = QuotePreferences(
                                wantToReceiveQuotePush = preferences.wantToReceiveQuotePush,
                                quotePreferredRemindTime = preferences.quotePreferredRemindTime
                            )
                        )
                    )
                    // Reached only if the API call returned without throwing; a failed upload
                    // leaves the row unmarked.
                    userPreferencesDao.markSynced(time)
                } catch (e: Throwable) {
                    // Fatal throwables, cancellation among them, are rethrown; any other error is
                    // logged and collection continues with the next emission.
                    e.nonFatalOrThrow()
                    log.warn(e) { "Fail to sync $preferences" }
                }
            }
    }

    override suspend fun consume(changes: Changes) {
        val horoscopePreferences = changes.preferences.horoscopePreferences
        val horoscopeTime = horoscopePreferences?.horoscopePreferredRemindTime
        val quotePreferences = changes.preferences.quotePreferences
        val quoteTime = quotePreferences?.quotePreferredRemindTime
        // A partial server payload is ignored entirely: if either section or either remind time is
        // null, nothing is written.
        if (horoscopePreferences != null
            && quotePreferences != null
            && horoscopeTime != null
            && quoteTime != null
        )
            userPreferencesDao.updatePreferences(
                wantToReceiveHoroscopePush = horoscopePreferences.wantToReceiveHoroscopePush,
                horoscopePreferredRemindTime = horoscopeTime,
                wantToReceiveQuotePush = quotePreferences.wantToReceiveQuotePush,
                quotePreferredRemindTime = quoteTime,
            )
    }

    override suspend fun getCurrent(): PreferencesDetails = userPreferencesDao.getPreferencesDetails()

    override suspend fun update(details: PreferencesDetails) {
        // Uses the change-marking variant, whereas consume writes server values with plain
        // updatePreferences.
        userPreferencesDao.updatePreferencesWithChangeMark(
            details.wantToReceiveHoroscopePush,
            details.horoscopePreferredRemindTime,
            details.wantToReceiveQuotePush,
            details.quotePreferredRemindTime,
        )
    }
}
