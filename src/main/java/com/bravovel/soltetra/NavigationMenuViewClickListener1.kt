/*
 * Each click hands NavGraphDirections.customerSupport() to the menu's closeDrawerAndNavigateUp and
 * ignores the clicked view.
 */
package com.bravovel.soltetra

import android.view.View

class NavigationMenuViewClickListener1(
  private val menuView: NavigationMenuView) : View.OnClickListener {
  override fun onClick(view: View): Unit {
    menuView.closeDrawerAndNavigateUp(NavGraphDirections.customerSupport())
  }
}
