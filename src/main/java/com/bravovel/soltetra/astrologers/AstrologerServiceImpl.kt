/*
 * Keeps a local astrologer store in step with the server, and callers read it through the DAO
 * flow. Each call to observeActual and each app-language change starts a background fetch in
 * appScope, so the fetch outlives the caller. The fetched list is mapped to Astrologer objects and
 * replaces the stored rows. A language change first waits for deviceUpdateCompleteFlow to emit or
 * complete. Non-fatal failures are logged and leave the stored list as it was.
 */
package com.bravovel.soltetra.astrologers

import arrow.core.nonFatalOrThrow
import com.bravovel.soltetra.AppLanguageChangeFact
import com.bravovel.soltetra.common.Person
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.NetworkStatus
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.server.doWhenConnected
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mu.KotlinLogging

class AstrologerServiceImpl(private val astrologerDao: AstrologerDao,
                            private val soltetraApi: SoltetraApi,
                            private val networkStatus: Flow<NetworkStatus>,
                            private val appScope: AppScope,
                            private val deviceUpdateCompleteFlow: Flow<Unit>,
                            languageChangeFlow: Flow<AppLanguageChangeFact>
) : AstrologerService {

    private val log = KotlinLogging.logger { }

    init {
        languageChangeFlow.onEach {
                // Wait until the device update has completed before refreshing
                deviceUpdateCompleteFlow.firstOrNull()
                updateAstrologers()
            }.launchIn(appScope)
    }

    /**
     * The refresh starts as soon as observeActual is called, before anyone collects the returned
     * flow, and the caller gets the DAO flow directly.
     */
    override fun observeActual(): Flow<List<Astrologer>> = astrologerDao.observeActual()
        .also {
            updateAstrologers()
        }

    private fun updateAstrologers() {
        appScope.launch {
            try {
                val astrologers = networkStatus.doWhenConnected {
                    soltetraApi.getAstrologers().map {
                        Astrologer(
                                it.id,
                                Person(
                                        it.photoId?.toLongOrNull() ?: 0L,
                                        it.name,
                                        it.surname
                                ),
                                it.information,
                                it.hiddenDate != null,
                                it.rank,
                                it.predictionsNumber
                        )
                    }
                }
                // This is reached only if the block returned; if getAstrologers throws, replace is
                // skipped and the old rows remain.
                astrologerDao.replace(astrologers)
            } catch (e: Throwable) {
                // Fatal throwables, such as cancellation, are rethrown here, so only non-fatal
                // ones reach the warning.
                e.nonFatalOrThrow()
                log.warn(e) { "Can't update astrologers from server" }
            }
        }
    }
}
