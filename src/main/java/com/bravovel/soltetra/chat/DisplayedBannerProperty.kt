/*
 * Reads displayedBanner from a ChatState through a property reference and returns it boxed as Any.
 * Receivers that are not ChatState fail the cast.
 */
package com.bravovel.soltetra.chat

import kotlin.jvm.internal.PropertyReference1Impl

object DisplayedBannerProperty : PropertyReference1Impl(
    ChatState::class.java, "displayedBanner", "getDisplayedBanner()Lcom/bravovel/soltetra/banner/Banner;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ChatState).displayedBanner
    }
}
