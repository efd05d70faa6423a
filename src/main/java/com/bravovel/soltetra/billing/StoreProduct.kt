package com.bravovel.soltetra.billing

interface StoreProduct {
    val id: String
    val type: Type
    val cost: String?
    val currencyCode: String?

    enum class Type {
        // Stored names are read back with valueOf, so renaming a constant breaks rows already
        // saved.
        IN_APP, SUBSCRIPTION
    }
}
