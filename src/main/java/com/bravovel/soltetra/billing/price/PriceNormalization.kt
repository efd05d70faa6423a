package com.bravovel.soltetra.billing.price

/**
 * Computes display prices for each store product under each requested calculation algorithm.
 */
interface PriceNormalization {

    /**
     * @param storeProductIds Map<String, Set<PriceCalculationAlgorithm>>
     * - **Key:** Identifies the ID of the store product (item)
     * - **Value:** Represents the algorithms to apply for price calculation
     *
     * @return Map where:
     * - **Key:** Store Product ID
     * - **Value:** Normalized price info for each calculated algorithm
     */
    suspend fun normalizePrices(storeProductIds: Map<String, Set<PriceCalculationAlgorithm>>)
    : Map<String, Map<PriceCalculationEnum, NormalizedPriceInfo>>

}

/**
 * Built once on first use. It is null if compilation throws, and prices are then returned
 * unchanged.
 */
internal val removeZeroFromPriceRegex: Regex? by lazy {
    try {
        // Matches a separator followed only by zeros up to whitespace, a non-digit or the end, e.g. ",00" in "SA19,00"
        val thousandSeparatorRegex = "([.|,]0+(?=\\s|\\D|\$))"
        Regex(thousandSeparatorRegex)
    } catch (e: Exception) {
        null
    }
}
