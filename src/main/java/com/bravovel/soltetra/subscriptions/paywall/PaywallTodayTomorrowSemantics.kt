/*
 * Implements a semantics lambda as a private class that sets the receiver's designInfoProvider to
 * the Measurer given at construction.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

// Exposes the measurer's design info to tooling through semantics.
private class PaywallTodayTomorrowSemantics(
    private val measurer: Measurer
): (SemanticsPropertyReceiver) -> Unit {
    /**
     * Since the class is a (SemanticsPropertyReceiver) -> Unit, an instance can be passed wherever
     * a semantics block is expected.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
