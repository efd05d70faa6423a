/*
 * Puts effectiveDate in as the birth date and marks it changed only when birthDate differs from
 * the current value, so an earlier mark is not kept.
 */
package com.bravovel.soltetra.customer

import java.time.LocalDate

internal class ChangeBirthDateState(
    private val effectiveDate: LocalDate,
    private val birthDate: LocalDate,
) : (ProfileState) -> ProfileState {
    override fun invoke(state: ProfileState): ProfileState = state.copy(
        birthDate = ProfileProperty(
            effectiveDate,
            birthDate != state.birthDate.property,
        ),
    )
}
