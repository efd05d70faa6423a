/*
 * Supplies the view model key as the Java class name of the given class.
 */
package com.bravovel.soltetra.preferences

import kotlin.reflect.KClass

class ViewModelKeyProvider(
    private val viewModelClassInlined: KClass<*>
) : () -> String {
    override fun invoke(): String {
        return viewModelClassInlined.java.name
    }
}
