/*
 * Time-picker callback that passes the chosen time to the view model's horoscope time handler.
 */
package com.bravovel.soltetra.preferences

import java.time.LocalTime

class HoroscopeTimePickedAction(
        private val fragment: UserPreferencesDialogFragment
) : (LocalTime) -> Unit {

    override fun invoke(pickedTime: LocalTime) {
        fragment.viewModel.onHoroscopeTimeChanged(pickedTime)
    }
}
