/*
 * Turns a fragment result holding an action name and message metadata into a chat action. The
 * action name is mapped to a ShowPopMenu.PopupItem whose ordinal picks the branch, the same
 * mapping PopupMenuItemClickListener uses, and most branches go to the chat view model with the
 * message id.
 */
package com.bravovel.soltetra.chat

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Lifecycle
import com.bravovel.soltetra.R
import com.bravovel.soltetra.ShowAlertObserver
import com.bravovel.soltetra.createAlertBuilder

internal class ActionResultListener(private val chatFragment: ChatFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val actionType = bundle.getString("ACTION")

        // split always gives at least one piece, so the id is null only when META_DATA is absent;
        // "a:b:42" gives "42".
        val messageId: String? = bundle.getString("META_DATA")
            ?.split(":")
            ?.lastOrNull()

        // valueOf throws if ACTION is not a PopupItem name, so the sender must put an enum
        // constant's name in the bundle.
        if (actionType != null && messageId != null) {
            // Actions are told apart by their position in ShowPopMenu.PopupItem
            when (ShowPopMenu.PopupItem.valueOf(actionType).ordinal) {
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
                    // Deletion is confirmed in a dialog, built only while the fragment is at least
                    // STARTED; the positive button's DeleteMessageListener carries the message id.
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
        }
    }
}
