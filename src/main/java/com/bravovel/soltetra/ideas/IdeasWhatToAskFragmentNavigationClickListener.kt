/*
 * Dispatches a navigation click by classId. For 0 the owner is an IdeasWhatToAskFragment: with no
 * navigateToCategory it switches to the main sections in place, otherwise it pops the back stack
 * under a STARTED lifecycle guard that logs a failure instead of rethrowing it. Any other classId
 * casts the owner to CustomerSupportFragment and calls handleClick.
 */
package com.bravovel.soltetra.ideas

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController

import com.bravovel.soltetra.customersupport.CustomerSupportFragment

import mu.KotlinLogging

internal class IdeasWhatToAskFragmentNavigationClickListener(private val owner: Fragment, private val classId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> (owner as IdeasWhatToAskFragment).apply {
                with(IdeasWhatToAskFragment.Companion) {
                    // Null navigateToCategory keeps the user on this screen via
                    // screenToMainSections(true). A non-null value removes this fragment from the
                    // back stack instead.
                    if (navigateToCategory == null) {
                        screenToMainSections(true)
                    } else {
                        // Navigate back only while the fragment is at least started
                        val currentState = this@apply.lifecycle.currentState
                        if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            // A failing pop is logged as a warning and swallowed, so the click
                            // does not crash the screen.
                            try {
                                this@apply.findNavController().popBackStack()
                            } catch (e: Exception) {
                                KotlinLogging.logger {}.warn(e) { "Can't navigate back from ${this@apply}" }
                            }
                        } else {
                            KotlinLogging.logger {}.debug { "Skip navigate back from ${this@apply}: lifecycle state is $currentState" }
                        }
                    }
                }
            }
            else -> (owner as CustomerSupportFragment).apply {
                handleClick()
            }
        }
    }
}
