/*
 * Gives property-reference read access to a ChatState's banner, returned boxed as Any.
 */
package com.bravovel.soltetra.chat

import kotlin.jvm.internal.PropertyReference1Impl

object BannerProperty : PropertyReference1Impl(
    ChatState::class.java, "banner", "getBanner()Lcom/bravovel/soltetra/banner/Banner;", 0
) {
    override fun get(receiver: Any?): Any? {
        // A receiver that is not a ChatState fails this cast.
        return (receiver as ChatState).banner
    }
}
