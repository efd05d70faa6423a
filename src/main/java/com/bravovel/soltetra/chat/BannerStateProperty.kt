/*
 * Property reference that reads bannerState from a ChatState; get casts its receiver, so any other
 * type throws ClassCastException.
 */
package com.bravovel.soltetra.chat

import kotlin.jvm.internal.PropertyReference1Impl

object BannerStateProperty : PropertyReference1Impl(
  ChatState::class.java, "bannerState", "getBannerState()Lcom/bravovel/soltetra/banner/BannerState;", 0
) {
    override fun get(receiver: Any) = (receiver as ChatState).bannerState
}
