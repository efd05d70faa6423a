/*
 * Exposes a reference to the state's activeSubscriptions property for reuse.
 */
package com.bravovel.soltetra.preferences

val activeSubscriptionsProperty = UserPreferencesState::activeSubscriptions
