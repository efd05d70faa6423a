package com.airbnb.mvrx.hilt

/**
 * Builds the view-model component (the component's MavericksViewModelCBuilder). The component it
 * builds implements [HiltMavericksEntryPoint], which hands out the assisted view model factories.
 */
interface MavericksViewModelComponentBuilder {
    fun build(): Any
}
