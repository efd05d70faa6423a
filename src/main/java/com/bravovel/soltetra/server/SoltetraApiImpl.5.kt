package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.TransactionService
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KotlinLogging

class SoltetraApiImpl(
    private val getListeners: () -> Iterable<ChangesListener>,
    private val transactionService: TransactionService,
    private val retrofitApi: RetrofitSoltetraApi
) : SoltetraApi {
    
    private val log = KotlinLogging.logger {}

    /**
     * Replay of one gives a new subscriber the latest status. DROP_OLDEST means emitting never
     * suspends, so older statuses are discarded.
     */
    private val exchangeStatusFlow = MutableSharedFlow<ChangesExchangeStatus>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Serializes every read, request and update of the continuation token, so two exchanges never
     * start from the same token and overwrite each other's result.
     */
    private val cTokenMutex = Mutex()

    val cTokenStateFlow: MutableStateFlow<String?> by lazy { MutableStateFlow<String?>("") }

    override suspend fun deleteContentFromFavorite(contentId: ContentId) {
        publishExchangeStatus(SoltetraApi::deleteContentFromFavorite) {
            cTokenMutex.withLock {
                val currentCToken = cTokenStateFlow.value.also { log.debug { "Current 'cToken': '$it'" } }
                val remoteChanges =
                    retrofitApi.deleteContentFromFavorite(
                        cToken = currentCToken,
                        id = contentId.id,
                        contentType = contentId.contentType
                    )
                // The token is advanced only after all listeners consume the changes. If any
                // listener throws, the token goes back to the value read before the request, so
                // the next exchange asks again from that point.
                try {
                    getListeners().groupBy(ChangesListener::isTransactional).also { listenersGroups ->
                        transactionService.withinTransaction {
                            // groupBy creates no key for a group without listeners, so a missing
                            // group is treated as empty.
                            listenersGroups[true].orEmpty().forEach { listener ->
                                listener.consume(remoteChanges)
                            }
                        }
                        // Non-transactional listeners run after the transaction block returns. If
                        // one of them throws, the token is still reset, but the transactional
                        // listeners have already run.
                        listenersGroups[false].orEmpty().forEach { nonTransactionalListener ->
                            nonTransactionalListener.consume(remoteChanges)
                        }
                        log.debug { "Consumed changes: $remoteChanges" }
                    }
                    cTokenStateFlow.value = remoteChanges.continuationToken
                } catch (exception: Exception) {
                    log.warn(exception) { "Can't apply changes, rollback 'cToken' to: '$currentCToken'" }
                    // This also undoes any write made to the public flow while listeners ran.
                    cTokenStateFlow.value = currentCToken
                    throw exception
                }
                remoteChanges
            }
        }
    }

    override suspend fun deleteMessage(messageId: MessageId) {
        publishExchangeStatus(SoltetraApi::deleteMessage) {
            retrofitApi.deleteMessage(messageId = messageId)
        }
    }

    override suspend fun deleteProfile() {
        publishExchangeStatus(SoltetraApi::deleteProfile) {
            retrofitApi.deleteProfile().handleNoContentResponse()
        }
    }

    override suspend fun getAskQuestionSettings(): Changes {
        return publishExchangeStatus(SoltetraApi::getAskQuestionSettings) {
            cTokenMutex.withLock {
                val currentCToken = cTokenStateFlow.value.also { log.debug { "Current 'cToken': '$it'" } }
                // This request sends no token, but the mutex is still held so its changes never
                // interleave with another exchange's delivery.
                val askQuestionSettings = retrofitApi.getAskQuestionSettings()
                // Only the settings come from the server; the other parts stay empty
                val remoteChanges = Changes(
                    currentCToken ?: "",
                    Chat(emptyList()),
                    emptyList(),
                    emptyList(),
                    CustomerPreferences(null, null),
                    askQuestionSettings,
                    emptyList()
                )
                try {
                    getListeners().groupBy(ChangesListener::isTransactional).also { listenersGroups ->
                        transactionService.withinTransaction {
                            listenersGroups[true].orEmpty().forEach { listener ->
                                listener.consume(remoteChanges)
                            }
                        }
                        listenersGroups[false].orEmpty().forEach { nonTransactionalListener ->
                            nonTransactionalListener.consume(remoteChanges)
                        }
                        log.debug { "Consumed changes: $remoteChanges" }
                    }
                    // A null token comes back as "" after a successful exchange.
                    cTokenStateFlow.value = remoteChanges.continuationToken
                    remoteChanges
                } catch (exception: Exception) {
                    log.warn(exception) { "Can't apply changes, rollback 'cToken' to: '$currentCToken'" }
                    cTokenStateFlow.value = currentCToken
                    throw exception
                }
            }
        }
    }

    override suspend fun getAstrologers(): List<AstrologerProfile> {
        return publishExchangeStatus(SoltetraApi::getAstrologers) {
            retrofitApi.requestAstrologers().astrologerProfiles
        }
    }

    override fun getExchangeStatusFlow(): SharedFlow<ChangesExchangeStatus> {
        return exchangeStatusFlow
    }
}
