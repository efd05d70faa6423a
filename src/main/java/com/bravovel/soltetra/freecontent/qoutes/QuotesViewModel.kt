/*
 * Drives a quotes screen's Mavericks state from three sources: a quote load stream, a
 * network-status stream and quote read events. In init, one shared load stream feeds two
 * consumers. The first combines the first quote with network status and the latest read event to
 * pick a header and a motivation message. The second maps each load result into content. Two
 * onEach reactions show the lamp icon and publish Close, and the public intents run service calls
 * through execute without touching state, except onVisible.
 */
package com.bravovel.soltetra.freecontent.qoutes

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.bravovel.soltetra.freecontent.SharingService
import com.bravovel.soltetra.mvrx.effects
import com.bravovel.soltetra.server.NetworkStatus
import com.bravovel.soltetra.server.NetworkStatusWatcher
import com.bravovel.soltetra.server.QuoteId
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import mu.KotlinLogging

class QuotesViewModel @AssistedInject constructor(
    @Assisted initialState: QuotesState,
    private val quoteService: QuoteService,
    networkStatusWatcher: NetworkStatusWatcher,
    private val sharingService: SharingService,
) : MavericksViewModel<QuotesState>(initialState) {

    /**
     * Created with no replay, so an emission made while observeActual has no collector on it is
     * dropped; checkContentAndShow is the only emitter shown.
     */
    private val starter = MutableSharedFlow<Boolean>()

    private val log = KotlinLogging.logger { }

    val oneOffEvents = effects<QuoteOneOffEvent>()

    init {
        // Sharing with replay 1 lets both consumers below use one upstream collection, and a later
        // collector still gets the latest result; upstream stops when neither collects.
        val quotesLoadSuccess = quoteService.observeActual(starter)
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)
        val networkAvailable = networkStatusWatcher.statusObservable
        val readQuoteEvents = quoteService.observeReadEvents()
        // combine waits until each input has emitted once; the filter drops QuotesLoading results
        // and every result in collection-details mode, so the header is never recomputed there.
        combine(
            quotesLoadSuccess.filter { it is QuotesLoadSuccess && !initialState.isCollectionDetails },
            networkAvailable,
            // an empty read event lets combine emit before the first real one arrives
            readQuoteEvents.onStart { emit(QuoteReadEvent(0, "", null)) }) { quotes, status, qre ->
            Triple(status, (quotes as QuotesLoadSuccess).quotes.firstOrNull(), qre)
        }.execute { triple ->
            if (triple is Success) {
                val (status, quote, readEvent) = triple()
                // With a quote online, a credit header appears only when the read event names that
                // quote and its credit is non-blank; no quote offline gives
                // NoQuotesNoInternetError, no quote online gives NoQuotesError, and a quote
                // offline gives no header.
                copy(
                    header =
                    if (quote != null && status == NetworkStatus.AVAILABLE) {
                        if (readEvent.quoteId == quote.id && readEvent.creditMessage.isNotBlank()) {
                            CreditMessageHeader(readEvent.creditMessage)
                        } else {
                            null
                        }
                    } else if (quote == null && status != NetworkStatus.AVAILABLE) {
                        NoQuotesNoInternetError
                    } else if (quote == null && status == NetworkStatus.AVAILABLE) {
                        NoQuotesError
                    } else {
                        null
                    },
                    motivationMessage = readEvent.motivationMessage
                )
            } else {
                this
            }
        }

        quotesLoadSuccess.execute { result ->
            if (result is Success) {
                val loadResult = result()
                // wasReadFromDB becomes true on the first result of either kind, including
                // QuotesLoading.
                copy(content = if (loadResult is QuotesLoadSuccess) {
                    val successState = loadResult
                    // In collection-details mode lastQuote stays null, and quoteCollection keeps
                    // only quotes flagged isInCollection.
                    Loaded(
                        successState.withStopAnimation,
                        lastQuote = if (isCollectionDetails) null else successState.quotes.firstOrNull(),
                        quoteCollection = successState.quotes.filter { q -> q.isInCollection }
                    )
                } else if (loadResult is QuotesLoading) {
                    Loading
                } else {
                    // Any other load result type throws inside the reducer instead of being
                    // mapped.
                    throw NoWhenBranchMatchedException()
                }, wasReadFromDB = true)
            } else {
                this
            }
        }

        onEach(QuotesState::motivationMessage) { mm ->
            if (mm == null) {
                setState {
                    copy(
                        showLampIcon = false
                    )
                }
            } else {
                // A non-null message turns the lamp icon on 2000 ms later, while a null message
                // turns it off at once.
                delay(2000)
                setState {
                    copy(
                        showLampIcon = true
                    )
                }
            }
        }

        // Re-runs when either property changes, so a details view closes as soon as its loaded
        // collection becomes empty.
        onEach(QuotesState::isCollectionDetails, QuotesState::content) { isDetails, content ->
            if (content is Loaded && isDetails && content.quoteCollection.isEmpty()) {
                oneOffEvents.publish(Close)
            }
        }
    }

    // region: intents

    fun checkContentAndShow() {
        suspend {
            // The reducer returns this, so this call leaves state unchanged and only feeds
            // observeActual.
            starter.emit(true)
        }.execute { this }
    }

    fun lampPressed() = withState { state ->
        state.motivationMessage?.apply {
            oneOffEvents.publish(MotivationMessage(this))
        }
    }

    fun onFavoritePressed(quote: Quote) {
        suspend {
            // Removal happens only when the quote is both in the collection and liked; any other
            // combination adds it.
            if (quote.isInCollection && quote.isLiked) {
                quoteService.removeFromCollection(quote.id)
            } else {
                quoteService.addToCollection(quote.id)
            }
        }.execute { this }
    }

    fun onShare(type: String, quoteId: Long) {
        suspend {
            sharingService.shareContent(type, QuoteId(quoteId))
        }.execute { this }
    }

    fun onVisible(id: Long) {
        suspend suspend@{
            val state = awaitState()
            // Read consumption is skipped in collection-details mode, and each id is consumed at
            // most once per readInCurrentView set, which this method fills after calling consume.
            if (state.isCollectionDetails) return@suspend Unit
            if (id in state.readInCurrentView) return@suspend Unit
            log.info { "Quote visible $id" }
            quoteService.consume(id)
            setState {
                copy(
                    readInCurrentView = this.readInCurrentView + id
                )
            }
        }.execute { this }
    }

    // endregion

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<QuotesViewModel, QuotesState> {
        override fun create(state: QuotesState): QuotesViewModel
    }

    /**
     * Lets Mavericks build this view model through the Hilt assisted Factory above.
     */
    companion object : MavericksViewModelFactory<QuotesViewModel, QuotesState> by HiltMavericksViewModelFactory<QuotesViewModel, QuotesState>(
        QuotesViewModel::class.java
    )

}
