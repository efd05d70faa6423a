/*
 * Click handler that reads the view model state once and passes it to the horoscope reminder pick
 * action.
 */
package com.bravovel.soltetra.preferences

import android.view.View
import com.airbnb.mvrx.withState

class HoroscopeReminderClickListener(
        private val fragment: UserPreferencesDialogFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        withState(fragment.viewModel, HoroscopeReminderPickAction(fragment))
    }
}
