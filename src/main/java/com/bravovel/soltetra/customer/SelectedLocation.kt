/*
 * Reduces the profile state after a suggested place is picked. The country is looked up from the
 * place's parsed country id and applied through modifyStateByCountry. Birth location, typed text
 * and place details are set afterwards.
 */
package com.bravovel.soltetra.customer

import app.soltetra.android.yodhapickers.Country
import app.soltetra.android.yodhaplacesuggester.PlaceDetails

class SelectedLocation(
	private val viewModel: ProfileViewModel,
	private val details: PlaceDetails,
	private val userTypedBirthLocation: String?
) : (ProfileState) -> ProfileState
{
	override fun invoke (p: ProfileState): ProfileState
	{
		// A missing parsed country id passes a null country on.
		val country = details.parsedCountry?.let { Country.findCountryById(it) }
		return viewModel
			.modifyStateByCountry(p, country)
			.copy(
				birthLocation = ProfileProperty(details.userViewed, true),
				userTypedBirthLocation = ProfileProperty(userTypedBirthLocation, true),
				placeDetails = ProfileProperty(details, true),
			)
	}
}
