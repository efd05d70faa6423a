package com.airbnb.mvrx.hilt

/**
 * Gives access to the builder of the Mavericks ViewModel component. [HiltMavericksViewModelFactory]
 * builds that component and takes the assisted ViewModel factories from it.
 */
interface CreateMavericksViewModelComponent {
    /**
     * The builder's build() gives a new ViewModel component over the singleton component.
     */
    fun mavericksViewModelComponentBuilder(): MavericksViewModelComponentBuilder
}
