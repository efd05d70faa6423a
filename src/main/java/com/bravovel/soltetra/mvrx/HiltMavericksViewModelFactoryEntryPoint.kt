/*
 * Exposes the singleton component's map of assisted factories, keyed by view model class, so code
 * outside injection can reach it through EntryPoints.
 */
package com.bravovel.soltetra.mvrx

import com.airbnb.mvrx.MavericksViewModel
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface HiltMavericksViewModelFactoryEntryPoint {

    val viewModelFactories: Map<Class<out MavericksViewModel<*>>, AssistedViewModelFactory<*, *>>
}
