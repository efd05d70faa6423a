/*
 * Builds the horoscope screen's state from a single shared load of today's horoscope. Each
 * emission on starter makes the service's observeActual flow produce results. Those results are
 * shared with a replay of one, so two pipelines both see the latest one. The header pipeline
 * combines successful loads with network status and read events. The content pipeline turns
 * loading or loaded results into content. Visibility reports go through a mutex so each id is
 * consumed at most once per view.
 */
package com.bravovel.soltetra.freecontent.horoscopes

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import com.bravovel.soltetra.freecontent.SharingService
import com.bravovel.soltetra.server.HoroscopeId
import com.bravovel.soltetra.server.NetworkStatus
import com.bravovel.soltetra.server.NetworkStatusWatcher
import com.bravovel.soltetra.server.Period
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KotlinLogging

class HoroscopeViewModel @AssistedInject constructor(
    @Assisted
    initialState: HoroscopeState,
    private val horoscopeService: HoroscopeService,
    networkStatusWatcher: NetworkStatusWatcher,
    private val sharingService: SharingService,
) : MavericksViewModel<HoroscopeState>(
    initialState,
) {
    /**
     * Each value emitted here goes to observeActual; the init block emits once, and
     * checkContentAndShow emits again on request.
     */
    private val starter = MutableSharedFlow<Boolean>()
    private val visibleMutex = Mutex()
    private val log = KotlinLogging.logger { }

    /**
     * WhileSubscribed keeps the upstream running only while a collector is active, and replay 1
     * hands the last result to a collector that subscribes later.
     */
    private val calculation = horoscopeService.observeActual(starter).shareIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        replay = 1,
    )

    init {
        combine(
            calculation.filter { it is HoroscopesLoadSuccess },
            networkStatusWatcher.statusObservable,
            horoscopeService.observeReadEvents().onStart {
                // Seeds combine with an id of 0 and a blank message so a header can be computed
                // before any real read event; a blank message never yields a credit header.
                emit(HoroscopeReadEvent(0, ""))
            },
        ) { it, status, readEvent -> Triple(status, (it as HoroscopesLoadSuccess).horoscopes[Period.TODAY], readEvent) }
            .execute { asynchState ->
                if (asynchState is Success) {
                    val (networkStatus, today, readEvent) = asynchState()
                    // Header shows a credit message for the read horoscope or an error for a missing one
                    copy(
                        header = when {
                            // For example, online with today's id 5 and a read event for id 5 with
                            // a non-blank message gives a credit header; a read event for any
                            // other id gives no header.
                            today != null && networkStatus == NetworkStatus.AVAILABLE -> {
                                if (readEvent.horoscopeId == today.id && readEvent.creditMessage.isNotBlank()) {
                                    CreditMessageHeader(readEvent.creditMessage)
                                } else {
                                    null
                                }
                            }
                            // A missing horoscope shows the no-internet error when offline and the
                            // plain error when online; a present horoscope while offline falls to
                            // else and clears the header.
                            today == null && networkStatus != NetworkStatus.AVAILABLE -> NoHoroscopeNoInternetError
                            today == null && networkStatus == NetworkStatus.AVAILABLE -> NoHoroscopeError
                            else -> null
                        },
                    )
                } else {
                    this
                }
            }

        // A failure still sets wasReadFromDB, so the screen leaves its loading state while keeping its
        // previous content.
        calculation.execute { loadResult ->
            when (loadResult) {
                is Success -> copy(
                    content = when (val it = loadResult()) {
                        is HoroscopesLoading -> Loading
                        is HoroscopesLoadSuccess -> Loaded(it.withStopAnimation, it.horoscopes[Period.TODAY])
                    },
                    wasReadFromDB = true,
                )
                is Fail -> copy(wasReadFromDB = true)
                else -> this
            }
        }
        // Triggers the first load once both collectors above are set up.
        viewModelScope.launch {
            starter.emit(true)
        }
    }

    fun checkContentAndShow() {
        viewModelScope.launch {
            starter.emit(true)
        }
    }

    /**
     * The reducer returns this, so sharing never changes screen state.
     */
    fun onShare(type: String, horoscopeId: Long) {
        suspend {
            sharingService.shareContent(type, HoroscopeId(horoscopeId))
        }.execute { this }
    }

    /**
     * The mutex makes the check, the consume and the record one step, so two quick calls for the
     * same id consume it only once.
     */
    fun onVisible(id: Long) {
        suspend visible@{
            visibleMutex.withLock {
                if (awaitState().readInCurrentView.contains(id)) {
                    return@visible
                }

                log.info { "Horoscope visible $id" }
                horoscopeService.consume(id)
                setState { copy(readInCurrentView = readInCurrentView + id) }
                // Wait until the reducer has run so the next check sees this id.
                awaitState()
            }
        }.execute { this }
    }

    companion object :
        MavericksViewModelFactory<HoroscopeViewModel, HoroscopeState> by hiltMavericksViewModelFactory()

}
