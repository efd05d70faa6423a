/*
 * Records shares locally and later pushes them to the server. shareContent only stores a new
 * unsynced fact stamped with the current time. composeNetworkJob collects the DAO's flow of
 * unsynced facts, sends each one through the API and then marks it synced. If either step throws,
 * the error is logged and the fact stays unsynced for a later emission.
 */
package com.bravovel.soltetra.freecontent

import com.bravovel.soltetra.server.ContentId
import com.bravovel.soltetra.server.ShareContentEvent
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi

import java.time.Instant

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

import mu.KLogger
import mu.KotlinLogging

class SharingServiceImpl(
    val sharingDao: SharingDao,
    val soltetraApi: SoltetraApi
) : SharingService, SuspendableNetworkJobSource {
    val log: KLogger = KotlinLogging.logger {}

    override suspend fun composeNetworkJob() {
        // distinctUntilChanged stops the same unsynced fact from being sent twice in a row when it
        // is emitted again after a successful send; a fact whose send failed is let through again.
        var lastSentFact: Any? = null
        sharingDao.observeUnSyncedContentShareFacts()
            .distinctUntilChanged { old, new -> old == new && new == lastSentFact }
            .filterNotNull()
            .collect { unSendFact ->
                try {
                    soltetraApi.shareContent(ShareContentEvent(unSendFact.sharingType, unSendFact.contentId))
                    // Runs only after the send has returned. If marking throws, the fact stays
                    // unsynced and may be sent again.
                    sharingDao.markContentShareFactSynced(unSendFact.date, unSendFact.contentId)
                    // Set only when both steps succeed, which is what lets the filter above drop a
                    // repeated emission of this fact.
                    lastSentFact = unSendFact
                } catch (e: Throwable) {
                    log.warn(e) { "Fail to send share Content fact $unSendFact" }
                }
            }
    }

    override suspend fun shareContent(shareType: String, contentId: ContentId) {
        sharingDao.saveSharing(
            ContentShareFact(
                date = Instant.now(), sharingType = shareType, synced = false, contentId = contentId
            )
        )
    }
}
