/*
 * Passes the chosen place details and its optional short name to the fragment's view model; a null
 * short name is forwarded as is.
 */
package com.bravovel.soltetra.customer

import app.soltetra.android.yodhaplacesuggester.PlaceDetails

public class ProfileFragmentPlaceSelected(
    public val fragment: ProfileFragment
) : Function2<PlaceDetails, String?, Unit> {
    override fun invoke(details: PlaceDetails, shortName: String?) {
        this.fragment.viewModel.placeSelected(details, shortName)
    }
}
