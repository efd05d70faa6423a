/*
 * Message supplier for logging that a first asking step failed and the question is marked not
 * sent.
 */
package com.bravovel.soltetra.question

import java.util.UUID

internal class FailFirstStepLog(val quid: UUID) : Function0<String> {
    override fun invoke(): String {
        return "Fail first step asking $quid, mark it as not send"
    }
}
