/*
 * Supplies a fixed log text for marking an interrupted question as not paid.
 */
package com.bravovel.soltetra.question

object MarkInterruptedNotPaidMessage {
    operator fun invoke(): String = "Mark interrupted question as not paid"
}
