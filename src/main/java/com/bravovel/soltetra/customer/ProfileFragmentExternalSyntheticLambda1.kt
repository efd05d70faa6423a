/*
 * Switch listener that passes each new checked state to the view model's changeAccuracy; the
 * button argument is ignored.
 */
package com.bravovel.soltetra.customer

import android.widget.CompoundButton

public class ProfileFragmentExternalSyntheticLambda1(public val fragment: ProfileFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        this.fragment.viewModel.changeAccuracy(isChecked)
    }
}
