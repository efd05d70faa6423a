package com.bravovel.soltetra.chat

import com.bravovel.soltetra.donation.Donation

/**
 * A chat message that offers donations (its donation buttons buy one of them).
 */
interface SoulDonateMessage {
    val donations: List<Donation>
}
