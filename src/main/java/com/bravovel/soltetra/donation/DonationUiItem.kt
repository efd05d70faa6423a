/*
 * Pairs a donation with a display price and delegates every Donation property to it.
 */
package com.bravovel.soltetra.donation

data class DonationUiItem(
    val priceToDisplay: String?,
    val donation: Donation,
) : Donation by donation
