/*
 * Supplies fixed log text for the confirm-and-pay step.
 */
package com.bravovel.soltetra.question

import kotlin.jvm.functions.Function0

object RequestConfirmAndPayMessage : Function0<String> {
    override fun invoke(): String {
        return "request confirmation and pay"
    }
}
