package com.bravovel.soltetra.chat

import android.content.DialogInterface

/**
 * Neutral-button handler; the dialog closes and nothing else runs.
 */
internal class FeedBackEmailNeutralListener : DialogInterface.OnClickListener {
  // No action beyond the dialog's default dismiss.
  override fun onClick(dialog: DialogInterface, which: Int) {}
}
