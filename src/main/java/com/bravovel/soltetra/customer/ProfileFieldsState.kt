/*
 * Merges a loaded customer profile into the editable profile form state. On success, each form
 * field goes through its own processFromDB with the stored value, the avatar is copied as it is,
 * and stored place details are rebuilt as a place-suggester type. Any non-success result leaves
 * the state as it was.
 */
package com.bravovel.soltetra.customer

import app.soltetra.android.yodhaplacesuggester.PlaceDetailsCommon
import app.soltetra.android.yodhaplacesuggester.PlaceDetailsFromGoogle
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

/**
 * Update state
 */
internal object ProfileFieldsState : (ProfileState, Async<CustomerProfile>) -> ProfileState {
    /**
     * Returns a new state via copy and does not change the incoming state object.
     */
    override fun invoke(state: ProfileState, async: Async<CustomerProfile>): ProfileState {
        return if (async is Success) {
            // Only customerDetails feeds the field merge. customerAvatar is read separately below
            // and assigned straight to photoUri without processFromDB, so whatever the profile
            // holds replaces the current photo.
            val details: CustomerDetails = async.invoke().customerDetails
            // Each field's processFromDB decides how the current form value and the stored value
            // combine. Whether a user edit survives a reload is therefore settled per field type,
            // not in this reducer.
            state.copy(
                name = state.name.processFromDB(details.name),
                gender = state.gender.processFromDB(details.gender),
                birthDate = state.birthDate.processFromDB(details.birthDate),
                birthTime = state.birthTime.processFromDB(details.birthTime),
                country = state.country.processFromDB(details.country),
                birthLocation = state.birthLocation.processFromDB(details.cityAndState),
                customerEmail = state.customerEmail.processFromDB(details.customerEmail),
                accuracy = state.accuracy.processFromDB(details.accuracy),
                photoUri = async.invoke().customerAvatar,
                placeDetails = state.placeDetails.processFromDB(
                    details.placeDetails?.let {
                        // Only "Google" and "Search city" are mapped, and any other source throws
                        // IllegalStateException. userViewed is passed only for Search city. Null placeDetails passes null to
                        // processFromDB.
                        when (it.sourceService) {
                            "Google" -> PlaceDetailsFromGoogle(
                                sourceServiceLocationID = it.sourceServiceLocationID,
                                latitude = it.latitude,
                                longitude = it.longitude,
                                fullNormalizedAddress = it.fullNormalizedAddress,
                                engFullNormalizedAddress = it.engFullNormalizedAddress,
                                parsedCountry = it.parsedCountry,
                                parsedRegion = it.parsedRegion,
                                parsedSubRegion = it.parsedSubRegion,
                                parsedCity = it.parsedCity,
                                parsedSubCity = it.parsedSubCity
                            )
                            "Search city" -> PlaceDetailsCommon(
                                sourceServiceLocationID = it.sourceServiceLocationID,
                                latitude = it.latitude,
                                longitude = it.longitude,
                                userViewed = it.userViewed,
                                fullNormalizedAddress = it.fullNormalizedAddress,
                                engFullNormalizedAddress = it.engFullNormalizedAddress,
                                parsedCountry = it.parsedCountry,
                                parsedRegion = it.parsedRegion,
                                parsedSubRegion = it.parsedSubRegion,
                                parsedCity = it.parsedCity,
                                parsedSubCity = it.parsedSubCity,
                            )
                            else -> error("Unknown placeDetails source ProfileState")
                        }
                    }
                ),
            )
        } else {
            // Loading, failed and uninitialized results keep the form as the user left it, so
            // nothing is overwritten before the profile arrives.
            state
        }
    }
}
