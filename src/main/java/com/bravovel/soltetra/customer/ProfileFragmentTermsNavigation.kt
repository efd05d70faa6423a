/*
 * Navigates from the profile fragment to the terms and privacy destination, but only while the
 * fragment's lifecycle is at least STARTED. If it is not, the attempt is skipped and logged at
 * debug level with the state found. Any exception thrown while navigating is caught and logged as
 * a warning, so the caller never sees a failure.
 */
package com.bravovel.soltetra.customer

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.bravovel.soltetra.NavGraphDirections
import com.bravovel.soltetra.WithNavController2
import com.bravovel.soltetra.NavigationFailedMessage
import com.bravovel.soltetra.WithNavController4
import com.bravovel.soltetra.NavigationSkippedMessage
import mu.KotlinLogging

public class ProfileFragmentTermsNavigation(
    public val fragment: ProfileFragment
) : Function0<Unit> {
    override fun invoke() {
        val action: NavDirections = NavGraphDirections.termsAndPrivacy()
        val currentState: Lifecycle.State = this.fragment.lifecycle.currentState
        // Navigation is only attempted while the fragment is at least started
        if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
            try {
                // findNavController throws IllegalStateException if the fragment has no
                // NavController, and navigate throws if the action is not valid from the current
                // destination; both land in the catch below.
                fragment.findNavController().navigate(action)
            } catch (e: java.lang.Exception) {
                KotlinLogging.logger(WithNavController2)
                    .warn(e, NavigationFailedMessage(fragment))
            }
        } else {
            // The state logged here is below STARTED, for example CREATED after onStop or before
            // onStart.
            KotlinLogging.logger(WithNavController4)
                .debug(NavigationSkippedMessage(fragment, currentState))
        }
    }
}
