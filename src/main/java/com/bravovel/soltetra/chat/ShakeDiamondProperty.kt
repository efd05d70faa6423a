/*
 * Property reference returning ChatState's bannerShakeDiamond flag boxed as Any; receivers that
 * are not ChatState throw.
 */
package com.bravovel.soltetra.chat

import kotlin.jvm.internal.PropertyReference1Impl

object ShakeDiamondProperty : PropertyReference1Impl(
  ChatState::class.java, "bannerShakeDiamond", "getBannerShakeDiamond()Z", 0
) {

  override fun get(
    receiver: Any
  ): Any? = (receiver as ChatState).bannerShakeDiamond
}
