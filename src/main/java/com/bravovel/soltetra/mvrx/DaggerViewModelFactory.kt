/*
 * Connects Mavericks view model creation to a Hilt-provided map of assisted factories. create
 * reads the singleton entry point from the activity's application context, picks the factory keyed
 * by viewModelClass, and hands it the state. Subclasses only supply the class that serves as the
 * map key.
 */
package com.bravovel.soltetra.mvrx

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import dagger.hilt.EntryPoints
import kotlin.reflect.KClass

abstract class DaggerViewModelFactory<VM : MavericksViewModel<S>, S : MavericksState>(
    val viewModelClass: KClass<out MavericksViewModel<S>>
) : MavericksViewModelFactory<VM, S> {

    @Suppress("UNCHECKED_CAST")
    override fun create(viewModelContext: ViewModelContext, state: S): VM {
        val hiltEntryPoint = EntryPoints.get(
            viewModelContext.activity.applicationContext,
            HiltMavericksViewModelFactoryEntryPoint::class.java
        )

        val viewModel = hiltEntryPoint.viewModelFactories[viewModelClass.java]

        return when (viewModel) {
            is AssistedViewModelFactory<*, *> -> (viewModel as AssistedViewModelFactory<VM, S>).create(state)
            else -> null
        } as VM
    }

    /**
     * Returning null leaves building the initial state to Mavericks' default handling.
     */
    override fun initialState(viewModelContext: ViewModelContext): S? = null
}
