/*
 * From the preferences state, opens a time picker preset to the stored reminder hour and minute;
 * the chosen time goes to HoroscopeTimePickedAction.
 */
package com.bravovel.soltetra.preferences

import app.soltetra.android.yodhapickers.pickTime

class HoroscopeReminderPickAction(
        private val fragment: UserPreferencesDialogFragment
) : (UserPreferencesState) -> Unit {

    override fun invoke(state: UserPreferencesState) {
        val horoscopePushSettings = state.prefsDetails
        // With horoscope push turned off, nothing opens.
        if (horoscopePushSettings.wantToReceiveHoroscopePush) {
            with(horoscopePushSettings.horoscopePreferredRemindTime) {
                fragment.pickTime(hour, minute, null, HoroscopeTimePickedAction(fragment))
            }
        }
    }
}
