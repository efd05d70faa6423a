package com.bravovel.soltetra.promocode

/**
 * Returns nothing, so callers are never told whether the server accepted the code.
 */
interface PromoCodeService {
    /**
     * @param guaranteeDelivery make sure promoCode will by send to server without ensuring that it applied
     */
    suspend fun applyPromoCode(promoCode: String, guaranteeDelivery: Boolean)
}
