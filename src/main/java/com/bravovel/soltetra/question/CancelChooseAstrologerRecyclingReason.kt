/*
 * Supplies, when invoked, log text about recycling a question left over after a crash.
 */
package com.bravovel.soltetra.question

class CancelChooseAstrologerRecyclingReason(private val questionForCancel: PendingQuestion) : () -> Any {
    override fun invoke(): Any {
        return "Recycling ${questionForCancel} - seems app crashed before."
    }

}
