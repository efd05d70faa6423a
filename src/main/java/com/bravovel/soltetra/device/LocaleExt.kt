package com.bravovel.soltetra.device

import java.util.Locale

/**
 * The locale's language as the ISO 639-1 code the CRM knows: java.util.Locale still reports the
 * withdrawn codes "iw", "in" and "ji" for Hebrew, Indonesian and Yiddish, which become "he", "id"
 * and "yi". Example: Locale("iw", "IL") gives "he", Locale.US gives "en".
 */
fun Locale.getLanguageIso639CodeForCrm(): String = when (val code = language) {
    "iw" -> "he"
    "in" -> "id"
    "ji" -> "yi"
    else -> code
}
