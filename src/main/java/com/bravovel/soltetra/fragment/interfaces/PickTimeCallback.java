/*
 * Declares a callback that TimePickerFragment calls with the picked LocalTime.
 */
package com.bravovel.soltetra.fragment.interfaces;

import org.joda.time.LocalTime;

public interface PickTimeCallback {
	void onPickTime(LocalTime currTime);
}
