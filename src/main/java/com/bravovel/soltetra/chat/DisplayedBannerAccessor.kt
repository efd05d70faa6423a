/*
 * A property reference object that reads displayedBanner from a ChatState. get casts its receiver,
 * so receivers of other types fail.
 */
package com.bravovel.soltetra.chat

import kotlin.jvm.internal.PropertyReference1Impl

object DisplayedBannerAccessor : PropertyReference1Impl(
    ChatState::class.java, "displayedBanner", "getDisplayedBanner()Lcom/bravovel/soltetra/banner/Banner;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ChatState).displayedBanner
    }
}
