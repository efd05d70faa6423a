package com.bravovel.soltetra.astrologers

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bravovel.soltetra.R

class AstrologerDialogFragmentDirections private constructor() {
  companion object {
    /**
     * The header opens the subscriptions dialog; the move takes no arguments.
     */
    public fun actionAstrologerDialogToSubscriptionDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.subscriptions)
  }
}
