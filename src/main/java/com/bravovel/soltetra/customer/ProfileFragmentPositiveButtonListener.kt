/*
 * Dialog button listener that, for whichever button it is attached to, asks the view model to
 * close the profile, passing true.
 */
package com.bravovel.soltetra.customer

import android.content.DialogInterface

public class ProfileFragmentPositiveButtonListener(
    public val fragment: ProfileFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        this.fragment.viewModel.closeProfileFromAlertPressed(true)
    }
}
