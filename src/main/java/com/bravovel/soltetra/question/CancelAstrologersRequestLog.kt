/*
 * Lazily builds a log message about cancelling the astrologers request for one question id.
 */
package com.bravovel.soltetra.question

internal class CancelAstrologersRequestLog(private val quid: String) : () -> String {

    override fun invoke(): String {
        return "Cancel request astrologers for $quid, mark it as not send"
    }

}
