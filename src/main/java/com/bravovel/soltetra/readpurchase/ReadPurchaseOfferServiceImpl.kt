/*
 * Records read offers locally and uploads them in batches. readPurchaseOffer inserts a timestamped
 * row. composeNetworkJob collects the table flow until it is cancelled, sends every pending offer
 * id in one request, and deletes those ids only after the request returns. The deletion makes the
 * table flow emit again, and empty lists are skipped.
 */
package com.bravovel.soltetra.readpurchase

import arrow.core.nonFatalOrThrow
import com.bravovel.soltetra.server.ReadPurchaseOffer
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi
import java.time.Instant
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import mu.KLogger
import mu.KotlinLogging

class ReadPurchaseOfferServiceImpl constructor(
    val readPurchaseOfferDao: ReadPurchaseOfferDao,
    val soltetraApi: SoltetraApi
) : ReadPurchaseOfferService, SuspendableNetworkJobSource {

    val log: KLogger = KotlinLogging.logger { }

    override suspend fun composeNetworkJob() {
        readPurchaseOfferDao.observeUnSyncedReadPurchaseOffers()
            .debounce(100.milliseconds)
            .distinctUntilChanged()
            .filterNotNull()
            .filter { it.isNotEmpty() }
            .collect { unSyncedProduct ->
                // Offers are removed locally only after the server accepted them
                try {
                    log.info { "Send read purchase offers $unSyncedProduct" }
                    val readProducts =
                        ReadPurchaseOffer(ArrayList(unSyncedProduct.map { it.offerId }))
                    soltetraApi.readPurchaseOffers(readProducts)
                    // Deletes only the ids in this snapshot, so offers inserted while the request
                    // was in flight remain for the next batch.
                    readPurchaseOfferDao.remove(ArrayList(unSyncedProduct.map { it.offerId }))
                } catch (e: Throwable) {
                    // Rethrows fatal throwables, including coroutine cancellation, so only
                    // ordinary failures are logged and swallowed.
                    e.nonFatalOrThrow()
                    // The rows stay, and distinctUntilChanged drops the identical list, so this
                    // batch is sent again only after the table content changes.
                    log.warn(e) { "Fail to sync $unSyncedProduct" }
                }
            }
    }

    override fun observeUnSyncedReadPurchaseOffers(): Flow<List<ReadOffer>> {
        return readPurchaseOfferDao.observeUnSyncedReadPurchaseOffers()
    }

    override suspend fun readPurchaseOffer(offerId: Int) {
        // The timestamp sets this row's place in the oldest-first order of the observed list.
        val entity = ReadPurchaseOfferEntity(offerId, Instant.now())
        readPurchaseOfferDao.insert(entity)
    }
}
