/*
 * Supplies the property delegate that lazily obtains the NavigationMenuState view model for a
 * fragment. It hands Mavericks' delegate factory the class to create, a key supplier and the
 * provider that builds the instance.
 */
package com.bravovel.soltetra

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

@OptIn(InternalMavericksApi::class)
internal class NavigationMenuStateDelegateProvider(
    private val viewModelClass: KClass<out MavericksViewModel<NavigationMenuState>>,
    private val viewModelProvider: NavigationMenuStateViewModelProvider,
    private val viewModelClassInlined: KClass<out MavericksViewModel<NavigationMenuState>>,
) : MavericksDelegateProvider<Any, MavericksViewModel<NavigationMenuState>>() {
    /**
     * thisRef must be a Fragment, or the cast throws ClassCastException. The key comes from
     * viewModelClassInlined, while viewModelClass is the type to create.
     */
    override operator fun provideDelegate(thisRef: Any, property: KProperty<*>): Lazy<MavericksViewModel<NavigationMenuState>> =
        Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef as Fragment,
            property,
            viewModelClass,
            NavigationMenuStateKeySupplier(viewModelClassInlined),
            NavigationMenuState::class,
            viewModelProvider,
        )
}
