/*
 * When invoked, forwards the call-to-action press to the fragment's view model through
 * ctaButtonPressed.
 */
package com.bravovel.soltetra.customer

public class ProfileFragmentCtaButtonPressed(
    public val fragment: ProfileFragment
) : Function0<Unit> {
    override fun invoke() {
        this.fragment.viewModel.ctaButtonPressed()
    }
}
