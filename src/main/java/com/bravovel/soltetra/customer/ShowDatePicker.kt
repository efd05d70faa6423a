/*
 * One-off profile event with the picker's start date and whether selection is forced.
 */
package com.bravovel.soltetra.customer

import java.time.LocalDate

data class ShowDatePicker (
	@JvmField val startDate: LocalDate,
	@JvmField val forcePickerSelection: Boolean,
) : ProfileOneOffEvent
