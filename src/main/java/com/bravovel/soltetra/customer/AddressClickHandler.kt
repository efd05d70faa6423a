/*
 * Click handler for the birth address field: when birth-place search is on, it publishes a
 * place-suggest event carrying the suggester and the current birth location, and otherwise does
 * nothing.
 */
package com.bravovel.soltetra.customer

internal class AddressClickHandler(private val viewModel: ProfileViewModel) : (ProfileState) -> Unit by { state ->
    if (state.birthPlaceSearchOn) {
        viewModel.oneOffEvents.publish(
            ShowPlaceSuggest(
                viewModel.placeSuggester,
                state.birthLocation.property
            )
        )
    }
}
