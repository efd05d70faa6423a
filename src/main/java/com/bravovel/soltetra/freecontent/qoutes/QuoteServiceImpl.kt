/*
 * QuoteServiceImpl keeps locally stored quotes in step with the server and exposes flows for the
 * UI. Server changes arrive through consume(changes), which stores unlocked quotes as Quote rows,
 * or a single placeholder when only locked ones came, and forwards quote-consumed events to the
 * read-event flow. For each starter signal, observeActual checks whether a quote for today is
 * stored. If one is, it streams the stored quotes; if not, it first waits for a running sync or
 * requests one. composeNetworkJob pushes local reads and collection changes to the server for as
 * long as it is collected.
 */
package com.bravovel.soltetra.freecontent.qoutes

import android.annotation.SuppressLint
import arrow.core.nonFatalOrThrow
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.throttleFirst
import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.ConsumeContent
import com.bravovel.soltetra.server.Content
import com.bravovel.soltetra.server.LockedQuote
import com.bravovel.soltetra.server.QuoteId
import com.bravovel.soltetra.server.RealQuote
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.flow.*
import mu.KotlinLogging

class QuoteServiceImpl(
    private val quoteDao: QuoteDao,
    private val visualStatusManager: VisualStatusManager<AstrologerVisualStatus>,
    private val soltetraApi: SoltetraApi,
) : QuoteService,
    ChangesListener,
    SuspendableNetworkJobSource {

    private val log = KotlinLogging.logger {}
    private val observeThrottleTime = 100L
    /**
     * Created with no replay and no buffer, so emit returns at once and the event is lost when
     * nobody collects, and otherwise suspends until every subscriber has taken it.
     */
    private val creditMessageSubject = MutableSharedFlow<QuoteReadEvent>()

    override fun observeUnreadCount(): Flow<Int> {
        return quoteDao.observeUnreadQuotesCount()
            .distinctUntilChanged()
    }

    /**
     * Hands out the mutable flow itself, so callers can also emit into it.
     */
    override fun observeReadEvents(): MutableSharedFlow<QuoteReadEvent> = creditMessageSubject

    @SuppressLint("RxLeakedSubscription", "CheckResult")
    override fun observeActual(starter: MutableSharedFlow<Boolean>): Flow<QuotesLoadResult> {
        // Captured by every branch below, and shared by all collections of the returned flow. It
        // records that a sync was seen in progress, so the next visual status shows stored quotes
        // instead of pulling again.
        var updateWasHappen = false
        // Each starter value that passes throttleFirst with the 100 ms window triggers a fresh
        // check. Through transformLatest, the new check cancels whatever the previous check was
        // still emitting.
        return starter
            .throttleFirst(observeThrottleTime)
            .map {
                // true when the last actual quote belongs to today
                quoteDao.findLastActual()
                    ?.let { it.contentDate.year == LocalDate.now().year && it.contentDate.dayOfYear == LocalDate.now().dayOfYear } == true
            }
            .transformLatest { hasActual ->
                if (hasActual) {
                    // Cleared so that a later non-actual check starts by looking at the sync state
                    // again.
                    updateWasHappen = false
                    log.debug { "Has actual quote. Not need request changes." }
                    emitAll(
                        quoteDao.observeActual()
                            .map {
                                // Keeps the first quote plus any quote that is read or collected.
                                // For example, [unread, unread, read] keeps indexes 0 and 2.
                                it.filterIndexed { index, quote ->
                                    index == 0 || quote.readDate != null || quote.isInCollection
                                }
                            }
                            .map {
                                // The second argument is false on this path only; both paths that
                                // follow a wait or a pull pass true.
                                QuotesLoadSuccess(it, false)
                            }
                    )
                } else {
                    emitAll(
                        visualStatusManager.observeVisualStatus()
                            .transformLatest { visualStatus ->
                                if (visualStatus.isInProgress && !updateWasHappen) {
                                    log.debug { "Changes receiving already in progress, wait it end for non-actual quote" }
                                    updateWasHappen = true
                                    emit(QuotesLoading)
                                } else if (updateWasHappen) {
                                    log.debug { "Changes received, show actual quote" }
                                    emitAll(
                                        quoteDao.observeActual()
                                            .map {
                                                it.filterIndexed { index, quote ->
                                                    index == 0 || quote.readDate != null || quote.isInCollection
                                                }
                                            }
                                            .map {
                                                QuotesLoadSuccess(it, true)
                                            }
                                    )
                                } else {
                                    // Reached when no sync is running and none has been waited
                                    // for. A later visual status, for example one reporting the
                                    // started sync, cancels this pull through the transformLatest
                                    // above.
                                    log.debug { "Pull changes for non-actual quote" }
                                    emitAll(
                                        flow {
                                            try {
                                                soltetraApi.pullChanges()
                                            } catch (t: Throwable) {
                                                // Fatal throwables are rethrown. Other failures are
                                                // only logged, so the emit below still runs and
                                                // stored quotes are still shown.
                                                t.nonFatalOrThrow()
                                                log.warn(t) { "Can't pull changes on non-actual quote" }
                                            }
                                            emit(QuotesLoading)
                                        }.onStart {
                                            // Neither QuotesLoading value reaches the result,
                                            // because the transformLatest below ignores its input.
                                            // The onStart value starts observing stored quotes
                                            // right away, and the value emitted after the pull
                                            // ends restarts that observation.
                                            emit(QuotesLoading)
                                        }.transformLatest {
                                            emitAll(
                                                quoteDao.observeActual()
                                                    .map {
                                                        it.filterIndexed { index, quote ->
                                                            index == 0 || quote.readDate != null || quote.isInCollection
                                                        }
                                                    }
                                                    .map {
                                                        QuotesLoadSuccess(it, true)
                                                    }
                                            )
                                        }
                                    )
                                }
                            }
                    )
                }
            }.distinctUntilChanged()
    }

    override suspend fun consume(id: Long) {
        log.info { "Quote consume $id" }
        // Only the local row is stamped here. The server learns of the read later from
        // composeNetworkJob, which sends this readDate.
        val now = Instant.now()
        quoteDao.markConsumed(id, now)
    }

    override suspend fun consume(changes: Changes) {
        // Only consumed events whose content id is a QuoteId are forwarded. Emitting suspends
        // until current subscribers receive the event.
        changes.applicationSettings.events.contentConsumed?.let {
            val contentId = it.contentId
            if (contentId is QuoteId) {
                log.info { "Quote consumed event ${it.contentId.id}" }
                creditMessageSubject.emit(
                    QuoteReadEvent(
                        contentId.id,
                        it.creditMessage,
                        it.motivationMessage,
                    )
                )
            }
        }
        // One instant for the whole batch, so readDate and syncDate of every row built here are
        // equal.
        val now = Instant.now()
        // LockedQuote and any other content type map to null and are dropped.
        val actualQuotes = changes.content.mapNotNull {
            when (it) {
                is RealQuote -> {
                    if (it.status == Content.Status.READ) {
                        log.info { "Quote was read ${it.id}" }
                    }
                    Quote(
                        id = it.id,
                        contentDate = it.actualityDate,
                        header = it.header,
                        footer = it.footer,
                        text = it.text,
                        author = it.author,
                        readDate = if (it.status == Content.Status.READ) {
                            // A READ status from the server is stored with the local time of this
                            // sync, not a server time.
                            now
                        } else null,
                        syncDate = now,
                        isInCollection = it.favorite,
                        // The server's own collection state needs no sync back
                        isCollectionSynced = true,
                        isLiked = it.favorite,
                    )
                }
                is LockedQuote -> {
                    null
                }
                else -> null
            }
        }
        // With no real quotes, one quoteDao.lockedQuote is saved however many locked items
        // arrived. If content holds neither kind, nothing is written.
        if (actualQuotes.isEmpty()) {
            val lockedQuotes = changes.content.mapNotNull {
                when (it) {
                    is LockedQuote -> {
                        it
                    }
                    else -> null
                }
            }
            if (lockedQuotes.isNotEmpty()) {
                quoteDao.save(listOf(quoteDao.lockedQuote))
            }
        } else {
            quoteDao.saveActual(actualQuotes)
        }
    }

    override suspend fun addToCollection(id: Long) {
        quoteDao.addToCollection(id)
    }

    override suspend fun removeFromCollection(id: Long) {
        quoteDao.removeFromCollection(id)
    }

    override suspend fun composeNetworkJob() {
        // Each new non-null unsynced quote is sent once. A failed send leaves the row unsynced,
        // but because of distinctUntilChanged it is not retried until the DAO emits a different
        // value.
        val syncConsume = quoteDao.findUnSynced()
            .distinctUntilChanged()
            .filterNotNull()
            .onEach {
                try {
                    log.info { "Quote consume sending ${it.id}" }
                    soltetraApi.consumeContent(
                        ConsumeContent(
                            id = QuoteId(it.id),
                            consumed = it.readDate ?: Instant.now(),
                        )
                    )
                    log.info { "Quote mark synced ${it.id}" }
                    // Reached only when consumeContent returned without throwing.
                    quoteDao.markSynced(it.id, Instant.now())
                } catch (t: Throwable) {
                    t.nonFatalOrThrow()
                    log.warn(t) { "Fail to send quote consumed: ${it.id}" }
                }
            }
        val syncCollection = quoteDao.findUnSyncedCollection()
            .distinctUntilChanged()
            .filterNotNull()
            .onEach {
                try {
                    // The current local collection state decides which call is made, so only the
                    // latest state is pushed.
                    if (it.isInCollection) {
                        soltetraApi.addContentToFavorite(QuoteId(it.id))
                    } else {
                        soltetraApi.deleteContentFromFavorite(QuoteId(it.id))
                    }
                    quoteDao.markCollectionSynced(it.id)
                } catch (t: Throwable) {
                    t.nonFatalOrThrow()
                    log.warn(t) { "Fail to add/remove quote to/from collection: ${it.id}" }
                }
            }
        // Runs both pipelines concurrently and suspends until they complete or the caller's
        // coroutine is cancelled, which stops both.
        merge(syncConsume, syncCollection).collect()
    }
}
