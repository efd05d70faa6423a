/*
 * Returns the profile state with the chosen gender, marked changed only when it differs from the
 * stored gender.
 */
package com.bravovel.soltetra.customer

import com.bravovel.soltetra.Gender
import kotlin.jvm.internal.Lambda

class ProfileViewModelChangeGender1(private val gender: Gender) : Lambda<ProfileState>(1), Function1<ProfileState, ProfileState> {
    override fun invoke(state: ProfileState): ProfileState {
        return state.copy(gender = ProfileProperty(gender, gender != state.gender.property))
    }
}
