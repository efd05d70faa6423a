/*
 * Hides the keyboard for the clicked view, then asks the chat fragment to navigate to the profile.
 */
package com.bravovel.soltetra.chat

import android.view.View
import com.bravovel.soltetra.hideKeyboard

internal class ProfileClickListener(private val chatFragment: ChatFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        v!!.hideKeyboard()
        chatFragment.navToProfile()
    }
}
