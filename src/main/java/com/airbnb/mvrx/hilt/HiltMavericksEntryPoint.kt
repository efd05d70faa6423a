package com.airbnb.mvrx.hilt

import com.airbnb.mvrx.MavericksViewModel

/**
 * Entry point that gives access to the assisted factory instances of the MavericksViewModel component,
 * keyed by ViewModel class.
 * This interface is used by [HiltMavericksViewModelFactory].
 */
interface HiltMavericksEntryPoint {
    /**
     * Keys are exact ViewModel classes, so a lookup with a subclass or superclass finds no
     * factory.
     */
    fun getViewModelFactories(): Map<Class<*>, AssistedViewModelFactory<*, *>>
}
