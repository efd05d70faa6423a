package com.bravovel.soltetra.nextactions

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections

/**
 * Navigates and runs actions on the navigation host of the current main activity.
 */
interface AppScopeNavigator {
    fun doActionOnFragment(block: Fragment.() -> Unit)
    fun navigateTo(navDirections: NavDirections)
}
