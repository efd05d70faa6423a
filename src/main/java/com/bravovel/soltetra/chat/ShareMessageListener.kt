/*
 * Callback that takes the chosen app name and passes it, with the ShareMessage event's messageId,
 * to the view model's onShareMessage.
 */
package com.bravovel.soltetra.chat

import kotlin.jvm.internal.Lambda

class ShareMessageListener(
  val chatFragment: ChatFragment,
  val it: ChatOneOffEvent
) : Lambda<Unit>(1), (String) -> Unit {

  override fun invoke(appName: String) {
    chatFragment.viewModel.onShareMessage(
      (it as ShareMessage).messageId,
      appName
    )
  }
}
