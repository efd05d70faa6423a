/*
 * Keeps the local banner store in step with the server. Incoming setting changes replace the
 * stored banners with at most one hint-question banner. UI calls record show and hide times. A
 * long-running network job uploads each shown banner that has not been synced. Every stored date
 * is shifted by the server time offset.
 */
package com.bravovel.soltetra.banner

import arrow.core.nonFatalOrThrow
import com.bravovel.soltetra.server.Banner.BannerType
import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.TimeSynchronization
import com.bravovel.soltetra.server.SoltetraApi
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import mu.KotlinLogging

class BannerServiceImpl internal constructor(
    private val dao: BannerDao,
    private val soltetraApi: SoltetraApi,
    private val timeSynchronization: TimeSynchronization,
) : BannerService, ChangesListener, SuspendableNetworkJobSource {
    private val log = KotlinLogging.logger {}

    /**
     * Runs until collection ends or the coroutine is cancelled. Each non-null emission is one
     * shown banner to upload, and a failure on one banner is logged without stopping the loop.
     */
    override suspend fun composeNetworkJob() {
        dao.observerUnSyncedShowedBanners()
            .distinctUntilChanged()
            .filterNotNull()
            .collect { unSyncedShowedBanner: ShowBanner ->
                try {
                    soltetraApi.showBanner(
                        com.bravovel.soltetra.server.ShowBanner(unSyncedShowedBanner.id, unSyncedShowedBanner.showDate)
                    )
                    log.info { "Sync showed banner ${unSyncedShowedBanner.id}" }
                    // The sync date is taken only after the server call returned, so a failed
                    // upload leaves the banner unsynced.
                    val syncDate = timeSynchronization.applyServerTimeOffsetTo(Instant.now())
                    dao.markShowedBannerSynced(unSyncedShowedBanner.id, syncDate)
                } catch (error: Throwable) {
                    // Fatal errors are rethrown and end the job; anything else falls through to
                    // the warning.
                    error.nonFatalOrThrow()
                    log.warn(error) { "Fail to sync showed banner ${unSyncedShowedBanner.id}" }
                }
            }
    }

    override suspend fun consume(changes: Changes) {
        // Only the hint-question banner with the highest id survives: server ids 3 and 7 give the
        // list [7], and no hint banner gives an empty list.
        val changedBanners = changes.applicationSettings.banners
            .filter { banner -> banner.type == BannerType.HINT_QUESTION }
            .sortedByDescending { banner -> banner.id } // sort to get last
            .take(1)
        val savedBanners = dao.getAllBanners()
        val allValidBannersId = savedBanners.map { banner -> banner.id }.toHashSet()
        val serverBanners = changedBanners.map { banner -> banner.id }.toSet()
        // Stored ids missing from the server set are deleted. For example, stored {3,5,7} minus
        // {7} removes 3 and 5, and an empty server list removes every stored banner.
        val foundInvalidBanners = allValidBannersId - serverBanners
        log.debug { "Delete non actual banners $foundInvalidBanners" }
        dao.deleteBanners(foundInvalidBanners)
        val validBanner = changedBanners.map {banner ->
            val foundedBanner = savedBanners.firstOrNull { it.id == banner.id }
            // An existing row takes the server's type and text but keeps its local show, sync and
            // hide dates.
            if (foundedBanner != null) {
                BannerEntity(
                    id = foundedBanner.id,
                    type = banner.type,
                    firstTextLine = banner.firstTextLine,
                    secondTextLine = banner.secondTextLine,
                    showDate = foundedBanner.showDate,
                    syncDate = foundedBanner.syncDate,
                    hideDate = foundedBanner.hideDate,
                )
            } else {
                BannerEntity(
                    id = banner.id,
                    type = banner.type,
                    firstTextLine = banner.firstTextLine,
                    secondTextLine = banner.secondTextLine,
                    showDate = null,
                    syncDate = null,
                    hideDate = null,
                )
            }
        }
        dao.saveBanners(validBanner)
    }

    override suspend fun hideBanner(id: Long) {
        val nowInstant = Instant.now()
        // The hide time is shifted by the server time offset, like every date this class stores.
        dao.hideBanner(id = id, date = timeSynchronization.applyServerTimeOffsetTo(nowInstant))
    }

    override fun observeBanners(): Flow<List<Banner>> {
        return dao.observeBanner()
    }

    override suspend fun showBanner(id: Long) {
        val nowInstant = Instant.now()
        dao.showBanner(id = id, date = timeSynchronization.applyServerTimeOffsetTo(nowInstant))
    }


}
