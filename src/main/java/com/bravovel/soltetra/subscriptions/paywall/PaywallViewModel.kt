package com.bravovel.soltetra.subscriptions.paywall

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.bravovel.soltetra.billing.PurchaseError
import com.bravovel.soltetra.billing.price.PriceCalculationAlgorithm
import com.bravovel.soltetra.billing.price.PriceCalculationEnum
import com.bravovel.soltetra.billing.price.PriceNormalization
import com.bravovel.soltetra.mvrx.effects
import com.bravovel.soltetra.nextactions.SecondaryPaywallOpener
import com.bravovel.soltetra.server.Product
import com.bravovel.soltetra.subscriptions.BillingError
import com.bravovel.soltetra.subscriptions.BillingNetworkError
import com.bravovel.soltetra.subscriptions.paywall.PaywallFlowState.BillingFail
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.Instant
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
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

        // Continue is enabled when an offer or the product is chosen; the subscription flag is
        // always the product flag negated.
        onEach(PaywallState::selectedSubscriptionOffer, PaywallState::isProductOfferSelected) { selectedSubscriptionOffer, isProductOfferSelected ->
            setState {
                copy(
                    activeContinueButton = selectedSubscriptionOffer != null || isProductOfferSelected,
                    isSubscriptionOfferSelected = !isProductOfferSelected
                )
            }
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

        // Subscribe to purchase errors: an upload error of a purchase of one of the listed
        // offers shows the network problem header; other results leave the state unchanged.
        purchaseErrorFlow.execute { async ->
            if (async is Success && async().purchase.storeProductIds.firstOrNull() in subscriptions.map { it.subscriptionOffer.storeProductId }) {
                copy(header = BillingNetworkError)
            } else {
                this
            }
        }

        // Blank texts become null, and missing or non-positive scales fall back to 1f.
        onEach(
            PaywallState::purpose,
            PaywallState::paywallConfig,
        ) { purpose, paywall ->
            val screen = when (purpose) {
                Product.Purpose.PRIMARY_OFFER -> paywall?.primaryScreen
                Product.Purpose.SECONDARY_OFFER -> paywall?.secondaryScreen
                else -> null
            }
            setState {
                copy(
                    headerTextFromConfig = screen?.header?.takeIf { it.isNotBlank() },
                    buttonTextFromConfig = screen?.buttonName?.takeIf(String::isNotBlank),
                    buttonFontSizeScale = screen?.buttonFontSizeScale?.takeIf { it > 0f } ?: 1f,
                    buttonHeightScale = screen?.buttonHeightScale?.takeIf { it > 0f } ?: 1f
                )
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
                        copy(billingStatus = false)
                    }
                }

                else -> Unit
            }
        }.launchIn(viewModelScope)
    }

    fun close() {
        log.info { "Close" }
        effects.publish(Close)
    }

    /**
     * Back button or close button pressed on paywall.
     */
    fun closeButtonPressed() {
        log.info { "Close by button pressed" }

        // Opens the next paywall if there is one, otherwise closes
        navigateToNextPaywallOrClose()
    }

    fun navigateToNextPaywallOrClose() {
        suspend {
            val state = awaitState()
            // A secondary offer never chains to another paywall; it always closes.
            if (state.purpose == Product.Purpose.SECONDARY_OFFER) {
                // NonCancellable lets the cleanup finish even if the calling coroutine is cancelled
                // before close.
                onCancelFlow()
                log.info { "Close secondary offer" }
                close()
            } else {
                val opened = secondaryPaywallOpener.openSecondaryPaywallIfNeeded(
                    state.uuid,
                    state.paywallContext,
                )
                // Cleanup and close happen only when no secondary paywall was opened.
                if (opened != true) {
                    onCancelFlow()
                    log.info { "Close nothing to open next" }
                    close()
                }
            }
        }.execute { this }
    }

    // cancels the paywall flow
    private suspend fun onCancelFlow() {
        // NonCancellable lets onCancelPaywalls complete even if the calling coroutine is
        // cancelled.
        withContext(NonCancellable) {
            paywallService.onCancelPaywalls()
        }
    }

    fun configure(configuration: PaywallConfiguration) {
        log.info { "Configure $configuration" }
        // Resets all session fields for a new configuration: offers cleared, nothing selected,
        // Continue enabled. Only uuid, flags and purpose come from the configuration.
        setState {
            copy(
                subscriptions = listOf(),
                selectedSubscriptionOffer = null,
                showCloseButton = false,
                billingStatus = false,
                header = null,
                uuid = configuration.questionUuid,
                activeContinueButton = true,
                isProductOfferSelected = false,
                isSubscriptionOfferSelected = false,
                showPerQuestionProduct = configuration.showPerQuestionProduct,
                needChooseDefaultSubscription = true,
                shouldCloseScreen = false,
                buyOnChatScreen = configuration.buyOnChatScreen,
                purpose = configuration.purpose,
                shouldCloseHardPaywallToBuy = false,
                supportBounceAnimation = configuration.supportBounceAnimation,
                paywallConfig = null
            )
        }

        val delayCloseButton = configuration.delayCloseButton
        // Cancellation during the delay skips showing the close button.
        suspend {
            delay(delayCloseButton)
            setState { copy(showCloseButton = true) }
        }
            .execute { this }

        // Applies the configuration's initial product choice and whether a default subscription
        // still needs choosing.
        setState {
            copy(
                isProductOfferSelected = configuration.isProductOfferSelected,
                needChooseDefaultSubscription = configuration.needChooseDefaultSubscription
            )
        }

        paywallService.observePaywallContext().filterNotNull().onEach {
            // Every paywall context emission reloads the offers for the configured purpose.
            fetchSubscriptions(configuration.purpose, it)
        }.launchIn(viewModelScope)
    }

    /**
     * Picks the primary or secondary offer list by purpose; any other purpose gets an empty list.
     */
    private suspend fun fetchSubscriptions(purpose: Product.Purpose, context: PaywallContext) {
        val product = context.product
        val subscriptions = when (purpose) {
            Product.Purpose.PRIMARY_OFFER -> context.primarySubscriptions
            Product.Purpose.SECONDARY_OFFER -> context.secondarySubscriptions
            else -> emptyList()
        }
        if (subscriptions.isEmpty()) {
            log.info { "Close empty subscriptions" }
            navigateToNextPaywallOrClose()
        }

        // prices
        val priceAlgorithms = subscriptions
            .associate {
                // associate keeps the last entry per store id, so offers sharing an id share one
                // algorithm set. The paywall product's entry below replaces any matching key.
                it.storeProductId to setOf(
                    PriceCalculationAlgorithm.NoModification,
                    PriceCalculationAlgorithm.Discount(it.discountValue),
                    PriceCalculationAlgorithm.Trial,
                )
            }
            .toMutableMap()
        // the paywall's per-question product only needs its plain store price
        context.product?.storeProductId?.let { paywallProductId ->
            priceAlgorithms[paywallProductId] = setOf(
                PriceCalculationAlgorithm.NoModification,
            )
        }
        val prices = priceNormalization.normalizePrices(priceAlgorithms)

        // update state
        setState {
            val selectedByUser = selectedSubscriptionOffer
            // An earlier user pick wins. Otherwise the lowest-ordinal default offer is chosen, or none
            // when needChooseDefaultSubscription is false.
            val selectedSubscription = if (selectedByUser == null) {
                subscriptions.sortedBy {
                    it.ordinal
                }.firstOrNull {
                    needChooseDefaultSubscription && it.selectedByDefault
                }
            } else {
                // A pick missing from this list is kept as is, but no item matches it, so the state's
                // selection becomes null.
                subscriptions.firstOrNull {
                    it.id == selectedByUser.subscriptionOffer.id
                }
                    ?: selectedByUser.subscriptionOffer
            }
            val subscriptionItems = subscriptions
                .mapIndexed { i, subscription ->
                    val priceCalculations = subscription.storeProductId
                        .let(prices::get)
                    // isFirstItem flags index 0 of the unsorted list, so after the ordinal sort it
                    // need not be the first item.
                    SubscriptionOfferUiItem(
                        isSelected = subscription.id == selectedSubscription?.id,
                        crossedPrice = priceCalculations
                            ?.get(PriceCalculationEnum.DISCOUNT)?.price
                            .orEmpty(),
                        priceToDisplay = priceCalculations
                            ?.get(PriceCalculationEnum.GOOGLE)?.price,
                        isPrimary = true,
                        isFirstItem = i == 0,
                        subscriptionOffer = subscription,
                        trialPriceToDisplay = priceCalculations
                            ?.get(PriceCalculationEnum.TRIAL)?.price,
                    )
                }
                .sortedBy {
                    it.subscriptionOffer.ordinal
                }
            copy(
                subscriptions = subscriptionItems,
                selectedSubscriptionOffer = selectedSubscription
                    ?.let { subscription ->
                        subscriptionItems.firstOrNull {
                            subscription.id == it.subscriptionOffer.id
                        }
                    },
                perQuestionProductPrice = prices[product?.storeProductId.orEmpty()]
                    ?.get(PriceCalculationEnum.GOOGLE)?.price,
                perQuestionStoreProductId = product?.storeProductId,
                wasReadFromDb = true,
                paywallConfig = context.paywallConfig,
                paywallContext = context,
            )
        }
    }

    fun continuePressed() {
        log.info { "continue pressed" }
        // Shows the loader and clears any header except BillingNetworkError, which stays shown.
        setState {
            copy(
                billingStatus = true,
                header = header.takeIf { it == BillingNetworkError }
            )
        }
        viewModelScope.launch {
            // The purchase is awaited in a non-cancellable context so the call is not cut off
            // when the view model scope is cancelled, for example once the paywall closes below.
            val result = withContext(NonCancellable) {
                paywallFlowState()
            }
            // Only a billing failure re-enables the continue button here, showing the error
            // header. A user cancel is handled by the flow state observer, and a purchase closes
            // the paywall.
            if (result is BillingFail) {
                setState {
                    copy(billingStatus = false, header = BillingError)
                }
            }
        }
        // This runs in its own coroutine so closing does not wait for the purchase result.
        // Secondary offers and purchases made from the chat screen close at once.
        viewModelScope.launch {
            val currentState = awaitState()
            if (Product.Purpose.SECONDARY_OFFER == currentState.purpose || currentState.buyOnChatScreen) {
                log.info { "Close need buy on chat screen" }
                close()
            }
        }
    }

    /**
     * Buys the per-question product or the selected subscription, returning the BillingFail; null when
     * no subscription offer is selected.
     */
    private suspend fun paywallFlowState(): BillingFail? = awaitState().let { state ->
        val isHardPaywallBuy = state.purpose == Product.Purpose.SECONDARY_OFFER || state.buyOnChatScreen
        if (state.isProductOfferSelected) {
            val perQuestionStoreProductId = state.perQuestionStoreProductId ?: return BillingFail.UnknownBillingFailure(
                IllegalStateException("Not set per question productId")
            )
            // A missing purchase result is reported as an unknown failure
            paywallService.buyProduct(perQuestionStoreProductId, isHardPaywallBuy) ?: BillingFail.UnknownBillingFailure(
                IllegalStateException("Not set per question productId")
            )
        } else {
            // No purchase call is made when no offer is selected.
            val selectedSubscriptionOffer = state.selectedSubscriptionOffer ?: return null
            paywallService.buySubscription(selectedSubscriptionOffer.subscriptionOffer.id, isHardPaywallBuy)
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
        suspend visible@{
            delay(200)
            val currentState = awaitState()
            // Skip if marked read previously
            if (currentState.readIds.contains(subscriptionId)) return@visible
            // Needs to be unread
            currentState
                .subscriptions
                .find { it.subscriptionOffer.id == subscriptionId && !it.subscriptionOffer.isRead }
                ?.let {
                    log.info { "Read paywall subscription $subscriptionId" }
                    paywallService.markRead(subscriptionId)
                    setState {
                        copy(readIds = setOf(*readIds.toTypedArray(), subscriptionId))
                    }
                }
        }.execute { this }
    }

    fun selectSubscription(selectedSubscriptionOffer: SubscriptionOfferUiItem) {
        withState { state ->
            if (state.supportBounceAnimation) {
                // A fresh timestamp on every selection makes the state change even when the same
                // offer is tapped again.
                val instant = Instant.now()
                setState { copy(bounceAnimation = instant) }
            }
        }

        // Subscriptions are matched by offer id. If no id matches, none is marked selected, yet
        // the selection is still set. The product offer is always deselected.
        setState {
            copy(
                selectedSubscriptionOffer = selectedSubscriptionOffer,
                subscriptions = subscriptions.map { subscription ->
                    subscription.copy(
                        isSelected = subscription.subscriptionOffer.id == selectedSubscriptionOffer.subscriptionOffer.id,
                    )
                },
                isProductOfferSelected = false,
            )
        }
    }

    /**
     * An offer's own buy button: the offer becomes the selected one and the purchase starts with it.
     */
    fun continuePressed(offer: SubscriptionOfferUiItem) {
        selectSubscription(offer)
        continuePressed()
    }

    /**
     * The offer with this id becomes the only selected one (the per-question product is
     * deselected); an id that is not in the list changes nothing.
     */
    fun singleSelectOfferId(offerId: Int) {
        setState {
            val offer = subscriptions.firstOrNull { it.subscriptionOffer.id == offerId }
                ?: return@setState this
            copy(
                selectedSubscriptionOffer = offer.copy(isSelected = true),
                subscriptions = subscriptions.map {
                    it.copy(isSelected = it.subscriptionOffer.id == offerId)
                },
                isProductOfferSelected = false,
            )
        }
    }

    /**
     * The offer's card was shown: it is marked read like any visible card.
     */
    fun sendSubscriptionOfferShown(offer: SubscriptionOfferUiItem) {
        onVisible(offer.subscriptionOffer.id)
    }

    fun selectProductOffer() {
        withState { state ->
            // The tap time is recorded only when bounce animation is supported; otherwise state is
            // untouched.
            if (state.supportBounceAnimation) {
                val now = Instant.now()
                setState { copy(bounceAnimation = now) }
            }
        }

        // Choosing the product offer deselects every subscription and clears the selection, so
        // only one choice is active.
        setState {
            copy(
                subscriptions = subscriptions.map { subscription ->
                    subscription.copy(
                        isSelected = false,
                    )
                },
                selectedSubscriptionOffer = null,
                isProductOfferSelected = true,
            )
        }
    }

    fun showFooterDivider(showFooterDivider: Boolean) {
        // Only showFooterDivider changes; every other field is kept.
        setState {
            copy(showFooterDivider = showFooterDivider)
        }
    }
}
