/*
 * Dialog cancel listener that treats any cancel as a request to close the profile, always passing
 * true to the view model.
 */
package com.bravovel.soltetra.customer

import android.content.DialogInterface

public class ProfileFragmentCloseOnCancelListener(
    public val fragment: ProfileFragment
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        this.fragment.viewModel.closeProfileFromAlertPressed(true)
    }
}
