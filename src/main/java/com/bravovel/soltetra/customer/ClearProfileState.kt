/*
 * Returns a copy of the profile state with the call-to-action button removed.
 */
package com.bravovel.soltetra.customer

/**
 * Update state
 */
internal object ClearProfileState : (ProfileState) -> ProfileState {
    override fun invoke(state: ProfileState) =
        state.copy(
            ctaButton = null
        )

}
