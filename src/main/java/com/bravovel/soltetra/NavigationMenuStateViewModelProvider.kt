/*
 * Builds or fetches the NavigationMenuState view model for one fragment through
 * MavericksViewModelProvider. NavigationMenuStateDelegateProvider passes it to the lazy delegate
 * factory, which calls it with the state factory to use for the initial state.
 */
package com.bravovel.soltetra

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

@OptIn(InternalMavericksApi::class)
internal class NavigationMenuStateViewModelProvider(
    private val viewModelClass: KClass<out MavericksViewModel<NavigationMenuState>>,
    private val fragment: Fragment,
    private val viewModelClassInlined: KClass<out MavericksViewModel<NavigationMenuState>>,
) : (MavericksStateFactory<MavericksViewModel<NavigationMenuState>, NavigationMenuState>) -> MavericksViewModel<NavigationMenuState> {

    override fun invoke(stateFactory: MavericksStateFactory<MavericksViewModel<NavigationMenuState>, NavigationMenuState>): MavericksViewModel<NavigationMenuState> {
        // The fragment's activity and arguments form the view model context, and requireActivity
        // throws if the fragment is not attached. The key matches the name
        // NavigationMenuStateKeySupplier returns for the same class.
        return MavericksViewModelProvider.get(
            viewModelClass = viewModelClass.java,
            stateClass = NavigationMenuState::class.java,
            viewModelContext = FragmentViewModelContext(
                activity = fragment.requireActivity(),
                args = fragment._fragmentArgsProvider(),
                fragment = fragment,
            ),
            key = viewModelClassInlined.java.name,
            initialStateFactory = stateFactory,
        )
    }
}
