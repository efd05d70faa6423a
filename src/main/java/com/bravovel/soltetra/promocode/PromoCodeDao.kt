package com.bravovel.soltetra.promocode

import kotlinx.coroutines.flow.Flow

abstract class PromoCodeDao {

    /**
     * Emits null when no promo code is waiting; the network job drops those.
     */
    internal abstract fun observeUnSyncedPromoCode(): Flow<PromoCodeEntity?>

    internal abstract suspend fun removePromoCode(promoCode: String)

    internal abstract suspend fun savePromoCode(promoCode: PromoCodeEntity)
}
