/*
 * Navigation arguments for the email recovery screen, rebuilt from a Bundle. A missing "context"
 * key gives null.
 */
package com.bravovel.soltetra.web2app

import android.os.Bundle
import androidx.navigation.NavArgs

data class RecoverCodeByEmailScreenArgs(
    val context: String? = null,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecoverCodeByEmailScreenArgs {
            bundle.classLoader = RecoverCodeByEmailScreenArgs::class.java.classLoader
            return RecoverCodeByEmailScreenArgs(
                context = if (bundle.containsKey("context")) bundle.getString("context") else null,
            )
        }
    }
}
