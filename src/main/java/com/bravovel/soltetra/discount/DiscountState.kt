/*
 * Holds the discount screen's formatted prices and percentage as Mavericks state.
 */
package com.bravovel.soltetra.discount

import com.airbnb.mvrx.MavericksState

data class DiscountState(
    val crossedPrice: String = "",
    val discountPrice: String? = null,
    val discountPercent: String = "",
) : MavericksState
