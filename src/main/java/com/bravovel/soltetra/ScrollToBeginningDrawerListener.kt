/*
 * Drawer listener that scrolls the navigation menu back to its top whenever the drawer closes; its
 * other callbacks do nothing.
 */
package com.bravovel.soltetra

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

class ScrollToBeginningDrawerListener(
    private val navigationMenuView: NavigationMenuView,
) : DrawerLayout.DrawerListener {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    override fun onDrawerOpened(drawerView: View) {
    }

    override fun onDrawerClosed(drawerView: View) {
        // Throws if the menu view's binding is null at the moment the drawer closes.
        navigationMenuView._binding!!.scrollView.fullScroll(View.FOCUS_UP)
    }

    override fun onDrawerStateChanged(newState: Int) {
    }
}
