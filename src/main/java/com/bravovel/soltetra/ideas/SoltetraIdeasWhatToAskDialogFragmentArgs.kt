/*
 * Navigation arguments for the ideas dialog, rebuilt from a Bundle with categoryToOpen as an
 * optional string that defaults to null.
 */
package com.bravovel.soltetra.ideas

import android.os.Bundle
import androidx.navigation.NavArgs

data class SoltetraIdeasWhatToAskDialogFragmentArgs(
    val categoryToOpen: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SoltetraIdeasWhatToAskDialogFragmentArgs {
            // The class loader is set before the bundle is read, so its values can be unparcelled
            // with this class's loader.
            bundle.classLoader = SoltetraIdeasWhatToAskDialogFragmentArgs::class.java.classLoader
            val __categoryToOpen: String?
            if (bundle.containsKey("categoryToOpen")) {
                __categoryToOpen = bundle.getString("categoryToOpen")
            } else {
                __categoryToOpen = null
            }
            return SoltetraIdeasWhatToAskDialogFragmentArgs(__categoryToOpen)
        }
    }
}
