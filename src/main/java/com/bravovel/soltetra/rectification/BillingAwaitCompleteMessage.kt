/*
 * Builds a fixed log text, produced only when invoked, saying billing await is complete.
 */
package com.bravovel.soltetra.rectification

private object BillingAwaitCompleteMessage : () -> Any? {
    override fun invoke(): Any = "Billing await complete - processing rectification."
}
