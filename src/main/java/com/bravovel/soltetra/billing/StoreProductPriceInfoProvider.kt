package com.bravovel.soltetra.billing

/**
 * The store's price of a product as saved from its details; null while unknown.
 */
interface StoreProductPriceInfoProvider {
    suspend fun findProductFormattedPriceById(storeProductId: String): String?

    suspend fun findProductFormattedTrialPriceById(storeProductId: String): String?

    suspend fun findProductPriceById(storeProductId: String): Float?
}
