package com.bravovel.soltetra.billing

interface Purchase {
    val storeProductIds: List<String>
    val state: PurchaseState

    /**
     * What the app shows of a purchase that the server does not know yet: still pending in the
     * store, or paid and being sent.
     */
    enum class State { PENDING, SENDING_PURCHASE_FACT }
}
