/*
 * Picks an action by kind. For 0 it casts the target to NavigationMenuView and passes
 * NavGraphDirections.termsAndPrivacy() to closeDrawerAndNavigateUp. For any other value it casts
 * the target to HoroscopeDialogFragment and pops that dialog's nav back stack.
 */
package com.bravovel.soltetra

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeDialogFragment
import mu.KotlinLogging

class NavigationMenuViewClickListener2(
  private val target: Fragment,
  private val kind: Int) : View.OnClickListener {
  override fun onClick(view: View): Unit {
    when (kind) {
      0 -> {
        val menuView = target as NavigationMenuView
        menuView.closeDrawerAndNavigateUp(NavGraphDirections.termsAndPrivacy())
      }
      else -> {
        val dialog = target as HoroscopeDialogFragment
        val state = dialog.getLifecycle().getCurrentState()
        // The pop runs only when the dialog is STARTED or later. Before that, the click is only
        // logged at debug.
        if (state.isAtLeast(Lifecycle.State.STARTED)) {
          try {
            dialog.findNavController().popBackStack()
          } catch (e: Exception) {
            // If findNavController or popBackStack throws, the exception is logged as a warning
            // instead of escaping the click handler.
            KotlinLogging.logger("com.bravovel.soltetra.Navigation").warn(e, { "Problem navigating from $dialog" })
          }
        } else {
          KotlinLogging.logger("com.bravovel.soltetra.Navigation").debug { "not in STARTED state yet - not navigating - " + "current state is $state - $dialog" }
        }
      }
    }
  }
}
