/*
 * Supplies the lazy delegate behind the fragment's view model property, handing Mavericks the view
 * model class, a key from the class name, the state class and the factory that builds the
 * instance.
 */
package com.bravovel.soltetra.preferences

import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class ViewModelDelegateProvider(
    viewModelClass: KClass<UserPreferencesViewModel>,
    viewModelProvider: FragmentViewModelFactory,
    viewModelClassInlined: KClass<UserPreferencesViewModel>,
) : MavericksDelegateProvider<UserPreferencesDialogFragment, UserPreferencesViewModel>() {

    private val viewModelClass: KClass<UserPreferencesViewModel> = viewModelClass
    private val viewModelClassInlined: KClass<UserPreferencesViewModel> = viewModelClassInlined
    /**
     * Stored as a plain function type, the form createLazyViewModel takes.
     */
    private val viewModelProvider: (MavericksStateFactory<UserPreferencesViewModel, UserPreferencesState>) -> UserPreferencesViewModel = viewModelProvider

    override operator fun provideDelegate(
        thisRef: UserPreferencesDialogFragment,
        property: KProperty<*>
    ): Lazy<UserPreferencesViewModel> {
        // Nothing is created here; the returned Lazy builds or fetches the view model on first
        // read, using the key from ViewModelKeyProvider.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            ViewModelKeyProvider(viewModelClassInlined),
            UserPreferencesState::class,
            false,
            viewModelProvider
        )
    }
}
