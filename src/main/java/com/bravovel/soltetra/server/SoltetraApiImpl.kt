package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.TransactionService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KotlinLogging
import okhttp3.Interceptor

class SoltetraApiImpl(
    private val getListeners: () -> Iterable<ChangesListener>,
    private val transactionService: TransactionService,
    private val apiRepository: ApiRepository,
    private val retrofitApi: RetrofitSoltetraApi,
    private val appScope: AppScope,
    private val soltetraAuthenticator: Interceptor,
) : SoltetraApi {

    private val log = KotlinLogging.logger { }

    private val exchangeStatusFlow = MutableSharedFlow<ExchangeStatus>()

    /**
     * Serializes calls so each request sends the token returned by the previous one.
     */
    private val cTokenMutex = Mutex()

    /**
     * Created on first use, and that first access blocks the calling thread while the stored token
     * is read. Every later value is persisted by a collector running in appScope. StateFlow skips
     * equal values, so setting the same token again writes nothing.
     */
    private val cTokenStateFlow: MutableStateFlow<String> by lazy {
        MutableStateFlow(runBlocking { apiRepository.continuationToken() })
            .also { stateFlow ->
                stateFlow
                    .onEach {
                        apiRepository.updateContinuationToken(it)
                    }
                    .launchIn(appScope)
            }
    }

    override suspend fun addContentToFavorite(contentId: ContentId) {
        publishExchangeStatus(SoltetraApi::addContentToFavorite) {
            cTokenMutex.withLock {
                val token = cTokenStateFlow.value
                log.debug { token.hide() }
                val changes = retrofitApi.addContentToFavorite(token, contentId)
                try {
                    val map = getListeners().groupBy { it.isTransactional() }
                    // Transactional listeners apply the changes inside one transaction; the others
                    // run only after it finishes.
                    transactionService.withinTransaction {
                        map[true]
                            ?.forEach {
                                it.consume(changes)
                            }
                    }
                    map[false]
                        ?.forEach {
                            it.consume(changes)
                        }
                    log.debug { changes.hide() }
                    // The token advances only after every listener has consumed the changes. If
                    // any listener throws, the old token is kept and the next call sends it again.
                    cTokenStateFlow.value = changes.continuationToken
                    changes
                } catch (e: Exception) {
                    log.warn(e) { token.hide() }
                    cTokenStateFlow.value = token
                    throw e
                }

            }
        }
    }


    override suspend fun appCustomerActions(request: List<AppCustomerAction>) {
        publishExchangeStatus(SoltetraApi::appCustomerActions) {
            cTokenMutex.withLock {
                val token = cTokenStateFlow.value
                log.debug { token.hide() }
                val changes = retrofitApi.appCustomerActions(token, request)
                try {
                    val map = getListeners().groupBy { it.isTransactional() }
                    transactionService.withinTransaction {
                        map[true]
                            ?.forEach {
                                it.consume(changes)
                            }
                    }
                    map[false]
                        ?.forEach {
                            it.consume(changes)
                        }
                    log.debug { changes.hide() }
                    cTokenStateFlow.value = changes.continuationToken
                    changes
                } catch (e: Exception) {
                    log.warn(e) { token.hide() }
                    cTokenStateFlow.value = token
                    throw e
                }

            }
        }
    }

}
