/*
 * Passes the state and country to the view model's modifyStateByCountry and returns whatever state
 * that call builds.
 */
package com.bravovel.soltetra.customer

import app.soltetra.android.yodhapickers.Country

internal class ChangeCountryState(
    private val viewModel: ProfileViewModel,
    private val country: Country,
) : (ProfileState) -> ProfileState {
    override fun invoke(state: ProfileState): ProfileState =
        viewModel.modifyStateByCountry(state, country)
}
