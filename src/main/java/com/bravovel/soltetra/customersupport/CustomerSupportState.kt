/*
 * Holds the customer support screen state; every field except the sending and typing flags is
 * marked with PersistState, and the secondary constructor seeds only body from the screen
 * arguments.
 */
package com.bravovel.soltetra.customersupport

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState

data class CustomerSupportState(
    @PersistState val customerEmail: String = "",
    @PersistState val body: String = "",
    @PersistState val isConfirmed: Boolean = false,
    @PersistState val emailSendTo: String = "",
    @PersistState val suggestedEmail: String? = null,
    val isSending: Boolean = false,
    val isEmailTyping:Boolean = false,
) : MavericksState {
    /**
     * A null emailBody becomes an empty body, and all other fields keep their defaults.
     */
    constructor(args: CustomerSupportArgs) : this(body = args.emailBody ?: "")
}
