/*
 * Pairs each language code with an inclusive character range, such as 32..126 for EN, and an icon.
 */
package com.bravovel.soltetra

import kotlin.ranges.IntRange

enum class SupportedLang(val langCode: String, val characterIntRange: IntRange, val langIcon: Int) {
    EN("en", 32..126, R.drawable.ic_lang_en),
    ES("es", 161..255, R.drawable.ic_lang_es)
}
