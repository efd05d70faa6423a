/*
 * Ties an optional alert dialog to a fragment's lifecycle, dismissing it when the lifecycle is
 * destroyed.
 */
package com.bravovel.soltetra.preferences

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AlertDismissOnDestroyObserver(
    private val dialog: AlertDialog?,
    private val fragment: Fragment
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        // A null dialog or one no longer showing is skipped.
        dialog?.takeIf { it.isShowing }?.dismiss()

        fragment.lifecycle.removeObserver(this)
    }
}
