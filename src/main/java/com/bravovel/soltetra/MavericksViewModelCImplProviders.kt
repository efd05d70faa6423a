/*
 * Wraps a MavericksViewModelCImpl.SwitchingProvider for the given id in SingleCheck, so its get()
 * result is created once and then reused, without locking.
 */
package com.bravovel.soltetra

import dagger.internal.Provider
import dagger.internal.SingleCheck

internal object MavericksViewModelCImplProviders {
    @JvmStatic
    fun <T : Any> singleCheckProvider(
        singletonCImpl: DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl,
        id: Int
    ): Provider<T> {
        return SingleCheck.provider(
            MavericksViewModelCImpl.SwitchingProvider<T>(singletonCImpl, id)
        )
    }
}
