/*
 * Builds, only when invoked, a log message saying navigation was skipped, naming the owner and its
 * lifecycle state.
 */
package com.bravovel.soltetra

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class NavigationSkippedMessage(
    private val owner: LifecycleOwner,
    private val currentLifeCycleState: Lifecycle.State
) : () -> Any {
    override fun invoke() = "Skip navigation from $owner because of lifecycle state is $currentLifeCycleState"
}
