package com.bravovel.soltetra.customer

/**
 * Supplies the fixed log message for marking a profile opened.
 */
object MarkProfileOpenedMessage : () -> String {

    override fun invoke() = "Mark profile opened"
}
