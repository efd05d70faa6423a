/*
 * Exposes a reference to the state's linkToBillingPortal property for reuse.
 */
package com.bravovel.soltetra.preferences

val linkToBillingPortalProperty = UserPreferencesState::linkToBillingPortal
