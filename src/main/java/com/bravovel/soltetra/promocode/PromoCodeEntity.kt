/*
 * Stored record for one promo code that is waiting to be sent.
 */
package com.bravovel.soltetra.promocode

data class PromoCodeEntity(
    val promoCode: String
)
