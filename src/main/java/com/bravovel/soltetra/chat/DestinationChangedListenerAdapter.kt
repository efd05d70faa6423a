package com.bravovel.soltetra.chat

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Forwards every destination change to function unchanged.
 */
class DestinationChangedListenerAdapter(
    private val function: (NavController, NavDestination, Bundle?) -> Unit,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        bundle: Bundle?,
    ) {
        function(controller, destination, bundle)
    }

    // Two adapters are equal when they wrap the same function, so a listener can be removed again
    override fun equals(other: Any?): Boolean =
        other is DestinationChangedListenerAdapter && function == other.function

    /**
     * Kept consistent with equals so that hash-based collections find the adapter.
     */
    override fun hashCode(): Int = function.hashCode()
}
