/*
 * Navigation arguments for the rectification form dialog. fromBundle reads an optional messageId
 * string and leaves it null when the key is absent.
 */
package com.bravovel.soltetra.rectification

import android.os.Bundle
import androidx.navigation.NavArgs

data class RectificationFormDialogArgs(val messageId: String? = null) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RectificationFormDialogArgs {
      bundle.setClassLoader(RectificationFormDialogArgs::class.java.classLoader)
      val messageId = if (bundle.containsKey("messageId")) bundle.getString("messageId") else null
      return RectificationFormDialogArgs(messageId)
    }
  }
}
