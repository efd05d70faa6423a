/*
 * Exposes a reference to the state's promoCode property for reuse.
 */
package com.bravovel.soltetra.preferences

val promoCodeProperty = UserPreferencesState::promoCode
