/*
 * Message supplier for logging the start of buying for a given quid.
 */
package com.bravovel.soltetra.question

import java.util.UUID

internal class StartBuyingLog(val quid: UUID) : Function0<String> {
    override fun invoke(): String {
        return "Start buying $quid"
    }
}
