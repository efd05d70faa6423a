package com.bravovel.soltetra.server

/** Which purchases are logged to an ad network. */
enum class AdNetworkPurchaseLogMode {
    NONE,
    ALL,
    ALL_EXCEPT_TRIAL,
    ;

    companion object {
        /** The constant of that name; null or an unknown name gives NONE, as the preference's default. */
        fun parseServerValue(serverValue: String?): AdNetworkPurchaseLogMode =
            entries.firstOrNull { it.name == serverValue } ?: NONE
    }
}
