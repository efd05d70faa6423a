/*
 * Log message supplier with fixed text for failing to open the translation page.
 */
package com.bravovel.soltetra.chat

import kotlin.jvm.internal.Lambda

object TranslationFailMessage : Lambda<String>(0), () -> String {

  override fun invoke() = "Can't open translation page"
}
