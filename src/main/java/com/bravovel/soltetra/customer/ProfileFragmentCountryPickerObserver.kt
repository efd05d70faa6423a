/*
 * Lifecycle observer that ties a country picker to the fragment's lifecycle. Only onDestroy does
 * any work: it closes the picker if it is still open and then unregisters itself.
 */
package com.bravovel.soltetra.customer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.soltetra.android.yodhapickers.CountryPicker

public class ProfileFragmentCountryPickerObserver(
    public val countryPicker: CountryPicker,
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
        // Checking isShowing first means dismiss is only called on a picker that is still open.
        if (this.countryPicker.isShowing) {
            this.countryPicker.dismiss()
        }

        // Removing itself stops the fragment's lifecycle from holding this observer, and through
        // it the picker, after destruction.
        this.fragment.lifecycle.removeObserver(this)
    }
}
