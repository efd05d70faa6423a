/*
 * Supplies the fixed log text for the chat screen appear event.
 */
package com.bravovel.soltetra.chat

internal object ChatScreenAppearLog: () -> String {
    override fun invoke(): String = "onChatScreenAppear"
}
