/*
 * Declares one callback method, openProfile, which takes no arguments.
 */
package com.bravovel.soltetra.fragment.interfaces;

public interface SlidingMenuCallbacks {
	void openProfile();
}
