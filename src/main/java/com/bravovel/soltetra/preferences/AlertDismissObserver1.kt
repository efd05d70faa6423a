/*
 * Lifecycle observer that closes a still-visible alert when its owner is destroyed, then
 * unregisters itself from the fragment's lifecycle.
 */
package com.bravovel.soltetra.preferences

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AlertDismissObserver1(
        private val alertDialog: AlertDialog?,
        fragment: UserPreferencesDialogFragment
) : DefaultLifecycleObserver {

    private val alertFragment: Fragment = fragment

    override fun onDestroy(owner: LifecycleOwner) {
        // A null dialog or one already hidden is left alone.
        if (alertDialog?.isShowing == true) {
            alertDialog.dismiss()
        }
        // Removal targets the fragment's own lifecycle, whichever owner was passed in.
        alertFragment.lifecycle.removeObserver(this)
    }
}
