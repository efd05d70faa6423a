/*
 * Pins an element's top and end to its parent's, placing it in the top-end corner; the paywall's
 * close button uses this.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.constraintlayout.compose.ConstrainScope

internal object PaywallMemberShipTopEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
}
