/*
 * Dialog button handler that asks the fragment's view model to delete one message by its id.
 */
package com.bravovel.soltetra.chat

import android.content.DialogInterface

internal class DeleteMessageListener(
  private val fragment: ChatFragment,
  private val messageId: String,
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    fragment.viewModel.onMessageDelete(messageId, false)
  }
}
