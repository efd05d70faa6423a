/*
 * Logs the start date and publishes a date-picker event that starts at the stored birth date, or
 * at a fixed default when none is stored.
 */
package com.bravovel.soltetra.customer

import java.time.LocalDate

internal class DateOfBirthClickHandler(private val viewModel: ProfileViewModel) : (ProfileState) -> Unit by { state ->
        val selectedDate =
            state.birthDate.property ?: LocalDate.of(1990, 1, 1)
        /**
         * When no birth date is stored, the picker is told to force a selection.
         */
        val isEmpty = state.birthDate.property == null
        viewModel.apply {
            log.info(DateOfBirthLogMessage(selectedDate))
            oneOffEvents.publish(ShowDatePicker(startDate = selectedDate, forcePickerSelection = isEmpty))
        }
    }
