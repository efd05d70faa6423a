/*
 * Reacts to a preferences state by opening a time picker for the quote reminder, only when quote
 * pushes are enabled.
 */
package com.bravovel.soltetra.preferences

import app.soltetra.android.yodhapickers.pickTime

class QuoteReminderStateListener(
    private val fragment: UserPreferencesDialogFragment
) : (UserPreferencesState) -> Unit {

    override fun invoke(state: UserPreferencesState) {
        val user = state.prefsDetails

        if (user.wantToReceiveQuotePush) {
            val time = user.quotePreferredRemindTime
            // The picker starts at the saved time, and the chosen time goes to the view model.
            fragment.pickTime(
                time.hour, time.minute,
                null,
                QuoteTimePickedListener(fragment)
            )
        }
    }
}
