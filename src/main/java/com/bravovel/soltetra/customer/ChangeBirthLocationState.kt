package com.bravovel.soltetra.customer

/**
 * Setting the same location again leaves changed false, whatever it was before.
 */
internal class ChangeBirthLocationState(private val birthLocation: String?) : (ProfileState) -> ProfileState {
    override fun invoke(state: ProfileState): ProfileState = state.copy(
        birthLocation = ProfileProperty(
            property = birthLocation,
            changed = state.birthLocation.property != birthLocation,
        ),
    )
}
