/*
 * Click handler shared by two screens and chosen by id: 0 opens system push settings, any other id
 * selects the paywall offer.
 */
package com.bravovel.soltetra.preferences

import android.view.View
import androidx.fragment.app.DialogFragment
import com.bravovel.soltetra.openSystemPushSettingsScreen
import com.bravovel.soltetra.subscriptions.paywall.PaywallContrastPaywall1DialogFragment

class PushSettingsOrSelectOfferClickListener(
        private val fragment: DialogFragment,
        private val id: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // id 0: preferences screen; any other id: paywall screen
        when (id) {
            // The id must match the fragment's actual type, or the cast throws ClassCastException.
            0 -> (fragment as UserPreferencesDialogFragment).openSystemPushSettingsScreen()
            else -> (fragment as PaywallContrastPaywall1DialogFragment).viewModel.run {
                // The offer is picked from the current state first; the selection is then reset
                // through SelectProductOfferClear.
                withState(SelectProductOfferAction(this))
                setState(SelectProductOfferClear)
            }
        }
    }
}
