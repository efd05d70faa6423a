/*
 * Untyped mapper that turns a list of raw message rows into chat messages and drops rows that
 * cannot be mapped.
 */
package com.bravovel.soltetra.chat

object FindChatMessagesMapper : Function1<Any?, Any?> {
    override fun invoke(rawMessages: Any?): Any? {
        // Throws ClassCastException if the input is not a List or an element is not a
        // MessageForRead.
        return (rawMessages as List<*>).mapNotNull { (it as MessageForRead).toChatMessage() }
    }
}
