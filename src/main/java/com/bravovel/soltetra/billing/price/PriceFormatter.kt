/*
 * Renders a Float price as a number string, without currency text.
 */
package com.bravovel.soltetra.billing.price

interface PriceFormatter {

    fun format(price: Float): String
}
