/*
 * Produces a profile state with the new customer email and whether it differs from the stored one.
 */
package com.bravovel.soltetra.customer

import kotlin.jvm.internal.Lambda

class ProfileViewModelChangeCustomerEmail1(private val newEmail: String) : Lambda<ProfileState>(1), Function1<ProfileState, ProfileState> {
    override fun invoke(state: ProfileState): ProfileState {
        // Blank input, e.g. "  ", is stored as null.
        val normalizedEmail = newEmail.ifBlank { null }
        val hasChange = normalizedEmail != state.customerEmail.property
        return state.copy(
            customerEmail = ProfileProperty(normalizedEmail, hasChange)
        )
    }
}
