/*
 * Builds a log line naming the new birth time when invoked.
 */
package com.bravovel.soltetra.customer

import java.time.LocalTime

private class ChangeBirthTimeLog(private val birthTime: LocalTime) : () -> String {
    override fun invoke() = "changeBirthTime: $birthTime"
}
