package com.airbnb.mvrx.hilt

import android.app.Application
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import dagger.hilt.EntryPoints

/**
 * Creates a [MavericksViewModel] factory that can inject a ViewModel using an [AssistedViewModelFactory].
 *
 * To leverage assisted injection for your MavericksViewModels:
 *
 * Create an **AssistedInject** *Factory* in your ViewModel:
 * ```
 * class MyViewModel @AssistedInject constructor(
 *   @Assisted initialState: MyState,
 *   private val myDependency: String
 * ) : MavericksViewModel<MyState>(initialState) {
 *   @AssistedFactory
 *   interface Factory : AssistedViewModelFactory<MyViewModel, MyState> {
 *     override fun create(state: MyState): MyViewModel
 *   }
 * }
 * ```
 *
 * The factory is looked up by [viewModelClass] in the map of [HiltMavericksEntryPoint].
 */
class HiltMavericksViewModelFactory<VM : MavericksViewModel<S>, S : MavericksState>(
    val viewModelClass: Class<out MavericksViewModel<S>>
) : MavericksViewModelFactory<VM, S> {
    /**
     * A new ViewModel component is built on every call, so each ViewModel gets its own component
     * instance.
     */
    override fun create(
        viewModelContext: ViewModelContext,
        state: S
    ): VM {
        val application = viewModelContext.app<Application>()

        // Resolved from the Application, so this runs against the singleton component.
        val entryPoint = EntryPoints.get(application, CreateMavericksViewModelComponent::class.java)
        val viewModelComponentBuilder = entryPoint.mavericksViewModelComponentBuilder()
        // A new ViewModel component over the singleton component.
        val viewModelComponent = viewModelComponentBuilder.build()

        // Factories come from the new component rather than the singleton one.
        val factoriesEntryPoint = EntryPoints.get(viewModelComponent, HiltMavericksEntryPoint::class.java)

        // The map holds wildcard-typed factories; the cast relies on viewModelClass being
        // registered with a factory for VM and S.
        @Suppress("UNCHECKED_CAST")
        val viewModelValue = factoriesEntryPoint.getViewModelFactories()[viewModelClass] as AssistedViewModelFactory<VM, S>?
        return viewModelValue?.create(state) as VM
    }

    /**
     * Returns null, so no initial state is supplied by this factory.
     */
    override fun initialState(viewModelContext: ViewModelContext): S? = null
}

/**
 * The factory for a view model's companion object:
 * `companion object : MavericksViewModelFactory<MyViewModel, MyState> by hiltMavericksViewModelFactory()`.
 */
inline fun <reified VM : MavericksViewModel<S>, S : MavericksState> hiltMavericksViewModelFactory() =
    HiltMavericksViewModelFactory<VM, S>(VM::class.java)
