/*
 * Builds a message that embeds the given lifecycle owner's string form on each call.
 */
package com.bravovel.soltetra.ideas

import androidx.lifecycle.LifecycleOwner

class AddNamedSubCategoryNavigateBack2(
    val navController: LifecycleOwner,
) : Function0<String> {
    override fun invoke(): String = "Can't navigate from ${navController}"
}
