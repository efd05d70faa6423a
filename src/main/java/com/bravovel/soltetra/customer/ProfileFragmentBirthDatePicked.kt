/*
 * Passes each picked LocalDate straight to the fragment's view model through birthDateSelected,
 * with no checks or changes.
 */
package com.bravovel.soltetra.customer

import java.time.LocalDate

public class ProfileFragmentBirthDatePicked(
    public val fragment: ProfileFragment
) : Function1<LocalDate, Unit> {
    override fun invoke(pickedDate: LocalDate) {
        this.fragment.viewModel.birthDateSelected(pickedDate)
    }
}
