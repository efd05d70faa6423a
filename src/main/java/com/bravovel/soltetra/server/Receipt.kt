package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

/** A store purchase: the base64 of the purchase JSON and its signature. */
@Serializable
data class Receipt(val receipt: String, val signature: String)
