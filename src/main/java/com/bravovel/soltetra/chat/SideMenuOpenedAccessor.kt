/*
 * Reads the sideMenuOpened flag from a ChatState through a property reference object, returning it
 * boxed as Any.
 */
package com.bravovel.soltetra.chat

import kotlin.jvm.internal.PropertyReference1Impl

object SideMenuOpenedAccessor : PropertyReference1Impl(
    ChatState::class.java, "sideMenuOpened", "getSideMenuOpened()Z", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ChatState).sideMenuOpened
    }
}
