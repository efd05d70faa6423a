/*
 * Deletes the message awaiting paywall deletion, if there is one, then clears that pending id from
 * state in every case.
 */
package com.bravovel.soltetra.chat

class DeletePendingPaywallMessageAction(private val viewModel: ChatViewModel) : (ChatState) -> Unit {
    override fun invoke(state: ChatState) {
        state.pendingDeleteShowPaywallMessageId?.let {
            viewModel.onMessageDelete(it, true)
        }
        viewModel.setState(ClearPendingDeleteReducer)
    }
}
