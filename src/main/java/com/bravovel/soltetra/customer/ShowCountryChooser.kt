/*
 * One-off profile event holding the locale helper and the optional country for the chooser to
 * start on.
 */
package com.bravovel.soltetra.customer

import app.soltetra.android.yodhapickers.Country
import app.soltetra.android.yodhapickers.CountryLocaleHelper

data
class ShowCountryChooser (
	@JvmField val countryLocaleHelper: CountryLocaleHelper,
	@JvmField val initialCountry: Country?
) : ProfileOneOffEvent
