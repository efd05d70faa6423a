/*
 * Picks an action by kind. For 0 it asks the menu's view model to open the horoscope. For any
 * other value it treats the target as WhyVedicDialogFragment and pops that dialog's nav back
 * stack.
 */
package com.bravovel.soltetra

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.bravovel.soltetra.vedic.WhyVedicDialogFragment
import mu.KotlinLogging

class NavigationMenuViewClickListener8(
    private val target: Fragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val target = target as NavigationMenuView
                target.viewModel.navToHoroscope()
            }
            else -> {
                val target = target as WhyVedicDialogFragment
                val state = target.lifecycle.currentState
                // The pop runs only when the dialog is STARTED or RESUMED. A click before that is
                // logged at debug and dropped.
                if (state.isAtLeast(Lifecycle.State.STARTED)) {
                    try {
                        target.findNavController().popBackStack()
                    } catch (e: Exception) {
                        // Any exception from findNavController or popBackStack is caught and
                        // logged as a warning, so it never leaves onClick.
                        KotlinLogging.logger("com.bravovel.soltetra.Navigation").warn(e) { "Problem navigating from $target" }
                    }
                } else {
                    KotlinLogging.logger("com.bravovel.soltetra.Navigation").debug { "not in STARTED state yet - not navigating - current state is $state - $target" }
                }

            }
        }
    }
}
