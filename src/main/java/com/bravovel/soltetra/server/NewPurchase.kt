/*
 * Serializable payload holding a purchase receipt and its price, both as strings.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class NewPurchase(val receipt: String, val price: String)
