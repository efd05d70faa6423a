/*
 * Reads sideMenuOpened from a ChatState through a property reference. A receiver that is not a
 * ChatState fails the cast.
 */
package com.bravovel.soltetra.chat

import kotlin.jvm.internal.PropertyReference1Impl

object SideMenuOpenedProperty : PropertyReference1Impl(
    ChatState::class.java, "sideMenuOpened", "getSideMenuOpened()Z", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ChatState).sideMenuOpened
    }
}
