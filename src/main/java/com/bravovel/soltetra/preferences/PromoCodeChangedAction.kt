/*
 * Callback that forwards each edited promo code, with the view model, to a state-reading handler.
 */
package com.bravovel.soltetra.preferences

class PromoCodeChangedAction(
        private val fragment: UserPreferencesDialogFragment
) : (String) -> Unit {

    override fun invoke(newPromoCode: String) {
        fragment.viewModel.run {
            withState(OnPromoCodeChanged(newPromoCode, this))
        }
    }
}
