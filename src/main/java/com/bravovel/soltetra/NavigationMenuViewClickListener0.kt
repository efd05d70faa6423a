/*
 * Picks an action by kind. For 0 it casts the target to NavigationMenuView and hands
 * closeDrawerAndNavigateUp an action-only how_it_works direction. For any other value it casts the
 * target to TermsDialogFragment and pops that dialog's nav back stack.
 */
package com.bravovel.soltetra

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.bravovel.soltetra.terms.TermsDialogFragment
import mu.KotlinLogging

class NavigationMenuViewClickListener0(
  private val target: Fragment,
  private val kind: Int) : View.OnClickListener {
  override fun onClick(view: View): Unit {
    // kind has to match the target's real type, or the cast throws ClassCastException on click.
    when (kind) {
      0 -> {
        val menuView = target as NavigationMenuView
        menuView.closeDrawerAndNavigateUp(ActionOnlyNavDirections(R.id.how_it_works))
      }
      else -> {
        val dialog = target as TermsDialogFragment
        val state = dialog.getLifecycle().getCurrentState()
        // The pop happens only when the dialog is STARTED or RESUMED. A click in an earlier state
        // is logged at debug and dropped.
        if (state.isAtLeast(Lifecycle.State.STARTED)) {
          try {
            dialog.findNavController().popBackStack()
          } catch (e: Exception) {
            KotlinLogging.logger("com.bravovel.soltetra.Navigation").warn(e, { "Problem navigating from $dialog" })
          }
        } else {
          KotlinLogging.logger("com.bravovel.soltetra.Navigation").debug { "not in STARTED state yet - not navigating - " + "current state is $state - $dialog" }
        }
      }
    }
  }
}
