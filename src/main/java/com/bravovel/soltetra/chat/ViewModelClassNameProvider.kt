/*
 * Returns the Java binary name of the given class each time it is invoked.
 */
package com.bravovel.soltetra.chat

import kotlin.reflect.KClass

internal class ViewModelClassNameProvider(private val viewModelClass: KClass<*>) : () -> String {
  override fun invoke(): String = viewModelClass.java.name
}
