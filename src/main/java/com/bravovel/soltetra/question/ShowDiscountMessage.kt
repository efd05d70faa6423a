/*
 * Supplies fixed log text for showing a discount before payment.
 */
package com.bravovel.soltetra.question

import kotlin.jvm.functions.Function0

object ShowDiscountMessage : Function0<String> {
    override fun invoke(): String {
        return "show discount before pay"
    }
}
