/*
 * Supplies the log message used when launching the review flow fails.
 */
package com.bravovel.soltetra.chat

object GoogleLaunchReviewFlowErrorLog : () -> String {
    override fun invoke(): String {
        return "Google launch review flow error"
    }
}
