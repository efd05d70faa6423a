/*
 * Reports each emitted batch of unsynced rectification ids to the server, then marks them synced
 * in the DAO with the current time. A non-fatal failure is logged as a warning, and the batch
 * stays unsynced.
 */
package com.bravovel.soltetra.rectification

import arrow.core.nonFatalOrThrow
import com.bravovel.soltetra.server.ReadPurchaseOffer
import java.time.Instant
import kotlinx.coroutines.flow.FlowCollector

class UnsyncedRectificationsCollector(private val service: RectificationServiceImpl) : FlowCollector<List<Int>> {
  override suspend fun emit(unSyncedRectifications: List<Int>) {
    try {
      service.soltetraApi.readPurchaseOffers(ReadPurchaseOffer(unSyncedRectifications))
      // Runs only after the server call returns, so a failed call never marks ids as synced.
      service.rectificationDao.markSynced(unSyncedRectifications, Instant.now())
    } catch (e: Throwable) {
      // Rethrows fatal throwables, such as VirtualMachineError or coroutine cancellation; only
      // non-fatal errors reach the warning.
      e.nonFatalOrThrow()
      service.log.warn(e, FailedSyncMessage(unSyncedRectifications))
    }
  }
}
