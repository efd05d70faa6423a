/*
 * Click handler that calls openPageOnGooglePlay with the fixed argument "subscriptions", whatever
 * view was clicked.
 */
package com.bravovel.soltetra.preferences

import android.view.View
import com.bravovel.soltetra.openPageOnGooglePlay

class SubscriptionsClickListener(
        private val fragment: UserPreferencesDialogFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.openPageOnGooglePlay("subscriptions")
    }
}
