/*
 * Screen state: preferences, kept across state restore by @PersistState, and a push-enabled flag
 * defaulting to true.
 */
package com.bravovel.soltetra.freecontent.qoutes

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.bravovel.soltetra.preferences.PreferencesDetails

data class QuotesPreferencesState(
  @PersistState
  val prefsDetails: PreferencesDetails = PreferencesDetails(),
  val enabledPushInSettings: Boolean = true,
) : MavericksState {

}
