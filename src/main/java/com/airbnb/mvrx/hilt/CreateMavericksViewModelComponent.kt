package com.airbnb.mvrx.hilt

import com.bravovel.soltetra.DaggerAstrologerApp_HiltComponents_SingletonC

/**
 * Gives access to the builder of the Mavericks ViewModel component. [HiltMavericksViewModelFactory]
 * builds that component and takes the assisted ViewModel factories from it.
 */
interface CreateMavericksViewModelComponent {
    /**
     * The builder's singletonCImpl is what HiltMavericksViewModelFactory passes in to build a new
     * ViewModel component.
     */
    fun mavericksViewModelComponentBuilder(): DaggerAstrologerApp_HiltComponents_SingletonC.MavericksViewModelCBuilder
}
