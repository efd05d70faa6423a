/*
 * Reads the screenOpened flag from a ChatState through a property reference and returns it boxed
 * as Any.
 */
package com.bravovel.soltetra.chat

import kotlin.jvm.internal.PropertyReference1Impl

object ScreenOpenedAccessor : PropertyReference1Impl(
    ChatState::class.java, "screenOpened", "getScreenOpened()Z", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ChatState).screenOpened
    }
}
