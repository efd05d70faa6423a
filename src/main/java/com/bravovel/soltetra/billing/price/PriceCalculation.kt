/*
 * Computes a product's display price string, or null, using a chosen algorithm.
 */
package com.bravovel.soltetra.billing.price

interface PriceCalculation {

    suspend fun calculate(
        storeProductId: String,
        algorithm: PriceCalculationAlgorithm,
    ): String?

}
