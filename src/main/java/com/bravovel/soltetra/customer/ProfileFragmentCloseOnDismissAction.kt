/*
 * Dialog click action that lets the captured event's closeProfileOnDismiss flag decide what
 * closeProfileFromAlertPressed receives.
 */
package com.bravovel.soltetra.customer

import android.content.DialogInterface

public class ProfileFragmentCloseOnDismissAction(
    public val fragment: ProfileFragment,
    public val event: ProfileOneOffEvent
) : Function2<DialogInterface, Int, Unit> {
    override fun invoke(dialog: DialogInterface, which: Int) {
        val viewModel: ProfileViewModel = this.fragment.viewModel
        // The cast throws ClassCastException unless the event is a LegalInformation; dialog and
        // which are ignored.
        viewModel.closeProfileFromAlertPressed((event as LegalInformation).closeProfileOnDismiss)
    }
}
