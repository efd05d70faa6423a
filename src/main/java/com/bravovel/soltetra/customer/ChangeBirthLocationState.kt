package com.bravovel.soltetra.customer

/**
 * Setting the same location again keeps the changed mark as it was.
 */
internal class ChangeBirthLocationState(private val birthLocation: String?) : (ProfileState) -> ProfileState {
    override fun invoke(state: ProfileState): ProfileState = state.copy(
        birthLocation = ProfileProperty(
            property = birthLocation,
            changed = state.birthLocation.changed || state.birthLocation.property != birthLocation,
        ),
    )
}
