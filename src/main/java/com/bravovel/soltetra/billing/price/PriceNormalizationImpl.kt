/*
 * Computes a price for each store product under each of its algorithms, groups the results per
 * product keyed by the enum matching each algorithm's type, then may strip a zero suffix. All
 * non-null prices are gathered in one set during the first pass. Only if every non-blank one
 * matches removeZeroFromPriceRegex are all prices rewritten; otherwise the first-pass maps are
 * returned as they are.
 */
package com.bravovel.soltetra.billing.price

class PriceNormalizationImpl(
    private val priceCalculation: PriceCalculation
) : PriceNormalization {

    override suspend fun normalizePrices(storeProductIds: Map<String, Set<PriceCalculationAlgorithm>>)
    : Map<String, Map<PriceCalculationEnum, NormalizedPriceInfo>> {

        // A set, so identical prices from different products or algorithms count once in the
        // all-match test below.
        val priceRegexFound = mutableSetOf<String>()
        val pricesPerStoreProductId = storeProductIds.map { (storeProductId, algorithms) ->
            val pricesByEnum = mutableMapOf<PriceCalculationEnum, NormalizedPriceInfo>()

            algorithms.forEach { algorithm ->
                val price = priceCalculation.calculate(storeProductId, algorithm)
                price?.let { priceRegexFound.add(it) }

                val normalizedPriceInfo = NormalizedPriceInfo(
                    storeProductId = storeProductId,
                    price = price
                )
                // Each algorithm type has one slot per product, so if a set holds two Discount or
                // two PerQuestion instances, the one iterated last overwrites the other's entry.
                when (algorithm) {
                    is PriceCalculationAlgorithm.Discount -> {
                        pricesByEnum[PriceCalculationEnum.DISCOUNT] = normalizedPriceInfo
                    }
                    PriceCalculationAlgorithm.NoModification -> {
                        pricesByEnum[PriceCalculationEnum.GOOGLE] = normalizedPriceInfo
                    }
                    is PriceCalculationAlgorithm.PerQuestion -> {
                        pricesByEnum[PriceCalculationEnum.PER_QUESTION] = normalizedPriceInfo
                    }
                    PriceCalculationAlgorithm.Trial -> {
                        pricesByEnum[PriceCalculationEnum.TRIAL] = normalizedPriceInfo
                    }
                }
            }

            storeProductId to pricesByEnum
        }.toMap()

        val withoutBlankPriceRegexFound = priceRegexFound.filter { it.isNotBlank() }
        // With a null regex this list is empty, so the stripping branch is reached only when no
        // non-blank price exists, and prices then stay unchanged.
        val allWithZeroNumber =
            removeZeroFromPriceRegex?.let { regex -> withoutBlankPriceRegexFound.filter(regex::containsMatchIn) }
                ?: listOf()

        // Zero decimals such as ",00" in "SA19,00" are removed only when every non-blank price has them
        return if (allWithZeroNumber.size == withoutBlankPriceRegexFound.size) {
            // Example: with two non-blank prices where only one matches, the sizes are 1 and 2, so
            // the else branch returns every price untouched; null prices stay null in both
            // branches.
            pricesPerStoreProductId.map { (storeProduct, itemsMap) ->
                storeProduct to itemsMap.map { (enum, normalizedPriceInfo) ->
                    enum to NormalizedPriceInfo(
                        storeProductId = normalizedPriceInfo.storeProductId,
                        price = removeZeroFromPriceRegex?.let { regex ->
                            normalizedPriceInfo.price?.replace(regex, "")
                        } ?: normalizedPriceInfo.price
                    )
                }.toMap()
            }.toMap()
        } else {
            pricesPerStoreProductId
        }
    }

}
