/*
 * Click handler shared by two screens and chosen by id: 0 opens system push settings from
 * preferences, any other id presses the paywall close button.
 */
package com.bravovel.soltetra.preferences

import android.view.View
import androidx.fragment.app.DialogFragment
import com.bravovel.soltetra.openSystemPushSettingsScreen
import com.bravovel.soltetra.subscriptions.paywall.PaywallContrastPaywall1DialogFragment

class PushSettingsOrPaywallCloseClickListener(
        private val fragment: DialogFragment,
        private val id: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // id 0: preferences screen; any other id: paywall screen
        when (id) {
            // The id must match the fragment's actual type, or this cast throws
            // ClassCastException.
            0 -> (fragment as UserPreferencesDialogFragment).openSystemPushSettingsScreen()
            else -> (fragment as PaywallContrastPaywall1DialogFragment).viewModel.closeButtonPressed()
        }
    }
}
