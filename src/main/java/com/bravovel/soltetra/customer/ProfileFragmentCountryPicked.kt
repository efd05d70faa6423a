/*
 * Forwards the country chosen in the picker to the fragment's view model through countrySelected,
 * unchanged.
 */
package com.bravovel.soltetra.customer

import app.soltetra.android.yodhapickers.Country

public class ProfileFragmentCountryPicked(
    public val fragment: ProfileFragment
) : Function1<Country, Unit> {
    override fun invoke(chosenCountry: Country) {
        this.fragment.viewModel.countrySelected(chosenCountry)
    }
}
