/*
 * Sealed set of four price rules: trial price, price per question, pre-discount price, or
 * unchanged store price.
 */
package com.bravovel.soltetra.billing.price

sealed interface PriceCalculationAlgorithm {

    data object Trial : PriceCalculationAlgorithm

    data class PerQuestion(val questionsCount: Int) : PriceCalculationAlgorithm

    data class Discount(val discount: Float) : PriceCalculationAlgorithm

    data object NoModification : PriceCalculationAlgorithm

}
