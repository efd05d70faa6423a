/*
 * Attaches the given ConstraintLayout Measurer to a node's semantics as its designInfoProvider, so
 * the layout's measurement details can be reached through the semantics tree.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class DesignInfoSemantics(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        with(semanticsPropertyReceiver) {
            designInfoProvider = measurer
        }
    }
}
