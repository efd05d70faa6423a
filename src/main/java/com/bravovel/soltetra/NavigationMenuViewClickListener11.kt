/*
 * Each click hands the menu's closeDrawerAndNavigateUp an action-only settings direction that
 * carries no arguments.
 */
package com.bravovel.soltetra

import android.view.View
import androidx.navigation.ActionOnlyNavDirections

class NavigationMenuViewClickListener11(
  private val menuView: NavigationMenuView) : View.OnClickListener {
  override fun onClick(view: View): Unit {
    menuView.closeDrawerAndNavigateUp(ActionOnlyNavDirections(R.id.settings))
  }
}
