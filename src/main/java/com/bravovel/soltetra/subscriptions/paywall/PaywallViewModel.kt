package com.bravovel.soltetra.subscriptions.paywall

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.bravovel.soltetra.billing.PurchaseError
import com.bravovel.soltetra.billing.price.PriceNormalization
import com.bravovel.soltetra.mvrx.effects
import com.bravovel.soltetra.nextactions.SecondaryPaywallOpener
import com.bravovel.soltetra.server.Product
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.Instant
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mu.KotlinLogging

class PaywallViewModel @AssistedInject constructor(
    @Assisted initialState: PaywallState,
    purchaseErrorFlow: Flow<PurchaseError>,
    val paywallService: PaywallService,
    val secondaryPaywallOpener: SecondaryPaywallOpener,
    val priceNormalization: PriceNormalization
) : MavericksViewModel<PaywallState>(initialState) {

    val log = KotlinLogging.logger { }

    @AssistedFactory
    interface Factory {
        fun create(state: PaywallState): PaywallViewModel
    }

    companion object : MavericksViewModelFactory<PaywallViewModel, PaywallState> by HiltMavericksViewModelFactory(PaywallViewModel::class.java)

    val effects = effects<PaywallOneOffEvent>()

    init {
        paywallService.paywallOpened()

        onEach(PaywallState::selectedSubscriptionOffer, PaywallState::bounce) { selectedSubscriptionOffer, bounce ->
            setState { copy(selectedSubscriptionOffer = selectedSubscriptionOffer, bounce = bounce) }
        }

        onEach(
            PaywallState::header
        ) { header ->
            if (header != null) {
                // Only a non-null header scrolls to the top, 100 ms after it arrives.
                delay(100)
                effects.publish(PaywallScrollToTop)
            }
        }

        // Subscribe to purchase errors
        purchaseErrorFlow.execute { copy() }

        onEach(
            PaywallState::purpose,
            PaywallState::paywall,
        ) { purpose, paywall ->
            val screen = when (purpose) {
                Product.Purpose.PRIMARY_OFFER -> paywall?.primaryScreen
                Product.Purpose.SECONDARY_OFFER -> paywall?.secondaryScreen
                else -> null
            }
            setState {
                copy(screen = screen)
            }
        }

        paywallService.observePaywallFlowState().onEach {
            when (it) {
                is PaywallFlowState.Purchased -> {
                    log.info { "Close purchased" }
                    close()
                }

                is PaywallFlowState.BillingUserCancel -> {
                    setState {
                        copy(purchaseInProgress = false)
                    }
                }

                else -> Unit
            }
        }.launchIn(viewModelScope)
    }

    private fun close() {
        log.info { "Close" }
        effects.publish(Close)
    }

    /**
     * Back button or close button pressed on paywall.
     */
    fun closeButtonPressed() {
        log.info { "Close button pressed" }

        // Opens the next paywall if there is one, otherwise closes
        suspend {
            // When no secondary paywall was opened, this one closes.
            val opened = secondaryPaywallOpener.openIfNeeded()
            if (!opened) close()
        }.execute { copy() }
    }

    fun configure(configuration: PaywallConfiguration) {
        log.info { configuration }
        setState {
            copy(purpose = configuration.purpose)
        }

        val delayCloseButton = configuration.delayCloseButton
        suspend {
            delay(delayCloseButton)
        }
            .execute { copy() }

        setState {
            copy()
        }

        paywallService.observePaywallContext().onEach {
            // Every paywall context emission reloads subscriptions for the configured purpose. A
            // null payload, while loading or after a failure, keeps the previous list instead of
            // clearing it.
            suspend { paywallService.getSubscriptions(configuration.purpose) }
                .execute { payload ->
                    copy(
                        subscriptions = payload() ?: this.subscriptions,
                    )
                }
        }.launchIn(viewModelScope)
    }

    fun continuePressed() {
        log.info { "Continue pressed" }
        setState {
            copy(purchaseInProgress = true)
        }
        viewModelScope.launch {
            // The flow state is awaited in a non-cancellable context so the call is not cut off
            // when the view model scope is cancelled, for example once the paywall closes below.
            val result = withContext(NonCancellable) {
                paywallService.paywallFlowState()
            }
            // Only a billing failure re-enables the continue button here. A user cancel is handled
            // by the flow state observer, and a purchase closes the paywall.
            if (result is PaywallFlowState.BillingFail) {
                setState {
                    copy(purchaseInProgress = false)
                }
            }
        }
        // This runs in its own coroutine so closing does not wait for the purchase result.
        // Secondary offers and purchases made from the chat screen close at once.
        viewModelScope.launch {
            val currentState = awaitState()
            if (Product.Purpose.SECONDARY_OFFER == currentState.purpose || currentState.buyOnChatScreen) {
                log.info { "Closing paywall" }
                close()
            }
        }
    }

    override fun onCleared() {
        // This pairs with the paywallOpened call in init.
        paywallService.paywallClosed()
        super.onCleared()
    }

    /**
     * Card is visible for 200 ms
     */
    fun onVisible(subscriptionId: Int) {
        // The offer counts as seen only if it is still on screen after 200 ms. Each id is sent to
        // markRead at most once per readIds, and only when the offer is not already read.
        suspend {
            delay(200)
            val currentState = awaitState()
            // Skip if marked read previously
            if (currentState.readIds.contains(subscriptionId)) return@suspend
            // Needs to be unread
            currentState
                .subscriptions
                .find { it.subscriptionOffer.id == subscriptionId && !it.subscriptionOffer.isRead }
                ?.let {
                    log.info { "Marking $subscriptionId read" }
                    paywallService.markRead(subscriptionId)
                    setState {
                        copy(readIds = currentState.readIds + subscriptionId)
                    }
                }
        }.execute { copy() }
    }

    fun selectSubscription(selectedSubscriptionOffer: SubscriptionOfferUiItem) {
        withState { state ->
            if (state.supportBounceAnimation) {
                // A fresh timestamp on every selection makes the state change even when the same
                // offer is tapped again.
                val instant = Instant.now()
                setState { copy(bounceInstant = instant) }
            }
        }

        setState {
            copy(
                selectedSubscriptionOffer = selectedSubscriptionOffer
            )
        }
    }
}
