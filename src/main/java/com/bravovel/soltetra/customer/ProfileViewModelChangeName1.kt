/*
 * Sets the profile name; the changed flag stays true once set, or turns true when the name
 * differs.
 */
package com.bravovel.soltetra.customer

import kotlin.jvm.internal.Lambda

class ProfileViewModelChangeName1(private val name: String?) : Lambda<ProfileState>(1), Function1<ProfileState, ProfileState> {
    override fun invoke(state: ProfileState): ProfileState {
        return state.copy(name = ProfileProperty(name, state.name.changed || state.name.property != name))
    }
}
