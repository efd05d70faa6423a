/*
 * Reacts to any failure by showing a fixed informational alert with one OK button; the Throwable
 * itself is never read.
 */
package com.bravovel.soltetra.chat

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import com.bravovel.soltetra.AlertDialogObserver
import com.bravovel.soltetra.R

internal class ReviewMarketLinkErrorHandler(private val fragment: ChatFragment) : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    var dialog: AlertDialog? = null
    // Below STARTED the handler does nothing: it shows no dialog and adds no observer.
    if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
      fragment.context?.let { context ->
        dialog = AlertDialog.Builder(context)
          .setTitle(R.string.play_store_not_available_title)
          .setMessage(R.string.play_store_not_available_when_rate_message)
          .setPositiveButton(R.string.ok, null)
          .create()
          .apply { show() }
      }
      // Added even when the context was null, in which case the observer receives a null dialog;
      // it stays bound to the fragment's lifecycle.
      fragment.lifecycle.addObserver(AlertDialogObserver(dialog, fragment))
    }
    dialog?.show()
  }
}
