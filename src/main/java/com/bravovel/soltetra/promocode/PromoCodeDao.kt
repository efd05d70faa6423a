/*
 * Abstract storage for promo codes that are waiting to be sent, watched as a flow.
 */
package com.bravovel.soltetra.promocode

import kotlinx.coroutines.flow.Flow

abstract class PromoCodeDao {

    abstract fun observeUnSyncedPromoCode(): Flow<PromoCodeEntity?>

    abstract suspend fun removePromoCode(promoCode: String)

    abstract suspend fun savePromoCode(promoCode: PromoCodeEntity)
}
