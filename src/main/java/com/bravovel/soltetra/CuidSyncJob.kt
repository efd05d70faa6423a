/*
 * Watches the CUID update timestamp preference and uploads the repository's customer unique
 * identifiers whenever it passes the last synced timestamp, then records that timestamp as synced.
 */
package com.bravovel.soltetra

import kotlinx.coroutines.flow.filterNotNull
import splitties.preferences.edit
import com.bravovel.soltetra.core.flowPreferences
import com.bravovel.soltetra.server.ApiRepository
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import mu.KLogger
import mu.KotlinLogging

class CuidSyncJob(
    val soltetraApi: SoltetraApi,
    val apiRepository: ApiRepository
) : SuspendableNetworkJobSource {

    val log: KLogger = KotlinLogging.logger {}

    override suspend fun composeNetworkJob() {
        flowPreferences(BackupablePrefs::preferences) { BackupablePrefs.cuidUpdateTimestamp }
            .filterNotNull()
            // only updates newer than the last synced one are sent
            .filter { it > BackupablePrefs.cuidSyncedTimestamp }
            .distinctUntilChanged()
            .debounce(200)
            .map {
                // Identifiers are loaded afresh for each timestamp and paired with it, so the
                // collector knows which update it sent.
                apiRepository.loadCustomerUniqueIdentifiers() to it
            }
            .filter { it.first.isNotEmpty() }
            .collect { (identifiers, timestamp) ->
                try {
                    soltetraApi.updateCustomerUniqueIdentifiers(identifiers)
                    BackupablePrefs.edit {
                        // Written only after a successful upload, so after a failure only a newer
                        // update timestamp triggers another try.
                        BackupablePrefs.cuidSyncedTimestamp = timestamp
                    }
                } catch (e: CancellationException) {
                    log.info(e) { "Cancelled to send CUIDs to server" }
                    // Rethrown so that cancellation still stops the collection rather than being
                    // swallowed by the generic catch below.
                    throw e
                } catch (e: Exception) {
                    log.warn(e) { "Fail to send CUIDs to server" }
                }
            }
    }
}
