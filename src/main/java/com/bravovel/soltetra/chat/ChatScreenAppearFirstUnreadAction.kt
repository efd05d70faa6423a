/*
 * Once the message list is non-empty, records the first unread message id in state and cancels the
 * shared job if it is still running.
 */
package com.bravovel.soltetra.chat

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

internal class ChatScreenAppearFirstUnreadAction(
    private val viewModel: ChatViewModel,
    private val job: Ref.ObjectRef<Job?>,
    private val firstUnreadMessageId: String,
): suspend (List<ChatMessage>) -> Unit {
    override suspend fun invoke(messages: List<ChatMessage>) {
        // An empty list does nothing, so the job keeps running.
        if (messages.isNotEmpty()) {
            viewModel.setStateOf(FirstUnreadReducer(firstUnreadMessageId))
            val j = job.element
            if (j != null && j.isActive) {
                j.cancel()
            }
        }
    }
}
