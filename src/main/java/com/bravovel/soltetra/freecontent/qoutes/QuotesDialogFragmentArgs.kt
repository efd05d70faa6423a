/*
 * Navigation arguments for the quotes dialog, rebuilt from a Bundle.
 */
package com.bravovel.soltetra.freecontent.qoutes

import android.os.Bundle

import androidx.navigation.NavArgs

data class QuotesDialogFragmentArgs(
  val isCollectionDetails: Boolean = false
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): QuotesDialogFragmentArgs {
      // Sets this class's loader on the bundle before any value is read from it.
      bundle.classLoader = QuotesDialogFragmentArgs::class.java.classLoader
      // A missing key yields false, the same as the constructor default, so an empty bundle gives
      // QuotesDialogFragmentArgs(false).
      val __isCollectionDetails: Boolean = if (bundle.containsKey("isCollectionDetails")) {
        bundle.getBoolean("isCollectionDetails")
      } else {
        false
      }
      return QuotesDialogFragmentArgs(__isCollectionDetails)
    }
  }
}
