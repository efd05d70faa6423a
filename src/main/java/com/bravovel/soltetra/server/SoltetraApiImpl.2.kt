package com.bravovel.soltetra.server

import com.bravovel.soltetra.core.TransactionService
import java.time.Instant
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mu.KLogger

// appRateRequested and applyPromoCode take the continuation token lock, call the API,
// notify the change listeners and publish the new token.
public class SoltetraApiImpl(
  private val getListeners: () -> Iterable<ChangesListener>,
  private val transactionService: TransactionService,
  private val retrofitApi: RetrofitSoltetraApi,
  private val log: KLogger
) : SoltetraApi {

  /**
   * Held from reading the token until the new one is published, so concurrent calls never send the
   * same continuation token.
   */
  private val cTokenMutex: Mutex = Mutex()

  public override suspend fun appRateRequested(timestamp: Instant): Unit =
      publishExchangeStatus(SoltetraApi::appRateRequested) {
    cTokenMutex.withLock {
      val oldCToken = cTokenStateFlow.value
      log.debug { "[WithContinuationToken] Using continuationToken : $oldCToken" }
      // A failing request leaves the token unchanged, since it runs before the try.
      val changes = retrofitApi.appRateRequested(oldCToken,
          timestamp.toEpochMilli())
      try {
        // Transactional listeners consume inside one transaction; the others run only after
        // withinTransaction returns. An absent group gives an empty list.
        getListeners().groupBy { it.isTransactional }.let { groups ->
          transactionService.withinTransaction {
            groups.getOrElse(true) {
              emptyList()}.forEach { listener ->
              listener.consume(changes)
            }
          }
          groups.getOrElse(false) {
            emptyList()}.forEach { listener ->
            listener.consume(changes)
          }
        }
        log.debug {
          "[WithContinuationToken] Got new continuationToken : ${changes.continuationToken}"
        }
        // Published only after every listener has consumed the changes; if any listener throws,
        // the next call sends the old token again.
        cTokenStateFlow.value = changes.continuationToken
      } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
        log.warn(e) {
          "[WithContinuationToken] Error consuming changes and setting new CToken. Dropping old CToken : $oldCToken"
        }
        // On a listener failure the token that was sent is kept and the error is rethrown.
        cTokenStateFlow.value = oldCToken
        throw e
      }
      changes
    }
  }

  public override suspend fun applyPromoCode(request: PromoCode): Unit =
      publishExchangeStatus(SoltetraApi::applyPromoCode) {
    cTokenMutex.withLock {
      val oldCToken = cTokenStateFlow.value
      log.debug { "[WithContinuationToken] Using continuationToken : $oldCToken" }
      val changes = retrofitApi.applyPromoCode(oldCToken, request)
      try {
        // Listener order and token handling match appRateRequested.
        getListeners().groupBy { it.isTransactional }.let { groups ->
          transactionService.withinTransaction {
            groups.getOrElse(true) {
              emptyList()}.forEach { listener ->
              listener.consume(changes)
            }
          }
          groups.getOrElse(false) {
            emptyList()}.forEach { listener ->
            listener.consume(changes)
          }
        }
        log.debug {
          "[WithContinuationToken] Got new continuationToken : ${changes.continuationToken}"
        }
        cTokenStateFlow.value = changes.continuationToken
      } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
        log.warn(e) {
          "[WithContinuationToken] Error consuming changes and setting new CToken. Dropping old CToken : $oldCToken"
        }
        cTokenStateFlow.value = oldCToken
        throw e
      }
      changes
    }
  }
}
