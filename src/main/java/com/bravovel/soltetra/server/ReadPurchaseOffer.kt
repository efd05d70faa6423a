/*
 * Serializable holder for a list of integer purchase offer ids.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class ReadPurchaseOffer(val offerIds: List<Int>)
