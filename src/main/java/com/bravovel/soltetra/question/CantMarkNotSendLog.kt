/*
 * Message supplier that convertToNotSendMessage hands to log.warn when no stored user message
 * exists.
 */
package com.bravovel.soltetra.question

import java.util.UUID

class CantMarkNotSendLog(val quid: UUID) : Function0<String> {
    override fun invoke(): String {
        return "Can't mark $quid as not send: this question not found in DB."
    }
}
