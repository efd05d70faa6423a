/*
 * Hides the keyboard for the clicked view, then reports the ideas icon press to the chat view
 * model.
 */
package com.bravovel.soltetra.chat

import android.view.View
import com.bravovel.soltetra.hideKeyboard

internal class IdeasIconClickListener(private val chatFragment: ChatFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        v!!.hideKeyboard()
        chatFragment.viewModel.ideasIconPressed()
    }
}
