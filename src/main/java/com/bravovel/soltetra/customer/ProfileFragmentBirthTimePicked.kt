/*
 * Passes each picked LocalTime straight to the fragment's view model through birthTimeSelected,
 * unchanged and unchecked.
 */
package com.bravovel.soltetra.customer

import java.time.LocalTime

public class ProfileFragmentBirthTimePicked(
    public val fragment: ProfileFragment
) : Function1<LocalTime, Unit> {
    override fun invoke(pickedTime: LocalTime) {
        this.fragment.viewModel.birthTimeSelected(pickedTime)
    }
}
