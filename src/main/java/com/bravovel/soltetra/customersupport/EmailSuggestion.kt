/*
 * Result of checking an address, carrying either the proposed or the original email.
 */
package com.bravovel.soltetra.customersupport

sealed interface EmailSuggestion {
    data class Suggested(val email: String) : EmailSuggestion
    data class NoSuggestion(val email: String) : EmailSuggestion
}
