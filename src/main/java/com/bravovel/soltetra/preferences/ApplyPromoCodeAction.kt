/*
 * Callback that asks the view model to apply the promo code with success and error handlers, then
 * hides the keyboard.
 */
package com.bravovel.soltetra.preferences

import android.view.View
import com.bravovel.soltetra.hideKeyboard

class ApplyPromoCodeAction(
        private val fragment: UserPreferencesDialogFragment,
        private val view: View
) : () -> Unit {

    override fun invoke() {
        // run makes the view model the receiver passed to both handlers.
        fragment.viewModel.run {
            execute(
                    OnApplyPromoCode(this),
                    OnApplyPromoCodeError(this)
            )
        }
        view.hideKeyboard()
    }
}
