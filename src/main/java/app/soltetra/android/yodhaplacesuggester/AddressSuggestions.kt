/*
 * Wraps suggestions under a places key, so one response decodes as one object.
 */
package app.soltetra.android.yodhaplacesuggester

import kotlinx.serialization.Serializable

@Serializable
data class AddressSuggestions (
    val places: List<AddressSuggestion>
)
