/*
 * Behaves the same as ProfileFragmentCtaButtonPressed: invoking it calls ctaButtonPressed on the
 * view model.
 */
package com.bravovel.soltetra.customer

public class ProfileFragmentCtaButtonPressedAlt(
    public val fragment: ProfileFragment
) : Function0<Unit> {
    override fun invoke() {
        this.fragment.viewModel.ctaButtonPressed()
    }
}
