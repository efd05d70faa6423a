/*
 * Exposes a mutable shared flow carrying app language change facts.
 */
package com.bravovel.soltetra

import kotlinx.coroutines.flow.MutableSharedFlow

interface LanguageChangeWatcher {
    val languageChangeFlow: MutableSharedFlow<AppLanguageChangeFact>
}
