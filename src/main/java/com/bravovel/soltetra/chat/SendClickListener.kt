/*
 * Hides the keyboard for the clicked view, then tells the chat view model to send.
 */
package com.bravovel.soltetra.chat

import android.view.View
import com.bravovel.soltetra.hideKeyboard

internal class SendClickListener(private val chatFragment: ChatFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        v!!.hideKeyboard()
        chatFragment.viewModel.onSend()
    }
}
