/*
 * Routes a click by classId. For 0 the owner is cast to IdeasWhatToAskFragment and
 * openParentsAndChildrenCategory(true) is called. Any other value casts the owner to
 * RectificationFormDialog, hides the keyboard and calls clickOnSend on its view model.
 */
package com.bravovel.soltetra.ideas

import android.view.View

import androidx.fragment.app.Fragment

import com.bravovel.soltetra.hideKeyboard
import com.bravovel.soltetra.rectification.RectificationFormDialog

internal class IdeasWhatToAskFragmentActionClickListener(private val owner: Fragment, private val classId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> (owner as IdeasWhatToAskFragment).apply {
                with(IdeasWhatToAskFragment.Companion) {
                    openParentsAndChildrenCategory(true)
                }
            }
            else -> (owner as RectificationFormDialog).apply {
                view.hideKeyboard()
                viewModel.clickOnSend()
            }
        }
    }
}
