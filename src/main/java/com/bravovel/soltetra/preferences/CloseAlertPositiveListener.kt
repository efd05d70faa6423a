/*
 * Dialog click handler that publishes CloseEvent to the view model's effects, whichever button was
 * clicked.
 */
package com.bravovel.soltetra.preferences

import android.content.DialogInterface

class CloseAlertPositiveListener(
        private val fragment: UserPreferencesDialogFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewModel.effects.publish(CloseEvent)
    }
}
