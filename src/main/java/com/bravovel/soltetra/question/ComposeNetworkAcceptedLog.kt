/*
 * Supplies, when invoked, log text for a question the server accepted, including the whole ask
 * result.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.server.AskQuestionResult

class ComposeNetworkAcceptedLog(private val quidFromAskedEvent: AskQuestionResult) : () -> Any {
    override fun invoke(): Any {
        return "Question confirmation accept event ${quidFromAskedEvent}"
    }
}
