/*
 * Holds the quotes reminder preferences for editing. On creation it loads the current preferences
 * and copies them into state only on Success. The change handlers edit only the in-memory copy.
 * onSave writes that copy back through UserPreferencesService and then publishes CloseEvent on
 * effects.
 */
package com.bravovel.soltetra.freecontent.qoutes

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.bravovel.soltetra.mvrx.effects
import com.bravovel.soltetra.preferences.UserPreferencesService
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.LocalTime

class QuotesPreferenceViewModel @AssistedInject constructor(
  @Assisted initialState: QuotesPreferencesState,
  private val userPreferencesService: UserPreferencesService
)
  : MavericksViewModel<QuotesPreferencesState>(initialState) {

  val effects = effects<QuotesPreferencesEffect>()

  init {
    suspend {
      userPreferencesService.getCurrent()
    }.execute {
      when (it) {
        is Success -> copy(prefsDetails = it())
        else -> this
      }
    }

  }

  fun onPushEnabledStatusChangedInSettings(enabledPushInSettings: Boolean) {
    setState { copy(enabledPushInSettings = enabledPushInSettings) }
  }

  fun onQuoteTimeChanged(time: LocalTime) {
    setState { copy(prefsDetails = prefsDetails.let { it.copy(quotePreferredRemindTime = time) }) }
  }

  fun onRedimeQuoteChanged(needsRemind: Boolean) {
    setState { copy(prefsDetails = prefsDetails.let { it.copy(wantToReceiveQuotePush = needsRemind) }) }
  }

  fun onSave() {
    suspend {
      // awaitState returns the state after any queued setState calls, so the latest edits are
      // saved.
      val state = awaitState()
      userPreferencesService.update(state.prefsDetails)
      // CloseEvent is published only if update returns without throwing.
      effects.publish(CloseEvent)
    }.execute { this }
  }

  @AssistedFactory
  interface Factory {
    fun create(initialState: QuotesPreferencesState): QuotesPreferenceViewModel
  }

  companion object : MavericksViewModelFactory<QuotesPreferenceViewModel, QuotesPreferencesState> by HiltMavericksViewModelFactory(QuotesPreferenceViewModel::class.java)

}
