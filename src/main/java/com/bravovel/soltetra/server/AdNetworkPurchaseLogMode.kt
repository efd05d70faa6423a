package com.bravovel.soltetra.server

/** Which purchases are logged to an ad network. */
enum class AdNetworkPurchaseLogMode {
    NONE,
    ALL,
    ALL_EXCEPT_TRIAL,
}
