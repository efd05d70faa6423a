/*
 * Backs the user preferences screen with Mavericks state. At construction it subscribes to active
 * subscriptions and app config, and loads the stored preference details once; each source writes
 * only successful results into state. The edit handlers change prefsDetails, promoCode and the
 * push flag in memory only, and nothing is persisted until onSave sends the whole prefsDetails to
 * UserPreferencesService. One-off actions (closing, opening the billing portal, promo code
 * outcomes) go out through the effects channel rather than state. The promo code flow also
 * switches the SENDING visual status on and off around the request.
 */
package com.bravovel.soltetra.preferences

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.Effects
import com.bravovel.soltetra.activesubscriptions.ActiveSubscriptionService
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.customer.CustomerProfileService
import com.bravovel.soltetra.mvrx.effects
import com.bravovel.soltetra.promocode.PromoCodeService
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.LocalTime
import kotlinx.coroutines.launch
import mu.KotlinLogging

class UserPreferencesViewModel @AssistedInject constructor(
  @Assisted initialState: UserPreferencesState,
  private val userPreferencesService: UserPreferencesService,
  appConfigSource: AppConfigSource,
  private val customerProfileService: CustomerProfileService,
  private val appScope: AppScope,
  private val promoCodeService: PromoCodeService,
  private val manager: VisualStatusManager<AstrologerVisualStatus>,
  activeSubscriptionService: ActiveSubscriptionService
) : MavericksViewModel<UserPreferencesState>(initialState) {

  /**
   * Assisted factory: the initial state is passed at creation, while every other constructor
   * parameter comes from Hilt injection.
   */
  @AssistedFactory
  interface Factory : AssistedViewModelFactory<UserPreferencesViewModel, UserPreferencesState> {
    override fun create(state: UserPreferencesState): UserPreferencesViewModel
  }

  /**
   * Lets Mavericks obtain this view model through Hilt instead of calling the constructor
   * directly.
   */
  companion object :
    MavericksViewModelFactory<UserPreferencesViewModel, UserPreferencesState> by HiltMavericksViewModelFactory(
      UserPreferencesViewModel::class.java
    )

  private val log = KotlinLogging.logger {}

  val effects: Effects<UserPreferencesEffect> = effects()

  init {
    // Cleared first so the subscription section stays hidden until a successful emission reports
    // at least one active subscription.
    setState { copy(showSubscription = false) }
    activeSubscriptionService.observeActiveSubscriptions().execute {
      if (it is Success) {
        copy(
          showSubscription = !it().isEmpty(),
          activeSubscriptions = it()
        )
      } else {
        this
      }
    }

    appConfigSource.appConfigFlow().execute {
      if (it is Success) {
        copy(
          eligibleHoroscopes = it().eligibleHoroscopes,
          eligibleQuotes = it().eligibleQuotes,
          linkToBillingPortal = it().linkToBillingPortal
        )
      } else {
        // no-op while loading
        this
      }
    }

    // Unlike the two flows above, this runs once; a failed load leaves prefsDetails at its initial
    // value, and the edit handlers then copy from that.
    suspend { userPreferencesService.getCurrent() }.execute {
      if (it is Success) {
        copy(prefsDetails = it())
      } else {
        // no-op while loading
        this
      }
    }
  }

  fun onDeleteProfilePressed() {
    appScope.launch {
      customerProfileService.deleteProfile(true)
    }
  }

  fun onPromoCodeChanged(promoCode: String) = withState { state ->
    if (state.promoCode != promoCode) {
      setState { copy(promoCode = promoCode) }
    }
  }

  fun onHoroscopeTimeChanged(time: LocalTime) = setState {
    copy(
      prefsDetails = prefsDetails.copy(
        horoscopePreferredRemindTime = time
      )
    )
  }

  fun onQuoteTimeChanged(time: LocalTime) = setState {
    copy(prefsDetails = prefsDetails.copy(quotePreferredRemindTime = time))
  }

  fun onRedimeHoroscopeChanged(needsRemide: Boolean) = setState {
    copy(prefsDetails = prefsDetails.copy(wantToReceiveHoroscopePush = needsRemide))
  }

  fun onRedimeQuoteChanged(needsRemide: Boolean) = setState {
    copy(prefsDetails = prefsDetails.copy(wantToReceiveQuotePush = needsRemide))
  }

  fun onPushEnabledStatusChangedInSettings(enabledPushInSettings: Boolean) = setState {
    copy(enabledPushInSettings = enabledPushInSettings)
  }

  fun onSave() {
    appScope.launch {
      // awaitState resolves after pending setState reducers run, so edits made just before
      // pressing save are included in the update.
      val state = awaitState()
      userPreferencesService.update(state.prefsDetails)
      effects.publish(CloseEvent)
    }
  }

  fun onBillingPortalLinkPressed() = withState { state ->
    val linkToBillingPortal = state.linkToBillingPortal
    if (linkToBillingPortal != null) {
      effects.publish(OpenBillingPortalEvent(linkToBillingPortal))
    } else {
      log.info { "Empty or null link to billing portal" }
    }
  }

  fun onApplyPromoCode() {
    suspend {
      // Trimmed first, so "  SUN10 " is sent as "SUN10".
      val promoCode = awaitState().promoCode.trim()
      if (promoCode.isNotBlank()) {
        promoCodeService.applyPromoCode(promoCode, false)
      }
    }.execute { result ->
      when (result) {
        is Loading -> {
          // Loading turns SENDING on, and both Success and Fail turn it off, so each finished
          // request leaves the status cleared.
          manager.activate(AstrologerVisualStatus.SENDING)
          this
        }
        is Success -> {
          manager.deactivate(AstrologerVisualStatus.SENDING)
          effects.publish(PromoCodeSuccessSendEvent)
          // The field is cleared only on success; on failure the typed code stays in state.
          copy(promoCode = "")
        }
        is Fail -> {
          manager.deactivate(AstrologerVisualStatus.SENDING)
          effects.publish(PromoCodeErrorSendEvent)
          this
        }
        Uninitialized -> this
      }
    }
  }
}
