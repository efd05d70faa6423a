/*
 * Closes a dialog that may be null if it is still showing when the observed lifecycle is
 * destroyed. It then unregisters itself from the fragment's lifecycle.
 */
package com.bravovel.soltetra

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AlertDismissOnDestroyObserver(private val alertDialog: AlertDialog?, private val fragment: Fragment) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) = alertDialog
        .run { if (this?.isShowing == true) dismiss() }
        .run { fragment.lifecycle.removeObserver(this@AlertDismissOnDestroyObserver) }
}
