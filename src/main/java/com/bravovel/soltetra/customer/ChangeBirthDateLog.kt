/*
 * Builds a log line naming the new birth date when invoked.
 */
package com.bravovel.soltetra.customer

import java.time.LocalDate

private class ChangeBirthDateLog(private val birthDate: LocalDate) : () -> String {
    override fun invoke() = "changeBirthDate: $birthDate"
}
