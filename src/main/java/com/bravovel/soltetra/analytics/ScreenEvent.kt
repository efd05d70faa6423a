/*
 * Screen navigation data. It does not extend Event and goes through trackScreenEvent instead.
 */
package com.bravovel.soltetra.analytics

data class ScreenEvent(
    val destinationName: String,
    val screenName: String,
    val destinationId: Int
)
