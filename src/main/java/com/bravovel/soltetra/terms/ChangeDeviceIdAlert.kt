package com.bravovel.soltetra.terms

/**
 * The "reset device id" alert of the hidden four-finger gesture (TermsViewState.changeDeviceIdAlert);
 * the gesture no longer resets anything, so the state never holds one.
 */
class ChangeDeviceIdAlert
