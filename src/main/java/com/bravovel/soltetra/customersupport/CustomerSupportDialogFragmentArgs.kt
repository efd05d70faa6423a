/*
 * Reads the two optional navigation arguments, emailBody and metaData, out of a Bundle.
 */
package com.bravovel.soltetra.customersupport

import android.os.Bundle
import androidx.navigation.NavArgs

data class CustomerSupportDialogFragmentArgs(
  val emailBody: String? = null,
  val metaData: String? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CustomerSupportDialogFragmentArgs {
      bundle.setClassLoader(CustomerSupportDialogFragmentArgs::class.java.classLoader)
      val __emailBody : String?
      if (bundle.containsKey("emailBody")) {
        __emailBody = bundle.getString("emailBody")
      } else {
        __emailBody = null
      }
      val __metaData : String?
      if (bundle.containsKey("metaData")) {
        __metaData = bundle.getString("metaData")
      } else {
        __metaData = null
      }
      return CustomerSupportDialogFragmentArgs(__emailBody, __metaData)
    }
  }
}
