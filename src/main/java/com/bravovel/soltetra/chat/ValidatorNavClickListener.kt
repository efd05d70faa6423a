/*
 * Handles the validator click: on the chat screen the view model is told, and any other fragment
 * must be a NavigationMenuView, which closes its drawer and navigates up with
 * NavGraphDirections.whatToAsk().
 */
package com.bravovel.soltetra.chat

import android.view.View
import androidx.fragment.app.Fragment
import com.bravovel.soltetra.NavGraphDirections
import com.bravovel.soltetra.NavigationMenuView

internal class ValidatorNavClickListener<T : Fragment>(private val chatFragment: T) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (chatFragment) {
            is ChatFragment -> {
                chatFragment.viewModel.clickOnValidator()
            }

            else -> {
                (chatFragment as NavigationMenuView).closeDrawerAndNavigateUp(NavGraphDirections.whatToAsk())
            }
        }
    }
}
