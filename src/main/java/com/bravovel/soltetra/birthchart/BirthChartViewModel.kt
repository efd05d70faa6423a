/*
 * Mavericks view model that folds three observed flows into BirthChartState and sends user actions
 * (likes, sharing, badge reset, reading consumption) to the birth chart service. Chart info from
 * prefs sets both chartInfo and status. Once that info reports a CALCULATED chart, it also starts
 * the readings subscription. Reading tracking is shared between startReadChartReading and
 * stopReadChartReading through readingReads: start registers a lazy consume job, waits three
 * seconds, then runs it, and stop cancels that job in between. Action results are discarded, so
 * these calls never change state.
 */
package com.bravovel.soltetra.birthchart

import arrow.core.nonFatalOrThrow
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.bravovel.soltetra.server.ApplicationSettings.BirthChartMode
import com.bravovel.soltetra.server.BirthChartData
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import mu.KotlinLogging
import kotlin.time.Duration.Companion.seconds

class BirthChartViewModel @AssistedInject constructor(
    @Assisted initialState: BirthChartState,
    private val birthCharService: BirthChartService,
    birthChartPrefs: BirthChartPrefs,
) : MavericksViewModel<BirthChartState>(initialState) {

    private val log = KotlinLogging.logger {}

    // reading id -> (consume job, read fact already saved)
    private val readingReads = linkedMapOf<Long, Pair<Job, Boolean>>()

    init {

        // Runs again on every chartInfo change. NOT_AVAILABLE never subscribes to readings, and
        // the other two modes subscribe only when the status is CALCULATED.
        onEach(BirthChartState::chartInfo) {
            when (it.birthChartMode) {
                BirthChartMode.NOT_AVAILABLE -> Unit

                BirthChartMode.NOT_CALCULATE,
                BirthChartMode.AVAILABLE,
                -> {
                    if (BirthChartData.ChartStatus.CALCULATED == it.chartStatus) {
                        birthCharService.observeBirthChartReading()
                            .distinctUntilChanged()
                            .execute {
                                when (it) {
                                    is Success -> copy(readings = it())
                                    else -> this
                                }
                            }
                    }
                }
            }
        }

        // Loading and Fail emissions keep the previous state, so data only ever holds the last
        // successful value.
        birthCharService.observeBirthChart()
            .distinctUntilChanged()
            .execute {
                when (it) {
                    is Success -> copy(data = it())
                    else -> this
                }
            }

        birthChartPrefs.observeChartInfo()
            .distinctUntilChanged()
            .execute {
                when (it) {
                    is Success -> {
                        val value = it()
                        // status mirrors chartInfo.chartStatus so that resetBadgePlusOneIfNeeded
                        // can read it from plain state.
                        copy(
                            chartInfo = value,
                            status = value.chartStatus,
                        )
                    } else -> this
                }
            }

    }

    /**
     * addToLike selects likeBirthChart or dislikeBirthChart. The service result is ignored by
     * execute { this }.
     */
    fun clickOnLike(readingId: Long, addToLike: Boolean) {
        suspend {
            if (addToLike) {
                birthCharService.likeBirthChart(readingId)
            } else {
                birthCharService.dislikeBirthChart(readingId)
            }
        }.execute { this }
    }

    fun resetBadgePlusOneIfNeeded() {
        suspend {
            awaitState()
                .run {
                    // The badge is reset only while the chart is NOT_READY_YET. Any other status
                    // makes this a no-op.
                    if (BirthChartData.ChartStatus.NOT_READY_YET == status) {
                        birthCharService.resetBadgePlusOne()
                    }
                }
        }.execute { this }
    }

    fun saveSharingBirthChartFact(readingId: Long, sharingPackage: String) {
        suspend {
            birthCharService.shareBirthChart(sharingPackage, readingId)
        }.execute { this }
    }

    fun startReadChartReading(readingId: Long) {
        suspend read@{

            val state = awaitState()

            // Skips ids whose reading already has a readDate, and also ids marked read earlier in
            // this session.
            if (state.readings.find { it.id == readingId }?.readDate != null) {
                // уже прочитано тобой и в БД есть факт прочтения, ничего не делаем
                return@read
            }

            if (readingReads[readingId]?.second == true) {
                // уже прочитано тобой в этой сессии, ничего не делаем
                return@read
            }

            log.info { "Start read chart reading" }

            // LAZY keeps consume from running until await below, after the delay, so a stop call
            // during the wait can cancel it first.
            val job = viewModelScope.async(
                start = CoroutineStart.LAZY
            ) {
                birthCharService.consume(readingId)
            }

            // Stored with false first, so stopReadChartReading can find the job while the delay is
            // running.
            Pair<Job, Boolean>(job, false)
                .also {
                    readingReads[readingId] = it
                }
                .also {
                    // The reader must stay on the reading for three seconds before consume is
                    // started.
                    delay(3.seconds)
                }
                .let {
                    try {

                        job.await()

                        log.info { "Write reading fact to DB" }
                        log.debug { "Chart reading with id $readingId was read by user. Allow save read fact." }

                        // Marks the id as read only after consume returns without throwing.
                        readingReads[readingId] = Pair(it.first, true)

                    } catch (e: Throwable) {
                        // Fatal throwables are rethrown. Other failures of the timer or consume
                        // are only logged, and the id stays unmarked.
                        e.nonFatalOrThrow()
                        log.debug(e) { "Fail on read timer" }
                    }
                }

        }.execute { this }
    }

    fun stopReadChartReading(readingId: Long) {
        suspend {
            delay(100)

            // An id with no registered job does nothing. Cancelling an already completed job does
            // not clear its saved read flag.
            readingReads[readingId]
                ?.first
                ?.also {
                    if (!it.isCancelled) {
                        it.cancel(CancellationException("stopReadChartReading"))
                    }
                }
        }.execute { this }
    }

    /**
     * Lets Mavericks build this view model through Hilt, with the initial state passed in as the
     * assisted argument.
     */
    companion object : MavericksViewModelFactory<BirthChartViewModel, BirthChartState> by HiltMavericksViewModelFactory<BirthChartViewModel, BirthChartState>(
        BirthChartViewModel::class.java
    )
}
