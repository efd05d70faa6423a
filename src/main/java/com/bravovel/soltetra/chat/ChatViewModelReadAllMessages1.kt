/*
 * Given a ChatState, publishes a ScrollToPosition one-off event at the index equal to the message
 * count.
 */
package com.bravovel.soltetra.chat

internal class ChatViewModelReadAllMessages1(
    private val viewModel: ChatViewModel
) : Function1<ChatState, Unit> by {
        viewModel.oneOffEvents.publish(ScrollToPosition(it.messages.size, true))
    }
