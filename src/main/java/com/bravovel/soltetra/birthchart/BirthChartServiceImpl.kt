/*
 * Keeps the birth chart rows, readings and status in a local DAO and preferences, merges server
 * changes into them, and uploads local user actions back to the API. consume(Changes) replaces the
 * stored chart and readings with server data, keeps likes the user changed locally but has not yet
 * uploaded, and marks events the server reports as synced. composeNetworkJob merges three DAO
 * flows (unsynced read facts, likes and share facts), calls the API for each emission, and marks
 * the rows synced only after the call succeeds. Like, dislike, share and consume only write to the
 * DAO, so they reach the server through that job. observeUnreadCount combines preference and DAO
 * flows into a badge number, using a plus-one flag that the init collector sets and
 * resetBadgePlusOne clears.
 */
package com.bravovel.soltetra.birthchart

import arrow.core.nonFatalOrThrow
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.flowPreferences
import com.bravovel.soltetra.server.ApplicationSettings
import com.bravovel.soltetra.server.BirthChartData
import com.bravovel.soltetra.server.BirthChartDetail.ChartZodiac
import com.bravovel.soltetra.server.BirthChartReadingId
import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.LikeBirthChartReadingId
import com.bravovel.soltetra.server.RemoveBirthChartReadingId
import com.bravovel.soltetra.server.SharingTypeReadings
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mu.KotlinLogging
import splitties.preferences.edit

/**
 * Acts as the birth chart service, as a listener that receives server Changes, and as a source of
 * a long-running network job.
 */
class BirthChartServiceImpl(
    private val birthChartDao: BirthChartDao,
    private val api: SoltetraApi,
    private val birthChartPrefs: BirthChartPrefs,
    appScope: AppScope
) : BirthChartService, ChangesListener, SuspendableNetworkJobSource {

    private val log = KotlinLogging.logger {}

    /**
     * Runs for the whole life of appScope. Every chart info emission whose status is not
     * NOT_READY_YET sets showPlusOneBadge back to true, so the next such emission overrides a
     * resetBadgePlusOne call.
     */
    init {
        appScope.launch {
            birthChartPrefs.observeChartInfo().collect { info ->
                if (info.chartStatus != BirthChartData.ChartStatus.NOT_READY_YET) {
                    birthChartPrefs.edit {
                        showPlusOneBadge = true
                    }
                }
            }
        }
    }

    /**
     * Suspends until all three merged flows complete. Each failure is logged and collection goes
     * on. nonFatalOrThrow rethrows fatal throwables, including cancellation, so cancelling the job
     * still stops it.
     */
    override suspend fun composeNetworkJob() {
        val readFacts = birthChartDao
            .findUnSyncedReadFacts()
            .filter { it.isNotEmpty() }
            .distinctUntilChanged()
            .onEach { entities ->
                try {
                    if (entities.isNotEmpty()) {
                        api.consumeBirthChartReading(entities.map { BirthChartReadingId(it.id) }.toSet())
                        // This runs after the API call, so when the call throws, the rows stay
                        // unsynced.
                        birthChartDao.markSyncedReadFacts(entities.map { it.id }, Instant.now())
                        log.info { "Sent to the server reading read fact" }
                    }
                } catch (ce: Throwable) {
                    ce.nonFatalOrThrow()
                    log.warn(ce) { "Fail to sync read fact for: $entities" }
                }
            }

        val likes = birthChartDao.findUnSyncedLikes()
            .filter { it.isNotEmpty() }
            .distinctUntilChanged()
            .onEach {
                // Splits each batch by the liked flag into one like call and one remove call, each
                // with a millisecond timestamp string. If the like call succeeds and the remove
                // call throws, the likes are already marked synced and the removals are not.
                try {
                    // Handle like
                    val like = it.filter { it.liked }
                        .map { LikeBirthChartReadingId(System.currentTimeMillis().toString(), it.id) }
                    if (like.isNotEmpty()) {
                        api.likeBirthChartReading(like.toSet())
                        birthChartDao.syncLike(like.map { it.id })
                    }

                    // Handle dislike
                    val dislike = it.filter { !it.liked }
                        .map { RemoveBirthChartReadingId(System.currentTimeMillis().toString(), it.id) }
                    if (dislike.isNotEmpty()) {
                        api.removeLikeBirthChartReading(dislike.toSet())
                        birthChartDao.syncLike(dislike.map { it.id })
                    }

                } catch (ce: Throwable) {
                    ce.nonFatalOrThrow()
                    log.warn(ce) { "Fail to sync $it" }
                }
            }

        // Holds the last share fact that uploaded successfully. The comparator drops a value only
        // when it equals the previous one and that value was sent. Example: A fails, so
        // lastSentShareFact stays null, and a re-emitted A passes (A == null is false) and is
        // retried. After A succeeds, a re-emitted A is dropped.
        var lastSentShareFact: BirthChartShareFactEntity? = null
        val shareFacts = birthChartDao
            .findUnSyncedShareFacts()
            .filterNotNull()
            .distinctUntilChanged { old, new -> old == new && new == lastSentShareFact }
            .onEach { entity ->
                try {
                    api.shareBirthChartReading(
                        entity.readingId.toString(),
                        SharingTypeReadings(entity.sharingPackage)
                    )
                    // Share facts are identified by dateOfSharing, which is the Instant set in
                    // shareBirthChart.
                    birthChartDao.syncShareFact(entity.dateOfSharing)
                    lastSentShareFact = entity
                } catch (ce: Throwable) {
                    ce.nonFatalOrThrow()
                    log.warn(ce) { "Fail to sync share fact for: $entity" }
                }
            }

        // Runs the three pipelines at the same time. collect() is what drives their onEach blocks.
        merge(readFacts, likes, shareFacts).collect()
    }

    override suspend fun consume(changes: Changes) {
        val applicationSettings = changes.applicationSettings
        val now = Instant.now()
        birthChartPrefs.birthChartMode = applicationSettings.birthChartMode
        val birthChartData = changes.birthChartData
        if (birthChartData != null) {
            val details = birthChartData.details
            // orEmpty makes the list non-null, so this is a non-empty check. Null or empty details
            // keep the existing chart rows, and an empty list is then saved.
            if (!details.orEmpty().isNullOrEmpty()) {
                birthChartDao.removeAllChartEntities()
            }
            birthChartPrefs.chartMessage = birthChartData.chartMessage
            birthChartPrefs.chartStatus = birthChartData.chartStatus.serverNumerationStatus

            val entities = details.orEmpty().map {
                // Unknown server zodiac numbers fall back to ARIES
                val converted =
                    ChartZodiac.values().firstOrNull { mos -> mos.serverNumerationZodiac == it.zodiac }
                        ?: ChartZodiac.ARIES
                BirthChartEntity(it.planet, it.degree, it.house, converted)
            }
            birthChartDao.saveBirthChart(entities)

            // Existing readings are removed only when at least one detail carries a reading.
            val isNotEmpty = details.orEmpty().mapNotNull { it.reading?.id }.isNotEmpty()
            // Local like changes not yet uploaded are kept over the server value.
            val unSyncedLikes = birthChartDao.findUnSyncedLikes().first().associate { it.id to it.liked }
            if (isNotEmpty) {
                birthChartDao.removeAllReadings()
            }
            val birthChartReadings = details.orEmpty().mapNotNull {
                if (it.reading != null) {
                    // Liked comes first from a pending local change, then from the server, then
                    // false. Example: a local like of true is unsynced and the server sends false,
                    // so true is stored and the seventh argument is false, which keeps the like
                    // pending. Any server readDate is stored as the current time, not the server's
                    // value.
                    BirthChartReadingEntity(
                        it.reading!!.id,
                        it.planet,
                        it.reading!!.title,
                        it.reading!!.text,
                        unSyncedLikes[it.reading!!.id] ?: it.reading!!.liked ?: false,
                        it.reading!!.selectionPriority,
                        !unSyncedLikes.containsKey(it.reading!!.id),
                        if (it.reading!!.readDate == null) null else now,
                        now
                    )
                } else null
            }
            birthChartDao.saveBirthChartReadings(birthChartReadings)

        }
        // Events are applied even when birthChartData is null.
        val events = applicationSettings.events

        val likeEvent = events.readingsLikeRemoved
        if (likeEvent != null) {
            // Both the like-removed ids and the liked ids go through the same syncLike call.
            birthChartDao.syncLike(likeEvent.ids)
        }

        val likeEventOff = events.readingsLiked
        if (likeEventOff != null) {
            birthChartDao.syncLike(likeEventOff.ids)
        }

        val consumeEvents = events.readingsReadEvent
        if (consumeEvents != null) {
            log.info { "Mark synced readings read events" }
            val ids = consumeEvents.ids
            // The server reports these reads, so they are marked synced locally without being
            // uploaded again.
            birthChartDao.markSyncedReadFacts(ids, Instant.now())
        }
    }

    /**
     * Writes to the DAO only; the server learns of the change through the likes flow in
     * composeNetworkJob.
     */
    override suspend fun dislikeBirthChart(id: Long) {
        birthChartDao.dislike(id)
    }

    override suspend fun likeBirthChart(id: Long) {
        birthChartDao.like(id)
    }

    override fun observeBirthChart(): Flow<List<BirthChartEntity>> {
        return birthChartDao.observeData()
    }

    override fun observeBirthChartReading(): Flow<List<BirthChartReadingEntity>> {
        return birthChartDao.observeReadings()
    }

    override fun observeChartInfo(): Flow<BirthChartInfo> {
        return birthChartPrefs.observeChartInfo()
    }

    /**
     * Example values: with mode NOT_AVAILABLE the result is 0. With CALCULATED, no readings and no
     * data give 0, otherwise the DAO unread count. With NOT_READY_YET the result is 1 only if
     * showPlusOneBadge is true. A null status gives 0, and any other status gives 1.
     */
    override fun observeUnreadCount(): Flow<Int> {
        return combine(
            birthChartPrefs.observeChartInfo(),
            birthChartDao.observeReadings(),
            birthChartDao.observeData(),
            birthChartDao.observeUnreadCount(),
            flowPreferences(BirthChartPrefs::preferences) { birthChartPrefs.showPlusOneBadge }
        ) { info, readings, data, unreadCount, showPlusOneBadge ->
            if (info.birthChartMode != ApplicationSettings.BirthChartMode.NOT_AVAILABLE) {
                when (info.chartStatus) {
                    BirthChartData.ChartStatus.CALCULATED -> if (readings.isEmpty() && data.isEmpty()) 0 else unreadCount
                    BirthChartData.ChartStatus.NOT_READY_YET -> if (showPlusOneBadge == true) 1 else 0
                    null -> 0
                    else -> 1
                }
            } else {
                0
            }
        }
    }

    override fun resetBadgePlusOne() {
        birthChartPrefs.edit {
            showPlusOneBadge = false
        }
    }

    /**
     * Stored with its flag false and picked up by the shareFacts flow. Instant.now() becomes the
     * key that syncShareFact uses.
     */
    override suspend fun shareBirthChart(sharingPackage: String, readingId: Long) {
        birthChartDao.saveBirthChartShareFact(
            BirthChartShareFactEntity(
                Instant.now(),
                readingId,
                sharingPackage,
                false
            )
        )
    }

    /**
     * Records the consume time locally only; this method makes no network call.
     */
    override suspend fun consume(id: Long) {
        birthChartDao.markConsumed(id, Instant.now())
    }

}
