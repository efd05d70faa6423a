/*
 * Bound function reference to ChatFragment.navToProfile; invoke casts the stored receiver back to
 * ChatFragment and calls navToProfile on it.
 */
package com.bravovel.soltetra.chat

import kotlin.jvm.internal.FunctionReferenceImpl

class NavToProfileReference(
  receiver: ChatFragment
) : FunctionReferenceImpl(
  0, receiver,
  ChatFragment::class.java, "navToProfile",
  "navToProfile()V", 0
), () -> Unit {

  override fun invoke() {
    val receiver = this.receiver as ChatFragment

    receiver.navToProfile()
  }
}
