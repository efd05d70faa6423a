/*
 * Handles a drawer navigation click: on the chat screen it opens the enclosing drawer, and from
 * any other fragment it passes directions to the astrologers destination to
 * closeDrawerAndNavigateUp.
 */
package com.bravovel.soltetra.chat

import android.view.View
import android.view.ViewParent
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import com.bravovel.soltetra.NavigationMenuView
import com.bravovel.soltetra.R
import com.bravovel.soltetra.hideKeyboard

internal class DrawerNavClickListener<T : Fragment>(private val chatFragment: T) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (chatFragment) {
            is ChatFragment -> {
                v!!.hideKeyboard()
                // Opens the first DrawerLayout found among the view's ancestors
                chatFragment.view?.let { chatView ->
                    var parent: ViewParent? = chatView.parent
                    // The walk ends at the first parent that is not a View, so nothing opens if no
                    // DrawerLayout is found above the chat view.
                    while (parent != null && parent is View) {
                        if (parent is DrawerLayout) {
                            parent.`openDrawer$1`()
                            break
                        }
                        parent = parent.parent
                    }
                }
            }

            else -> {
                (chatFragment as NavigationMenuView).closeDrawerAndNavigateUp(ActionOnlyNavDirections(R.id.astrologers))
            }
        }
    }
}
