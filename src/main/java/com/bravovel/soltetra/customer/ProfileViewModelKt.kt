/*
 * Maps profile state to CustomerDetails and provides a main-thread check.
 */
package com.bravovel.soltetra.customer

import android.os.Looper
import com.bravovel.soltetra.removeNewLines

fun ProfileState.toCustomerDetails(): CustomerDetails
{
	val place = placeDetails.property
	// Without place details the result carries null, not a CustomerPlaceDetails.
	val details = if (place != null)
		CustomerPlaceDetails(
			place.sourceService,
			place.sourceServiceLocationID,
			place.latitude,
			place.longitude,
			place.userViewed,
			place.fullNormalizedAddress,
			place.engFullNormalizedAddress,
			place.parsedCountry,
			place.parsedRegion,
			place.parsedSubRegion,
			place.parsedCity,
			place.parsedSubCity,
		)
	else null
	// Only the name and the birth location pass through removeNewLines.
	return CustomerDetails(
		name.property.removeNewLines(),
		gender.property,
		birthDate.property,
		birthTime.property,
		country.property,
		birthLocation.property.removeNewLines(),
		userTypedBirthLocation.property,
		accuracy.property,
		details,
		customerEmail.property,
	)
}

/**
 * A thread without a looper gets null from myLooper(), so this returns false for it.
 */
fun isMainThread(): Boolean = Looper.myLooper() === Looper.getMainLooper()
