/*
 * Lazily builds a log line pairing a finish-flow state with a notice that children are cancelled.
 */
package com.bravovel.soltetra.subscriptions.paywall

internal class CancelChildrenMessage(
    private val state: PaywallFlowState.FinishFlow,
) : () -> String {
    override fun invoke(): String {
        return "State $state Cancel children"
    }
}
