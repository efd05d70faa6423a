/*
 * When the positive dialog button is clicked, asks the chat fragment's view model to boost the
 * question.
 */
package com.bravovel.soltetra.chat

import android.content.DialogInterface

class BoostQuestionPositiveListener(private val fragment: ChatFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        with(fragment) {
            viewModel.boostQuestion()
        }
    }
}
