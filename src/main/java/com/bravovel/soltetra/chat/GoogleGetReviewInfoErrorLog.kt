/*
 * Supplies the log message used when getting the review info fails.
 */
package com.bravovel.soltetra.chat

object GoogleGetReviewInfoErrorLog : () -> String {
    override fun invoke(): String {
        return "Google get review info error"
    }
}
