/*
 * Keeps daily horoscopes in a local store in step with the server. Incoming change sets become
 * stored horoscopes and read events. A local consume only stamps the store; the network job later
 * collects unsynced entries, reports each one to the server and marks it synced. observeActual
 * turns each starter signal into either stored data, when today's horoscope is present, or a
 * loading phase that ends in stored data once changes arrive. Read events reach collectors through
 * a shared flow.
 */
package com.bravovel.soltetra.freecontent.horoscopes

import android.annotation.SuppressLint
import arrow.core.nonFatalOrThrow
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.server.ConsumeContent
import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.Content
import com.bravovel.soltetra.server.HoroscopeId
import com.bravovel.soltetra.server.RealColorOfADay
import com.bravovel.soltetra.server.RealHoroscope
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.throttleFirst
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import mu.KotlinLogging

class HoroscopeServiceImpl(
    private val horoscopeDao: HoroscopeDao,
    private val visualStatusManager: VisualStatusManager<AstrologerVisualStatus>,
    private val soltetraApi: SoltetraApi
) : HoroscopeService, ChangesListener, SuspendableNetworkJobSource {

    private val log = KotlinLogging.logger {}

    /**
     * Suspends for as long as findUnSynced keeps emitting. distinctUntilChanged skips a repeat of
     * the same value, and filterNotNull skips empty results. A failure for one horoscope is logged
     * and the loop waits for the next value.
     */
    override suspend fun composeNetworkJob() {
        horoscopeDao.findUnSynced()
            .distinctUntilChanged().filterNotNull().collect { unSyncedHoroscope ->
                try {
                    // Taken before the request, so markSynced records when sending began rather
                    // than when it finished.
                    val startSyncTime = Instant.now()

                    log.info { "Horoscope sending consume event ${unSyncedHoroscope.serverData.id}" }

                    // If no local read date was stored, the current time is sent instead.
                    soltetraApi.consumeContent(
                        ConsumeContent(
                            HoroscopeId(unSyncedHoroscope.serverData.id),
                            unSyncedHoroscope.localReadDate ?: Instant.now()
                        )
                    )

                    log.info { "Horoscope mark synced ${unSyncedHoroscope.serverData.id}" }

                    horoscopeDao.markSynced(
                        unSyncedHoroscope.serverData.id,
                        startSyncTime
                    )
                } catch (ex: Throwable) {
                    // Rethrows throwables that Arrow classes as fatal, so only the rest are logged
                    // and skipped.
                    ex.nonFatalOrThrow()
                    log.warn(ex) { "Can't mark horoscope sync ${unSyncedHoroscope.serverData.id}" }
                }
            }
    }

    /**
     * Only writes the consume time to the DAO; no server call happens here.
     */
    override suspend fun consume(horoscopeId: Long) {
        log.info { "Horoscope consume $horoscopeId" }

        val consumeTime = Instant.now()

        horoscopeDao.markConsumed(horoscopeId, consumeTime)
    }

    @SuppressLint("RxLeakedSubscription", "CheckResult")
    override fun observeActual(starter: MutableSharedFlow<Boolean>): Flow<HoroscopesLoadResult> {
        // Shared by every collection of the returned flow; set once an in-progress status has been
        // seen, so the next status shows stored data with withStopAnimation = true.
        var updateWasHappen = false

        // The Boolean value is ignored; each starter emission that passes throttleFirst with
        // observeThrottleTime triggers a fresh check.
        return starter
            .throttleFirst(observeThrottleTime)
            .map {
                val actualHoroscope = horoscopeDao.findLastActual()

                // Both day-of-year and year must match the current date, so a horoscope from the
                // same day-of-year in an earlier year counts as not actual.
                val actualDayOfHoroscope = actualHoroscope != null &&
                        actualHoroscope.serverData.contentDate.dayOfYear == LocalDate.now().dayOfYear &&
                        actualHoroscope.serverData.contentDate.year == LocalDate.now().year

                actualDayOfHoroscope
            }
            .transformLatest { actualDayOfHoroscope ->
                if (actualDayOfHoroscope) {
                    // Cleared so that a later non-actual check starts again from the in-progress
                    // case.
                    updateWasHappen = false

                    log.debug { "Has actual horoscope. Not need request changes." }

                    emitAll(horoscopeDao.observeActual().map {
                        HoroscopesLoadSuccess(
                            withStopAnimation = false,
                            horoscopes = it.associateBy { it.serverData.period }
                        )
                    })
                } else {
                    // Three cases per visual status: the first in-progress status emits loading;
                    // any status after that shows stored data with the stop flag; otherwise
                    // changes are pulled here.
                    emitAll(
                        visualStatusManager.observeVisualStatus()
                            .transformLatest { visualStatus ->
                                if (visualStatus.isInProgress && !updateWasHappen) {
                                    log.debug { "Changes receiving already in progress, wait it end for non-actual horoscope" }

                                    // From now on every status, whether in progress or not, takes
                                    // the stored-data branch.
                                    updateWasHappen = true
                                    emit(HoroscopesLoading)
                                } else if (updateWasHappen) {
                                    log.debug { "Changes received, show actual horoscope" }
                                    emitAll(horoscopeDao.observeActual().map {
                                        HoroscopesLoadSuccess(
                                            withStopAnimation = true,
                                            horoscopes = it.associateBy { it.serverData.period }
                                        )
                                    })
                                } else {
                                    log.debug { "Pull changes for non-actual horoscope" }

                                    // The HoroscopesLoading values here only act as triggers for
                                    // transformLatest and are never emitted themselves. onStart's
                                    // value opens a DAO collection at once; the value emitted
                                    // after pullChanges cancels it and opens a new one. Stored
                                    // data is therefore shown immediately and then re-read after
                                    // the pull.
                                    emitAll(
                                        flow {
                                            try {
                                                soltetraApi.pullChanges()
                                            } catch (ex: Throwable) {
                                                // A failed pull is logged, and the emit after it
                                                // still runs, so stored data is re-read either way.
                                                ex.nonFatalOrThrow()
                                                log.warn(ex) { "Can't pull changes on non-actual horoscope" }
                                            }
                                            emit(HoroscopesLoading)
                                        }.onStart { emit(HoroscopesLoading) }
                                            .transformLatest {
                                                emitAll(horoscopeDao.observeActual().map {
                                                    HoroscopesLoadSuccess(
                                                        withStopAnimation = true,
                                                        horoscopes = it.associateBy { it.serverData.period }
                                                    )
                                                })
                                            }
                                    )
                                }
                            }
                    )
                }
            }
            .distinctUntilChanged()
    }

    /**
     * Created with no replay and no buffer, so emit suspends until current subscribers take the
     * event, and an event with no subscribers is dropped.
     */
    private val creditMessageSubject = MutableSharedFlow<HoroscopeReadEvent>()

    /**
     * Returns the mutable flow itself, so callers can also emit into it.
     */
    override fun observeReadEvents(): MutableSharedFlow<HoroscopeReadEvent> =
        creditMessageSubject

    override fun observeUnreadCount(): Flow<Int> = horoscopeDao.observeUnreadCount()

    /**
     * Passed to throttleFirst in observeActual.
     */
    private val observeThrottleTime: Long = 100

    /**
     * Relays a horoscope content-consumed event first, then stores the horoscopes that arrived in
     * the same change set.
     */
    override suspend fun consume(changes: Changes) {
        changes.applicationSettings.events.contentConsumed?.also {
            // Events for other content types are ignored here.
            if (it.contentId is HoroscopeId) {
                log.info { "Horoscope consume event ${it.contentId.id}" }

                creditMessageSubject.emit(
                    HoroscopeReadEvent(
                        (it.contentId as HoroscopeId).id,
                        it.creditMessage
                    )
                )
            }
        }

        // One timestamp is shared by every horoscope built from this change set.
        val receivedTime = Instant.now()

        // Only RealHoroscope entries are kept; other Horoscope subtypes map to null and are
        // dropped by mapNotNull.
        val actualHoroscopes = changes.content.filterIsInstance<com.bravovel.soltetra.server.Horoscope>().mapNotNull {
            if (it is RealHoroscope) {
                if (it.status == Content.Status.READ) {
                    log.info { "Horoscope was read ${it.id}" }
                }

                // Colours are matched by period. A horoscope whose period has no RealColorOfADay
                // gets null colour and number. If two colours share a period, associateBy keeps
                // the last one.
                val colorOfDay =
                    changes.content.filterIsInstance<RealColorOfADay>().associateBy { it.period }
                val dayColor = colorOfDay[it.period]

                ServerHoroscope(
                    it.id,
                    it.period,
                    it.actualityDate,
                    it.header,
                    it.footer,
                    it.text,
                    dayColor?.colorOfDay,
                    dayColor?.numberOfDay,
                    it.status == Content.Status.READ,
                    receivedTime
                )
            } else {
                null
            }
        }

        // A change set with no real horoscopes never reaches setActualHoroscopes, so the stored
        // set is left as it was.
        if (actualHoroscopes.isEmpty()) return

        horoscopeDao.setActualHoroscopes(actualHoroscopes)
    }
}
