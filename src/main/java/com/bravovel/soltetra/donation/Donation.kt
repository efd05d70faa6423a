package com.bravovel.soltetra.donation

/**
 * DonationUiItem forwards all of these to a wrapped instance.
 */
interface Donation {
    val id: Int
    val storeProductId: String
    val selectedByDefault: Boolean
    val price: String?
    val isRead: Boolean
    val isDeleted: Boolean
    val type: Type

    /** What the offer is for: a donation in a message, or a tip for an astrologer. */
    enum class Type { DONATION, TIP }
}
