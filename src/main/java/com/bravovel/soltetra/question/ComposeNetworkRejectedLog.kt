/*
 * Supplies, when invoked, log text for a question the server rejected, including the whole ask
 * result.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.server.AskQuestionResult

class ComposeNetworkRejectedLog(private val quidFromRejectedEvent: AskQuestionResult) : () -> Any {
    override fun invoke(): Any = "Question confirmation reject event ${quidFromRejectedEvent}"
}
