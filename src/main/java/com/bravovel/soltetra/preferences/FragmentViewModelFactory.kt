/*
 * Builds the UserPreferencesViewModel for a fragment through Mavericks, with the fragment, its
 * activity and its arguments as the view model context.
 */
package com.bravovel.soltetra.preferences

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

class FragmentViewModelFactory(
    private val viewModelClass: KClass<UserPreferencesViewModel>,
    private val fragment: Fragment,
    private val viewModelClassInlined: KClass<UserPreferencesViewModel>
) : (MavericksStateFactory<UserPreferencesViewModel, UserPreferencesState>) -> UserPreferencesViewModel {
    @OptIn(InternalMavericksApi::class)
    override fun invoke(stateFactory: MavericksStateFactory<UserPreferencesViewModel, UserPreferencesState>): UserPreferencesViewModel {
        // requireActivity throws if the fragment is not attached, so this must run after
        // attachment; the key is the second class's Java name, so requests with the same class get
        // the same stored instance, and the state factory supplies the initial state.
        return MavericksViewModelProvider.get(
            viewModelClass = viewModelClass.java,
            stateClass = UserPreferencesState::class.java,
            viewModelContext = FragmentViewModelContext(activity = fragment.requireActivity(), args = fragment._fragmentArgsProvider(), fragment = fragment),
            key = viewModelClassInlined.java.name,
            initialStateFactory = stateFactory,
        )
    }
}
