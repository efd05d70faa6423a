/*
 * Runs the chat action for a chosen popup menu item on one message. The item's ordinal in
 * ShowPopMenu.PopupItem picks the branch, with the same mapping as ActionResultListener, so
 * reordering the enum changes both. The delete branch asks for confirmation in a dialog whose
 * positive button holds the message id.
 */
package com.bravovel.soltetra.chat

import android.view.MenuItem
import androidx.lifecycle.Lifecycle
import com.bravovel.soltetra.R
import com.bravovel.soltetra.ShowAlertObserver
import com.bravovel.soltetra.createAlertBuilder

internal class PopupMenuItemClickListener(
    private val popupItem: ShowPopMenu.PopupItem,
    private val chatFragment: ChatFragment,
    private val messageId: String,
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Actions are told apart by their position in ShowPopMenu.PopupItem
        when (popupItem.ordinal) {
            0 -> {
                chatFragment.viewModel.oneOffEvents.publish(ShowAstrologerTip)
            }

            1 -> {
                chatFragment.viewModel.boostQuestion()
            }

            2 -> {
                chatFragment.viewModel.onCopyTextFromMessage(messageId)
            }

            3 -> {
                chatFragment.viewModel.onTranslate(messageId)
            }

            4 -> {
                // The dialog is shown only while the fragment is at least STARTED, and is then
                // handed to a ShowAlertObserver on the fragment's lifecycle.
                if (chatFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    val alertDialog = chatFragment.context?.let { context ->
                        createAlertBuilder(
                            context,
                            R.string.str_delete_title,
                            R.string.str_delete_text,
                        ).apply {
                            setPositiveButton(
                                R.string.delete,
                                DeleteMessageListener(chatFragment, messageId),
                            )
                            setNegativeButton(R.string.cancel, null)
                        }.create().apply { show() }
                    }
                    chatFragment.lifecycle.addObserver(ShowAlertObserver(alertDialog, chatFragment))
                }
            }

            5 -> {
                chatFragment.viewModel.resentQuestion(messageId)
            }
        }
        // Returning true marks the click as handled for every item.
        return true
    }
}
