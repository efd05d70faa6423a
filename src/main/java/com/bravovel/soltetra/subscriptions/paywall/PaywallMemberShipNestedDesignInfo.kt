/*
 * Assigns the given ConstraintLayout Measurer to a semantics receiver's designInfoProvider, shaped
 * as a one-argument function so it can serve as a semantics block.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class PaywallMemberShipNestedDesignInfo(
    private val measurer: Measurer,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.designInfoProvider = measurer
    }
}
