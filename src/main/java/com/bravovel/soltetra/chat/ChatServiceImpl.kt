package com.bravovel.soltetra.chat

import com.bravovel.soltetra.SupportedLang
import com.bravovel.soltetra.server.SupportedServerLang

/**
 * Matches by constant name; a server language with no same-named SupportedLang gives null instead
 * of throwing.
 */
fun SupportedServerLang.toSupportedLang(): SupportedLang? =
  try {
    SupportedLang.valueOf(name)
  } catch (e: IllegalArgumentException) {
    null
  }
