/*
 * Supplies a view model key: the fully qualified Java name of the class it was given, computed
 * again on each call.
 */
package com.bravovel.soltetra

import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass

internal class NavigationMenuStateKeySupplier(
    private val viewModelClassInlined: KClass<out MavericksViewModel<NavigationMenuState>>,
) : () -> String {
    override fun invoke(): String = viewModelClassInlined.java.name
}
