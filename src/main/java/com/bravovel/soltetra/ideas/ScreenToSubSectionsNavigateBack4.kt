/*
 * Builds a message naming a lifecycle owner and a lifecycle state, both captured at construction.
 */
package com.bravovel.soltetra.ideas

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class ScreenToSubSectionsNavigateBack4(
    val navController: LifecycleOwner,
    val currentLifeCycleState: Lifecycle.State
) : Function0<String> {
    /**
     * Both values come from their string forms, such as the enum name of the state.
     */
    override fun invoke(): String = "Skip navigation from ${navController} because of lifecycle state is ${currentLifeCycleState}"
}
