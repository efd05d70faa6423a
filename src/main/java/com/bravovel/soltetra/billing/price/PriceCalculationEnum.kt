/*
 * Kinds of price calculation: the store's own price, discount, per-question or trial.
 */
package com.bravovel.soltetra.billing.price

enum class PriceCalculationEnum {
    GOOGLE, DISCOUNT, PER_QUESTION, TRIAL
}
