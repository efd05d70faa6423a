/*
 * Picks one of three targets by kind. For 0 the menu's view model opens the birth chart. For 1 the
 * keyboard is hidden and the rectification form is sent. For any other value the splash container
 * is disabled and moves to endFirstSplash.
 */
package com.bravovel.soltetra

import android.view.View
import androidx.fragment.app.Fragment
import com.bravovel.soltetra.rectification.RectificationFormDialog
import com.bravovel.soltetra.tutorial.SplashDialogFragment

class NavigationMenuViewClickListener3(
  private val target: Fragment,
  private val kind: Int) : View.OnClickListener {
  override fun onClick(view: View): Unit {
    when (kind) {
      0 -> {
        val menuView = target as NavigationMenuView
        menuView.viewModel.navToBirthChart()
      }
      1 -> {
        val dialog = target as RectificationFormDialog
        view.hideKeyboard()
        dialog.viewModel.clickOnSend()
      }
      else -> {
        val splash = target as SplashDialogFragment
        // Both !! uses throw NullPointerException if the splash's _binding is null when the click
        // arrives.
        splash._binding!!.container.setEnabled(false)
        splash._binding!!.container.transitionToState(R.id.endFirstSplash)
      }
    }
  }
}
