/*
 * Pairs a product id with its type; equality compares both fields.
 */
package com.bravovel.soltetra.billing

data class StoreProductIdentity(

    val productId: String,
    val type: StoreProduct.Type
)
