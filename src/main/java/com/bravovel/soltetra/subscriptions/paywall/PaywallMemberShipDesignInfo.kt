/*
 * Sets the given ConstraintLayout Measurer as the designInfoProvider on a semantics receiver, in
 * the form of a one-argument function that a semantics block can take.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class PaywallMemberShipDesignInfo(
    private val measurer: Measurer,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.designInfoProvider = measurer
    }
}
