/*
 * When invoked, asks the fragment's view model to close the profile, always passing true.
 */
package com.bravovel.soltetra.customer

public class ProfileFragmentCloseOnAlert(
    public val fragment: ProfileFragment
) : Function0<Unit> {
    override fun invoke() {
        this.fragment.viewModel.closeProfileFromAlertPressed(true)
    }
}
