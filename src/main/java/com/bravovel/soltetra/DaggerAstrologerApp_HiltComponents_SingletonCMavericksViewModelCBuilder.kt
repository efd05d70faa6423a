package com.bravovel.soltetra

import com.airbnb.mvrx.hilt.MavericksViewModelComponentBuilder

/** Builds a new Mavericks view-model component over the singleton component. */
internal class `DaggerAstrologerApp_HiltComponents_SingletonC$MavericksViewModelCBuilder`(
    @JvmField val singletonCImpl: DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl
) : MavericksViewModelComponentBuilder {
    override fun build(): MavericksViewModelCImpl = MavericksViewModelCImpl(singletonCImpl)
}
