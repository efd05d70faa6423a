/*
 * Supplies, when invoked, log text naming a question whose astrologer choice is cancelled.
 */
package com.bravovel.soltetra.question

class CancelChooseAstrologerReason(private val questionForCancel: PendingQuestion) : () -> Any {
    override fun invoke(): Any {
        return "Cancel choose astrologer for ${questionForCancel}"
    }
}
