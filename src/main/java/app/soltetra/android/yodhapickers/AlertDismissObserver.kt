/*
 * Dismisses the alert dialog, if it is still showing, when the fragment's lifecycle is destroyed,
 * then unregisters itself so it runs at most once.
 */
package app.soltetra.android.yodhapickers

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AlertDismissObserver(val alertDialog: AlertDialog?, val fragment: Fragment) :
    DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        alertDialog?.run {
            if (isShowing) dismiss()
        }
        fragment.lifecycle.removeObserver(this)
    }
}
