/*
 * Sends promo codes to the server either at once or through stored records. Guaranteed codes are
 * saved through the DAO; composeNetworkJob collects them, calls the API and deletes each one after
 * a successful call.
 */
package com.bravovel.soltetra.promocode

import arrow.core.nonFatalOrThrow

import com.bravovel.soltetra.server.PromoCode
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

import mu.KotlinLogging

class PromoCodeServiceImpl(
    private val promoCodeDao: PromoCodeDao,
    private val soltetraApi: SoltetraApi,
) : PromoCodeService, SuspendableNetworkJobSource {

    private val log = KotlinLogging.logger { }

    override suspend fun applyPromoCode(promoCode: String, guaranteeDelivery: Boolean) {
        log.info { "Sending promoCode guaranteeDelivery $guaranteeDelivery" }
        if (guaranteeDelivery) {
            promoCodeDao.savePromoCode(PromoCodeEntity(promoCode = promoCode))
        } else {
            soltetraApi.applyPromoCode(
                promoCode = PromoCode(
                    code = promoCode,
                )
            )
        }
    }

    /**
     * Runs for as long as the flow emits; null values are dropped, and an entity equal to the
     * previous one is skipped.
     */
    override suspend fun composeNetworkJob() {
        promoCodeDao
            .observeUnSyncedPromoCode()
            .filterNotNull()
            .distinctUntilChanged()
            .collect { promoCodeEntity ->

                runCatching {
                    log.info { "Sending promoCode" }
                    soltetraApi.applyPromoCode(
                        promoCode = PromoCode(
                            code = promoCodeEntity.promoCode,
                        )
                    )
                    // Reached only when the API call did not throw, so a code whose send failed
                    // stays stored.
                    promoCodeDao.removePromoCode(promoCode = promoCodeEntity.promoCode)
                }
                    .onFailure {
                        // Fatal throwables, including cancellation, are rethrown; other failures
                        // are only logged, and collection continues.
                        it.nonFatalOrThrow()
                        log.warn(it) { "Fail sent promoCode" }
                    }
            }
    }
}
