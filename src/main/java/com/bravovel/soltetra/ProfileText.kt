package com.bravovel.soltetra

/**
 * True when every character of the text is in the character range of a supported language
 * ([SupportedLang.characterIntRange]); a null text has nothing unsupported.
 */
fun String?.isSupportedText(): Boolean =
    this == null || all { char -> SupportedLang.entries.any { char.code in it.characterIntRange } }

/** The text with its line breaks replaced by spaces (null stays null). */
fun String?.removeNewLines(): String? = this?.replace(Regex("\\s*[\\r\\n]+\\s*"), " ")
