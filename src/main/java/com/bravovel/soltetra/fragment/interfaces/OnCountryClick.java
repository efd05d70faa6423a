/*
 * Declares a callback that receives a country name as a string.
 */
package com.bravovel.soltetra.fragment.interfaces;

public interface OnCountryClick {
	void onCountryClick(String countryName);
}
