/*
 * Pairs PreferencesDetails with a nullable change time, a sync time and the row's syntheticId.
 */
package com.bravovel.soltetra.preferences

import java.time.Instant

data class UserPreferences(
    val preferencesDetails: PreferencesDetails,
    val changeDate: Instant?,
    val syncDate: Instant,
    val syntheticId: Long
)
