/*
 * Sets the birth time and marks it changed only when it differs from the current one, so setting
 * it back clears the mark.
 */
package com.bravovel.soltetra.customer

import java.time.LocalTime

internal class ChangeBirthTimeState(
    private val birthTime: LocalTime,
) : (ProfileState) -> ProfileState {
    override fun invoke(state: ProfileState): ProfileState = state.copy(
        birthTime = ProfileProperty(
            property = birthTime,
            changed = birthTime != state.birthTime.property,
        ),
    )
}
