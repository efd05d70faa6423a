/*
 * Turns a billing-fail paywall state into log text through its toString when invoked.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.subscriptions.paywall.PaywallFlowState

class BillingFailLogMessage(val state: PaywallFlowState.BillingFail) : () -> String {
    override fun invoke(): String {
        return "$state"
    }
}
