/*
 * Returns a new profile state whose ten property fields each hold the result of calling copy() on
 * the matching field of the input.
 */
package com.bravovel.soltetra.customer

val CopyProfileProperties = { p: ProfileState ->
	p.copy(
		name = p.name.copy(),
		gender = p.gender.copy(),
		birthDate = p.birthDate.copy(),
		birthTime = p.birthTime.copy(),
		country = p.country.copy(),
		birthLocation = p.birthLocation.copy(),
		userTypedBirthLocation = p.userTypedBirthLocation.copy(),
		accuracy = p.accuracy.copy(),
		placeDetails = p.placeDetails.copy(),
		customerEmail = p.customerEmail.copy()
	)
}
