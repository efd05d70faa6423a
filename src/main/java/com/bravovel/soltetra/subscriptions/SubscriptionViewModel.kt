/*
 * Keeps the subscriptions screen state and runs purchases for it. Construction starts three
 * collectors. The observed subscription list is debounced, paired with normalized prices and
 * stored as sorted UI items. A sending flag triggers delivery of the purchase fact. Purchase
 * errors for listed products set a network error header. The UI calls buySubscription and
 * onVisible, and purchase outcomes reach the view both as state changes and as one-off events.
 */
package com.bravovel.soltetra.subscriptions

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.bravovel.soltetra.Effects
import com.bravovel.soltetra.billing.BillingBuyResult
import com.bravovel.soltetra.billing.BillingUnavailableException
import com.bravovel.soltetra.billing.PurchaseError
import com.bravovel.soltetra.billing.SubscriptionNotSupported
import com.bravovel.soltetra.billing.SubscriptionReplacementNotSupported
import com.bravovel.soltetra.billing.price.PriceCalculationAlgorithm
import com.bravovel.soltetra.billing.price.PriceCalculationEnum
import com.bravovel.soltetra.billing.price.PriceNormalization
import com.bravovel.soltetra.mvrx.effects
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlin.time.Duration.Companion.seconds

class SubscriptionViewModel @AssistedInject constructor(
    @Assisted initialState: SubscriptionState,
    val subscriptionService: SubscriptionService,
    val purchaseErrorFlow: Flow<PurchaseError>,
    val priceNormalization: PriceNormalization
) : MavericksViewModel<SubscriptionState>(initialState) {

    /**
     * Carries prompts that the view acts on once, such as asking the user to sign in or update the
     * OS. They are not kept in state.
     */
    val oneOffEvents: Effects<SubscriptionOneOffEvent> = effects()

    init {
        // A 200 ms debounce turns a burst of list emissions into one price normalization and one
        // state update.
        subscriptionService.observeActual()
            .debounce(200)
            .map { subscriptions ->
                val input = subscriptions.associate {
                    // Each product asks only for the unmodified price. If two subscriptions share
                    // a storeProductId, associate keeps the last one, so both items read the same
                    // price entry.
                    it.storeProductId to setOf(PriceCalculationAlgorithm.NoModification)
                }
                val normalizedPrices = priceNormalization.normalizePrices(input)
                subscriptions to normalizedPrices
            }.execute { async ->
                when (async) {
                    is Success -> {
                        val (subscriptions, normalizedPrices) = async()
                        // A product with no normalized entry or no GOOGLE price gets a null
                        // priceToDisplay.
                        copy(
                            subscriptions = subscriptions.map { subscription ->
                                SubscriptionUiItem(
                                    priceToDisplay = normalizedPrices[subscription.storeProductId]
                                        ?.get(PriceCalculationEnum.GOOGLE)?.price,
                                    subscription = subscription
                                )
                            }.sortedBy {
                                // Items past SENDING_PURCHASE_FACT are moved after the others
                                if (it.subscription.status > LocalVisualStatus.SENDING_PURCHASE_FACT)
                                    // For example, an item with ordinal 3 whose status is past
                                    // SENDING_PURCHASE_FACT sorts with key 10003. It therefore
                                    // lands after every item whose key is below that, and sortedBy
                                    // is stable, so equal keys keep their list order.
                                    it.subscription.ordinal + 10_000
                                else it.subscription.ordinal
                            },
                            wasReadFromDB = true
                        )
                    }

                    is Fail -> copy(wasReadFromDB = true)
                    else -> this
                }
            }

        // Each true emission starts its own sending call, and false emissions do nothing. The
        // reducer returns this, so the collector changes state only through that call.
        suspend {
            subscriptionService.observeSendingPurchaseFactSubscriptions().collect { isSending ->
                if (isSending) {
                    sendingPurchaseFactSubscription()
                }
            }
        }.execute { this }

        suspend {
            purchaseErrorFlow.collect { purchaseError ->
                val state = awaitState()
                val storeProductIds = purchaseError.purchase.storeProductIds
                if (storeProductIds.isNotEmpty()) {
                    val subscriptionIds = state.subscriptions.map { it.subscription.storeProductId }
                    // Only the first id is compared. A purchase with ids [a, b] where only b is
                    // listed leaves the header unchanged.
                    if (subscriptionIds.contains(storeProductIds.first())) {
                        setState { copy(header = BillingNetworkError) }
                    }
                }
            }
        }.execute { this }
    }

    private fun sendingPurchaseFactSubscription() {
        suspend { subscriptionService.processSendingFactOfPurchase() }
            .execute { sync ->
                if (sync is Success)
                    // The state changes only on success; a failed call leaves billingStatus and the
                    // header as they were.
                    copy(billingStatus = false, header = BillingSuccess)
                else this
            }
    }

    fun buySubscription(id: Int) {
        suspend {
            // Starting a purchase clears any header except BillingNetworkError, which stays until
            // a later outcome replaces it.
            setState { copy(billingStatus = true, header = if (header == BillingNetworkError) header else null) }
            when (val result = subscriptionService.buySubscription(id)) {
                is BillingBuyResult.Error -> {
                    // Each failure kind is mapped to a single event for the view before the header
                    // is set to BillingError.
                    when (result.error) {
                        is BillingUnavailableException ->
                            oneOffEvents.publish(SignInToGoogleAccount)
                        is SubscriptionReplacementNotSupported, SubscriptionNotSupported ->
                            oneOffEvents.publish(UpdateVersionOS)
                        else -> oneOffEvents.publish(AnUnexpectedError)
                    }
                    setState { copy(billingStatus = false, header = BillingError) }
                }
                // Success and cancellation both only clear billingStatus. The header keeps
                // whatever value it was given when the purchase started.
                BillingBuyResult.Success, BillingBuyResult.UserCanceled ->
                    setState { copy(billingStatus = false) }
            }
        }.execute { this }
    }

    fun onVisible(id: Int) {
        suspend {
            // State is read after the five-second wait, so an item that left the list or was
            // marked read in the meantime is not marked again.
            delay(5.seconds)
            val state = awaitState()
            if (state.subscriptions.any { it.subscription.id == id && !it.subscription.isRead }) {
                subscriptionService.markRead(id)
            }
        }.execute { this }
    }

    /**
     * Lets Mavericks build the view model through Hilt, which supplies the assisted initial state.
     */
    companion object : MavericksViewModelFactory<SubscriptionViewModel, SubscriptionState>
    by HiltMavericksViewModelFactory(SubscriptionViewModel::class.java)

}
