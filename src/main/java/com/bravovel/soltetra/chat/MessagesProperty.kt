/*
 * Reads a ChatState's messages list through a property reference object. Receivers of other types
 * fail the cast.
 */
package com.bravovel.soltetra.chat

import kotlin.jvm.internal.PropertyReference1Impl

object MessagesProperty : PropertyReference1Impl(
    ChatState::class.java, "messages", "getMessages()Ljava/util/List;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ChatState).messages
    }
}
