package com.bravovel.soltetra.customer

/**
 * Setting the same location again leaves dirty false, whatever it was before.
 */
private class ChangeBirthLocationState(private val birthLocation: String) : (ProfileState) -> ProfileState {
    override fun invoke(state: ProfileState): ProfileState = state.copy(
        birthLocation = ProfileProperty(
            property = birthLocation,
            dirty = state.birthLocation.property != birthLocation,
        ),
    )
}
