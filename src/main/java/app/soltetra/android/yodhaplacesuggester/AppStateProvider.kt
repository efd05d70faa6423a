/*
 * Supplies host app state to the suggester: locale, identifiers, an optional auth token, search
 * mode and base URL.
 */
package app.soltetra.android.yodhaplacesuggester

import java.util.Locale

interface AppStateProvider {
    fun uiLocale(): Locale
    fun applicationId(): String
    fun deviceId(): String
    fun authToken(): String?

    fun birthPlaceSearchMode(): Int

    fun getPlaceSuggestBaseUrl(): String
}
