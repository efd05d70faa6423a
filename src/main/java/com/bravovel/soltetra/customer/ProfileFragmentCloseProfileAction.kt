/*
 * Invoking it asks the fragment's view model to close the profile, with true as the argument.
 */
package com.bravovel.soltetra.customer

public class ProfileFragmentCloseProfileAction(
    public val fragment: ProfileFragment
) : Function0<Unit> {
    override fun invoke() {
        this.fragment.viewModel.closeProfileFromAlertPressed(true)
    }
}
