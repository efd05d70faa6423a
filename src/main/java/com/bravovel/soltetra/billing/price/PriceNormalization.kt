package com.bravovel.soltetra.billing.price

interface PriceNormalization {

    /**
     * Each result is keyed by PriceCalculationEnum.
     */
    suspend fun normalizePrices(
        priceAlgorithms: Map<String, Set<PriceCalculationAlgorithm>>,
    ): Map<String, Map<PriceCalculationEnum, NormalizedPriceInfo>>

}
