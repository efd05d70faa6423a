/*
 * Property reference that reads displayedBanner from a ChatState, so code can refer to that single
 * field of the state.
 */
package com.bravovel.soltetra.chat

import kotlin.jvm.internal.PropertyReference1Impl

object ChatFragmentBannerProperty : PropertyReference1Impl(
  ChatState::class.java,
  "displayedBanner",
  "getDisplayedBanner()Lcom/bravovel/soltetra/banner/Banner;",
  0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as ChatState).displayedBanner
  }
}
