/*
 * One-off profile event with the place suggester, the starting query and an optional country code
 * that defaults to null.
 */
package com.bravovel.soltetra.customer

import app.soltetra.android.yodhaplacesuggester.PlaceSuggester

data class ShowPlaceSuggest (
	@JvmField val placeSuggester: PlaceSuggester,
	@JvmField val initialQuery: String?,
	@JvmField val countryCode: String? = null,
) : ProfileOneOffEvent
