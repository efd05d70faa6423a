/*
 * Reads screenOpened from a ChatState through a property reference. The receiver must be a
 * ChatState.
 */
package com.bravovel.soltetra.chat

import kotlin.jvm.internal.PropertyReference1Impl

object ScreenOpenedProperty : PropertyReference1Impl(
    ChatState::class.java, "screenOpened", "getScreenOpened()Z", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ChatState).screenOpened
    }
}
