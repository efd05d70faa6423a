/*
 * Callback that hands the view model's current state to the billing-portal handler.
 */
package com.bravovel.soltetra.preferences

class BillingPortalLinkAction(private val fragment: UserPreferencesDialogFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.run {
            withState(OnBillingPortalLinkPressed(this))
        }
    }
}
