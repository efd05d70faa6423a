/*
 * When invoked, it returns the date-of-birth click log text, including the picker's start date.
 */
package com.bravovel.soltetra.customer

import java.time.LocalDate

internal class DateOfBirthLogMessage(private val startDate: LocalDate) : () -> String by {
    "onDateOfBirthClick: $startDate"
}
