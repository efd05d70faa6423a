/*
 * Asks the view model to resend the question with the message id carried by the
 * ResentQuestionConfirmation event. Any other event type throws on the cast.
 */
package com.bravovel.soltetra.chat

import android.content.DialogInterface

class ResentQuestionPositiveListener(
    private val fragment: ChatFragment,
    private val event: ChatOneOffEvent
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewModel.resentQuestion((event as ResentQuestionConfirmation).messageId)
    }
}
