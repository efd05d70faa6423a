/*
 * Handles a birth location the user typed by hand. When the typed text differs from the stored
 * birth location, it stores that text and clears the country and the place details.
 */
package com.bravovel.soltetra.customer

class ManualTypedLocation(
	private val typedLocation: String?,
	private val viewModel: ProfileViewModel
) : (ProfileState) -> Unit
{
	override fun invoke (p: ProfileState)
	{
		// If the text equals the stored location, nothing is updated, so earlier place details are
		// kept.
		if (p.birthLocation.property != typedLocation)
			viewModel.updateState {
				copy(
					country = ProfileProperty(null, true),
					birthLocation = ProfileProperty(typedLocation, true),
					userTypedBirthLocation = ProfileProperty(typedLocation ?: "", true),
					placeDetails = ProfileProperty(null, true),
				)
			}
	}
}
