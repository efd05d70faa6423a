/*
 * Lifecycle observer that ties a place suggestion dialog to the fragment's lifecycle. The first
 * five callbacks are empty. onDestroy closes the dialog if it is still showing and then
 * unregisters the observer.
 */
package com.bravovel.soltetra.customer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.soltetra.android.yodhaplacesuggester.PlaceSuggestDialog

public class ProfileFragmentPlaceSuggestObserver(
    public val placeSuggestDialog: PlaceSuggestDialog,
    public val fragment: ProfileFragment
) : DefaultLifecycleObserver {
    public override fun onCreate(owner: LifecycleOwner) {
    }

    public override fun onStart(owner: LifecycleOwner) {
    }

    public override fun onResume(owner: LifecycleOwner) {
    }

    public override fun onPause(owner: LifecycleOwner) {
    }

    public override fun onStop(owner: LifecycleOwner) {
    }

    public override fun onDestroy(owner: LifecycleOwner) {
        // The isShowing check means dismiss is only called while the dialog is actually on screen.
        if (this.placeSuggestDialog.isShowing) {
            this.placeSuggestDialog.dismiss()
        }

        // Unregistering after cleanup keeps the fragment's lifecycle from retaining this observer
        // and its dialog once destroyed.
        this.fragment.lifecycle.removeObserver(this)
    }
}
