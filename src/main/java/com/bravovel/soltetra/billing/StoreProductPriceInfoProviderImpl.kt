/*
 * Answers price lookups for a product id through PurchaseDao. It returns the formatted price, a
 * trial price only when the product qualifies, or a numeric price converted from micros. An
 * unknown id gives null.
 */
package com.bravovel.soltetra.billing

class StoreProductPriceInfoProviderImpl(private val purchaseDao: PurchaseDao) :
    StoreProductPriceInfoProvider {

    override suspend fun findProductFormattedPriceById(storeProductId: String): String? =
        purchaseDao.findProductFormattedPriceById(storeProductId)

    override suspend fun findProductFormattedTrialPriceById(storeProductId: String): String? =
        purchaseDao.findProductById(storeProductId)?.let {
            // A trial price also needs positive minimum micros and non-blank text. For example, 0
            // micros gives null.
            if (it.trialAvailable && it.minPriceAmountMicros != null && it.minPriceAmountMicros > 0 &&
                it.minFormattedPrice != null && it.minFormattedPrice.isNotBlank()) it.minFormattedPrice else null
        }

    override suspend fun findProductPriceById(storeProductId: String): Float? =
        purchaseDao.findProductById(storeProductId)?.priceAmountMicros?.let {
            // Divides micros by one million, so 4_990_000 becomes 4.99f.
            it / 1_000_000f
        }
}
