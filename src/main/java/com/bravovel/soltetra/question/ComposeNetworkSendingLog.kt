/*
 * Supplies, when invoked, log text for a pending question being sent to the server.
 */
package com.bravovel.soltetra.question

class ComposeNetworkSendingLog(private val pendingQuestion: PendingQuestion) : () -> Any {
    override fun invoke(): Any = "Sending to server ${pendingQuestion}"
}
