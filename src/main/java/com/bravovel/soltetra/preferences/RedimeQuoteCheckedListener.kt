/*
 * Switch listener that stores the new checked value in the state's wantToReceiveQuote flag.
 */
package com.bravovel.soltetra.preferences

import android.widget.CompoundButton

class RedimeQuoteCheckedListener(
        private val fragment: UserPreferencesDialogFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // copy keeps every other state field unchanged.
        fragment.viewModel.setState { copy(wantToReceiveQuote = isChecked) }
    }
}
