/*
 * Handles a billing purchase result. Errors go to handleBillingErrorIfNeeded, and a success
 * deletes the pending paywall message through a state read. Cancellation and any other result do
 * nothing.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.billing.BillingBuyResult

class ChatViewModelOnShowPaywallButtonPressedResult(private val viewModel: ChatViewModel) :
    Function1<BillingBuyResult, Unit> {
    override fun invoke(result: BillingBuyResult) {
        when (result) {
            is BillingBuyResult.Error -> {
                viewModel.handleBillingErrorIfNeeded(result)
            }
            BillingBuyResult.Success -> {
                viewModel.withState(ChatViewModelDeletePendingPaywallMessage(viewModel))
            }
            BillingBuyResult.UserCanceled -> {}
            else -> {}
        }
    }
}
