/*
 * Turns a store product and a PriceCalculationAlgorithm into a display price string.
 * NoModification and Trial return the provider's formatted strings as they are. Discount and
 * PerQuestion read both the numeric and the formatted price, derive a new number and format it
 * with PriceFormatter. They then reattach the currency text taken from the formatted price. When
 * no price can be derived, or when an exception is thrown and logged, those two paths return an
 * empty string rather than null.
 */
package com.bravovel.soltetra.billing.price

import com.bravovel.soltetra.billing.StoreProductPriceInfoProvider
import kotlin.math.max
import mu.KLogger
import mu.KotlinLogging

internal class PriceCalculationImpl(
    val storeInfoProvider: StoreProductPriceInfoProvider,
    val priceFormatter: PriceFormatter,
) : PriceCalculation {

    val log: KLogger = KotlinLogging.logger {}

    override suspend fun calculate(
        storeProductId: String,
        algorithm: PriceCalculationAlgorithm,
    ): String? {

        return when (algorithm) {
            is PriceCalculationAlgorithm.Discount -> discountCalculation(storeProductId, algorithm)
            is PriceCalculationAlgorithm.NoModification -> storeInfoProvider.findProductFormattedPriceById(storeProductId)
            is PriceCalculationAlgorithm.PerQuestion -> perQuestionCalculation(storeProductId, algorithm)
            is PriceCalculationAlgorithm.Trial -> storeInfoProvider.findProductFormattedTrialPriceById(storeProductId)
        }

    }

    suspend fun discountCalculation(
        storeProductId: String,
        algorithm: PriceCalculationAlgorithm.Discount,
    ): String {

        val defaultValue = ""

        val percent = algorithm.discount

        try {
            val price: Float? = storeInfoProvider.findProductPriceById(storeProductId)
            val formattedPrice: String? = storeInfoProvider.findProductFormattedPriceById(storeProductId)
            // Currency is the text left after every numeric run is removed, e.g. "$9.99" leaves
            // "$" and "9,99 €" leaves " €".
            val currency = formattedPrice?.replace(Regex("[+-]?\\d*([.|,]?\\d+)"), "")

            // Price before the discount was applied
            val discountedPrice = if (formattedPrice != null && percent != 0f && percent != 100f && price != null) {
                // Solves for the original price, with percent as a whole-number percentage: a
                // price of 6 at 40 gives 6 / 60 * 100 = 10.
                price / (100 - percent) * 100
            } else {
                0f
            }
            // Zero covers a missing price, missing formatted text, or a percent of 0 or 100, and
            // all of these return the empty default.
            if (discountedPrice == 0f) {
                return defaultValue
            }
            // When the currency text starts the formatted price, it goes before the number,
            // otherwise after it: "$" leads in "$9.99", while " €" trails in "9,99 €".
            val format: String = if (formattedPrice != null && formattedPrice.indexOf(currency ?: "") == 0) {
                (currency ?: "") + priceFormatter.format(discountedPrice)
            } else {
                priceFormatter.format(discountedPrice) + (currency ?: "")
            }
            return format
        } catch (error: Exception) {
            log.warn(error) { "Discount calculation" }
        }
        return defaultValue
    }

    suspend fun perQuestionCalculation(
        storeProductId: String,
        algorithm: PriceCalculationAlgorithm.PerQuestion,
    ): String {
        val defaultValue = ""
        try {
            val price: Float? = storeInfoProvider.findProductPriceById(storeProductId)
            val formattedPrice: String? = storeInfoProvider.findProductFormattedPriceById(storeProductId)
            val currency = formattedPrice?.replace(Regex("[+-]?\\d*([.|,]?\\d+)"), "")

            val perQuestionPrice = if (price == null) {
                0f
            } else {
                // max(1, …) turns a zero or negative count into 1: a price of 20 with 4 questions
                // gives 5, and with 0 questions gives 20.
                price / max(1, algorithm.questionsCount)
            }
            // A null price and a zero price both end here and return the empty default.
            if (perQuestionPrice == 0f) {
                return defaultValue
            }
            val format: String = if (formattedPrice != null && formattedPrice.indexOf(currency ?: "") == 0) {
                (currency ?: "") + priceFormatter.format(perQuestionPrice)
            } else {
                priceFormatter.format(perQuestionPrice) + (currency ?: "")
            }
            return format
        } catch (error: Exception) {
            log.warn(error) { "Per question calculation" }
        }
        return defaultValue
    }

}
