package com.bravovel.soltetra.billing

interface Purchase {
    val storeProductIds: List<String>
    val state: PurchaseState
}
