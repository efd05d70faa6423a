/*
 * Holds the two optional purchase scheme mode strings passed to the deep link paywall dialog and
 * rebuilds them from a navigation Bundle.
 */
package com.bravovel.soltetra.deeplink

import android.os.Bundle
import androidx.navigation.NavArgs

data class DeepLinkPaywallDialogFragmentArgs(
  val purchaseSchemeMode: String? = null,
  val purchaseSchemeSecondaryMode: String? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DeepLinkPaywallDialogFragmentArgs {
      // Set before any read, so the Bundle resolves stored values with this app's class loader.
      bundle.classLoader = DeepLinkPaywallDialogFragmentArgs::class.java.classLoader
      // A missing key gives null, matching the constructor defaults, and a key stored with a null
      // value also gives null.
      val __purchaseSchemeMode : String?
      if (bundle.containsKey("purchaseSchemeMode")) {
        __purchaseSchemeMode = bundle.getString("purchaseSchemeMode")
      } else {
        __purchaseSchemeMode = null
      }
      val __purchaseSchemeSecondaryMode : String?
      if (bundle.containsKey("purchaseSchemeSecondaryMode")) {
        __purchaseSchemeSecondaryMode = bundle.getString("purchaseSchemeSecondaryMode")
      } else {
        __purchaseSchemeSecondaryMode = null
      }
      return DeepLinkPaywallDialogFragmentArgs(__purchaseSchemeMode, __purchaseSchemeSecondaryMode)
    }
  }
}
