package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.TransactionService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KLogger
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.reflect.KFunction

class SoltetraApiImpl(
    private val retrofitApi: RetrofitSoltetraApi,
    private val transactionService: TransactionService,
    private val getListeners: () -> Iterable<ChangesListener>,
    private val log: KLogger,
) : SoltetraApi {
    /**
     * Mutex to ensure that no two API calls happen at the same time.
     */
    private val cTokenMutex = Mutex()

    override suspend fun showBanner(request: ShowBanner) {
        exchange(::showBanner) {
            retrofitApi.showBanner(it, request)
        }
    }

    override suspend fun supportRequest(request: SupportRequest) {
        exchange(::supportRequest) {
            // MIME_TEXT_PLAIN becomes the receiver, so every part is sent as plain text.
            with(MIME_TEXT_PLAIN) {
                retrofitApi.supportRequest(
                    it,
                    request.isConfirmed,
                    request.customerEmail.toRequestBody(this),
                    request.supportEmail.toRequestBody(this),
                    request.emailBody.toRequestBody(this),
                    request.emailSubject.toRequestBody(this),
                    request.log.toRequestBody(this),
                )
            }
        }
    }

    private suspend fun exchange(
        exchangeMethod: KFunction<*>,
        apiCall: suspend RetrofitSoltetraApi.(cToken: String) -> Changes,
    ) {
        publishExchangeStatus(exchangeMethod) {
            // Holding the lock across the request, the consumption and the token update makes each
            // call read the token the previous call produced.
            cTokenMutex.withLock {
                val cToken = cTokenStateFlow.value
                log.debug { "Calling API with continuation token $cToken" }

                // This runs outside the try, so a failed request leaves the token untouched and no
                // listener sees anything.
                val changes = retrofitApi.apiCall(cToken)

                try {
                    // Transactional listeners consume inside one transaction, the others afterwards
                    val changesByTransactional = getListeners().groupBy { it.isTransactional }
                    transactionService.withinTransaction {
                        (changesByTransactional[true] ?: emptyList()).forEach {
                            it.consume(changes)
                        }
                    }
                    (changesByTransactional[false] ?: emptyList()).forEach { it.consume(changes) }

                    log.debug { "Consumed changes $changes" }

                    // The token advances only after every listener has consumed the changes, so a
                    // failing listener leaves the next call fetching from the same token.
                    cTokenStateFlow.value = changes.continuationToken

                    changes
                } catch (e: Exception) {
                    log.warn(e) { "Failed to process changes for continuation token $cToken" }

                    /* Put the previous cToken back in place */
                    cTokenStateFlow.value = cToken

                    /* Passing the exception responsibility outside. */
                    throw e
                }
            }
        }
    }
}
