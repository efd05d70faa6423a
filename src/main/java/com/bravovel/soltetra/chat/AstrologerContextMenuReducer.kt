/*
 * Builds the long-press menu for one chat message and publishes it as a one-off event rather than
 * changing state. Copy, translate and delete are always offered, even for an unknown id. A tip
 * entry is added only for astrologer messages while tips exist.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.server.Message

internal class AstrologerContextMenuReducer(
    private val viewModel: ChatViewModel,
    private val messageId: String,
): (ChatState) -> Unit {
    override fun invoke(state: ChatState) {
        val menu = mutableSetOf<ShowPopMenu.PopupItem>(
            ShowPopMenu.PopupItem.COPY, ShowPopMenu.PopupItem.TRANSLATE, ShowPopMenu.PopupItem.DELETE
        )
        val message = state.messages.firstOrNull { message -> message.id == messageId }
        if (message is AstrologerMessage && state.tips.isNotEmpty()) {
            // Answers always allow tipping. Other astrologer messages need a tip button.
            if (message.messageType == Message.Type.ANSWER) {
                menu.add(ShowPopMenu.PopupItem.TIP_ASTROLOGER)
            } else {
                if (message.buttonConfig?.type == ChatMessage.ButtonType.TIP) {
                    menu.add(ShowPopMenu.PopupItem.TIP_ASTROLOGER)
                }
            }
        }
        viewModel.oneOffEvents.publish(ShowPopMenu(messageId, null, menu))
    }
}
