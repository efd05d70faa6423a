package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.TransactionService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.encodeToString
import mu.KLogger

internal class SoltetraApiImpl(
	internal val getListeners: () -> Iterable<ChangesListener>,
	internal val transactionService: TransactionService,
	internal val retrofitApi: RetrofitSoltetraApi,
	internal val log: KLogger,
	internal val cTokenMutex: Mutex,
) : SoltetraApi {

	override suspend fun updateCustomerUniqueIdentifiers(cuids: Set<CustomerUniqueIdentifier>) {
		publishExchangeStatus(::updateCustomerUniqueIdentifiers) {
			// The lock spans read, request and token update, so concurrent calls each send the
			// token left by the previous one, never the same token twice.
			cTokenMutex.withLock {
				val initialCToken = cTokenStateFlow.value
				log.debug { "Sending request with continuation token $initialCToken" }
				val changes = retrofitApi.addCuids(initialCToken, AddCuidsRequest(cuids))
				// Failures while applying the changes restore the token that was used for the request
				try {
					val listeners = getListeners().groupBy(ChangesListener::isTransactional)
					transactionService.withinTransaction {
						listeners[true]
							.orEmpty()
							.forEach { it.consume(changes) }
					}
					// Non-transactional listeners run only after the transactional block returns
					// without throwing.
					listeners[false]
						.orEmpty()
						.forEach { it.consume(changes) }
					log.debug { "Applied changes $changes" }
					// The token advances only after every listener has consumed the changes, so a
					// failing listener leaves the old token for the next request.
					cTokenStateFlow.value = changes.continuationToken
				} catch (e: Exception) {
					log.warn(e) { "Failed to apply changes, restoring continuation token $initialCToken" }
					cTokenStateFlow.value = initialCToken
					throw e
				}
				changes
			}
		}
	}

	override suspend fun updateDevice(device: DeviceMetadata) {
		publishExchangeStatus(::updateDevice) {
			cTokenMutex.withLock {
				val initialCToken = cTokenStateFlow.value
				log.debug { "Sending request with continuation token $initialCToken" }
				val changes = retrofitApi.updateDevice(initialCToken, device)
				// Failures while applying the changes restore the token that was used for the request
				try {
					val listeners = getListeners().groupBy(ChangesListener::isTransactional)
					transactionService.withinTransaction {
						listeners[true]
							.orEmpty()
							.forEach { it.consume(changes) }
					}
					listeners[false]
						.orEmpty()
						.forEach { it.consume(changes) }
					log.debug { "Applied changes $changes" }
					cTokenStateFlow.value = changes.continuationToken
				} catch (e: Exception) {
					log.warn(e) { "Failed to apply changes, restoring continuation token $initialCToken" }
					cTokenStateFlow.value = initialCToken
					throw e
				}
				changes
			}
		}
	}

	override suspend fun uploadHistoricalPurchases(receipts: List<Receipt>) {
		publishExchangeStatus(::uploadHistoricalPurchases) {
			// Each receipt is encoded to its own JSON string, not as one array.
			val serializedReceipts = receipts.map { soltetraJson.encodeToString(it) }
			val purchases = HistoricalPurchases(serializedReceipts)
			// Sends no continuation token and skips the lock and listeners.
			val response = retrofitApi.uploadHistoricalPurchases(purchases)
			response.handleNoContentResponse()
		}
	}
}
