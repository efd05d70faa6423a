/*
 * Serializable wrapper holding one promo code string as its only property.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class PromoCode(val code: String)
