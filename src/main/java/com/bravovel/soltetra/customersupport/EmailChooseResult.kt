/*
 * Outcome of an account pick: a chosen address or a cancellation.
 */
package com.bravovel.soltetra.customersupport

sealed interface EmailChooseResult {
    data class Email(val email: String) : EmailChooseResult
    data object Cancel : EmailChooseResult
}
