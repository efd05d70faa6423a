/*
 * Declares a callback that DatePickerFragment calls with the picked LocalDate.
 */
package com.bravovel.soltetra.fragment.interfaces;

import org.joda.time.LocalDate;

public interface PickDateCallback {
	void onPickDate(LocalDate currTime);
}
