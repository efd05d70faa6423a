/*
 * Each click just calls navToQuote on the menu's view model.
 */
package com.bravovel.soltetra

import android.view.View

class NavigationMenuViewClickListener9(
  private val menuView: NavigationMenuView) : View.OnClickListener {
  override fun onClick(view: View): Unit {
    menuView.viewModel.navToQuote()
  }
}
