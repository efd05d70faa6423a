/*
 * Opens the country chooser with the current country preselected, unless birth-place search is on
 * and place details are already set.
 */
package com.bravovel.soltetra.customer

internal class CountryClickHandler(private val viewModel: ProfileViewModel) : (ProfileState) -> Unit by { state ->
    if (state.placeDetails.property == null || !state.birthPlaceSearchOn) {
        viewModel.apply {
            oneOffEvents.publish(ShowCountryChooser(countryLocaleHelper, state.country.property))
        }
    }
}
