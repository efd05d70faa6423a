/*
 * Holds the motivation screen's two optional navigation arguments and rebuilds them from a Bundle,
 * turning each missing key into null.
 */
package com.bravovel.soltetra.freecontent.motivation

import android.os.Bundle
import androidx.navigation.NavArgs

data class MotivationMessageScreenArgs(
    val text: String? = null,
    val nextActionOnTap: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MotivationMessageScreenArgs {
            // Sets the class loader before any values are read from the bundle.
            bundle.classLoader = MotivationMessageScreenArgs::class.java.classLoader
            val __text : String?
            if (bundle.containsKey("text")) {
                // A key that is present but holds null also yields null here.
                __text = bundle.getString("text")
            } else {
                __text = null
            }
            val __nextActionOnTap : String?
            if (bundle.containsKey("nextActionOnTap")) {
                __nextActionOnTap = bundle.getString("nextActionOnTap")
            } else {
                __nextActionOnTap = null
            }
            return MotivationMessageScreenArgs(__text, __nextActionOnTap)
        }
    }
}
