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
}
