package com.bravovel.soltetra

/** The UI language changed from [oldLanguage] to [newLanguage] (ISO 639 codes, as Locale.language). */
data class AppLanguageChangeFact(val oldLanguage: String, val newLanguage: String)
