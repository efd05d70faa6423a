/*
 * On each call, returns the JVM binary name of the captured view model class.
 */
package com.bravovel.soltetra.ideas

import kotlin.reflect.KClass

public class FragmentViewModelClassNameProvider(
    public val viewModelClass: KClass<IdeaWhatToAskViewModel>
) : () -> String {
    public override fun invoke(): String {
      return viewModelClass.java.name
    }
}
