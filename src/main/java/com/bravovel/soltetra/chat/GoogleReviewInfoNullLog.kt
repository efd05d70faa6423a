/*
 * Supplies the log message used when the received review info is null.
 */
package com.bravovel.soltetra.chat

object GoogleReviewInfoNullLog : () -> String {
    override fun invoke(): String {
        return "Google review info is null"
    }
}
