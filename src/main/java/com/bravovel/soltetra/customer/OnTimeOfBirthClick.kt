/*
 * On a birth-time click, logs the time and publishes a ShowTimePicker event. The picker starts at
 * the stored birth time, or at midnight (00:00) when none is set.
 */
package com.bravovel.soltetra.customer

import java.time.LocalTime

class OnTimeOfBirthClick (private val viewModel: ProfileViewModel) : (ProfileState) -> Unit
{
	override fun invoke (p: ProfileState)
	{
		val time = p.birthTime.property ?: LocalTime.of(0, 0)
		viewModel.log.info { "onTimeOfBirthClick: $time" }
		viewModel.oneOffEvents.publish(ShowTimePicker(time))
	}
}
