/*
 * Serializable wrapper holding past purchase receipts as a list of strings.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class HistoricalPurchases(val receipts: List<String>)
