/*
 * Holds the tip list and selected donation for the tip sheet; empty and unselected by default.
 */
package com.bravovel.soltetra.donation.tip

import com.airbnb.mvrx.MavericksState
import com.bravovel.soltetra.donation.Donation
import com.bravovel.soltetra.donation.DonationUiItem

data class AstrologerTipState(
    val tips: List<DonationUiItem> = emptyList(),
    val selectedTip: Donation? = null,
) : MavericksState
