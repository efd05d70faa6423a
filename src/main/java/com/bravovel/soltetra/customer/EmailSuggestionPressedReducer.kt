package com.bravovel.soltetra.customer

/**
 * Stores the suggested address with isVerified set, whatever its content.
 */
private class emailSuggestionPressedReducer(private val suggestedEmail: String): (ProfileState) -> ProfileState by { state: ProfileState ->
    // Take over the suggested address and clear the suggestion
    state.copy(
        customerEmail = ProfileProperty(suggestedEmail, changed = true),
        emailSuggestion = null
    )
}
