/*
 * Copies the fill mode, rectification mode, birth place search flag and restore button flag from a
 * loaded app config into the profile state.
 */
package com.bravovel.soltetra.customer

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.bravovel.soltetra.AppConfig

/**
 * Update state
 */
internal object ProfileFillModeState : (ProfileState, Async<AppConfig>) -> ProfileState {
    override fun invoke(state: ProfileState, async: Async<AppConfig>) =
        if (async is Success) {
            val settings = async.invoke()
            val mode = settings.profileFillMode
            val rectMode = settings.rectificationMode
            val birthPlaceSearchOn = settings.birthPlaceSearchOn
            // Email input visibility comes from the fill mode alone. For example, mode 3 compares
            // unequal to 7, so the input stays hidden.
            state.copy(
                rectificationMode = rectMode,
                birthPlaceSearchOn = birthPlaceSearchOn,
                profileFillMode = mode,
                // 7 is the ProfileFillMode.OptionalCustomerEmail mode
                showCustomerEmailInput = mode == 7,
                addRestoreButtonToProfile = settings.addRestoreButtonToProfile
            )
        } else {
            // Non-success results keep the prior settings.
            state
        }
}
