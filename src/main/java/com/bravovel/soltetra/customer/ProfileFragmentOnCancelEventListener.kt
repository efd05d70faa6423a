/*
 * Dialog cancel listener that passes the captured event's closeProfileOnDismiss flag to
 * closeProfileFromAlertPressed.
 */
package com.bravovel.soltetra.customer

import android.content.DialogInterface

public class ProfileFragmentOnCancelEventListener(
    public val fragment: ProfileFragment,
    public val event: ProfileOneOffEvent
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        val viewModel: ProfileViewModel = this.fragment.viewModel
        // Any event other than LegalInformation makes this cast throw ClassCastException when the
        // dialog is cancelled.
        viewModel.closeProfileFromAlertPressed((event as LegalInformation).closeProfileOnDismiss)
    }
}
