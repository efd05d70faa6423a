/*
 * Passes each picked time to the fragment's view model as the new quote time.
 */
package com.bravovel.soltetra.preferences

import java.time.LocalTime

class QuoteTimePickedListener(
    private val fragment: UserPreferencesDialogFragment
) : (LocalTime) -> Unit {
    override fun invoke(pickedTime: LocalTime) {
        fragment.viewModel.onQuoteTimeChanged(pickedTime)
    }
}
