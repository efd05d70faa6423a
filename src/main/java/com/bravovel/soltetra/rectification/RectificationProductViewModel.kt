/*
 * Runs a purchase screen for rectification products on Mavericks state. The init block subscribes
 * to three flows: the product list, the purchased flag and purchase errors. It folds each into
 * RectificationState. buyRectification starts a purchase and maps a failed result to a one-off
 * event and an error header. A true purchased flag runs processSendingRectification, which reports
 * the purchase, shows success, then scrolls and closes through oneOffEvents. onVisible marks a
 * product read if it stays shown for five seconds.
 */
package com.bravovel.soltetra.rectification

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import com.bravovel.soltetra.billing.BillingBuyResult
import com.bravovel.soltetra.billing.BillingUnavailableException
import com.bravovel.soltetra.billing.ItemAlreadyOwnedException
import com.bravovel.soltetra.billing.PendingItemInProgressException
import com.bravovel.soltetra.billing.PurchaseError
import com.bravovel.soltetra.mvrx.effects
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import mu.KotlinLogging

/**
 * initialState arrives through Factory, while the service and error flow come from Hilt.
 */
class RectificationProductViewModel @AssistedInject constructor(
    @Assisted initialState: RectificationState,
    private val rectificationService: RectificationService,
    purchaseErrorFlow: Flow<PurchaseError>
) :
    MavericksViewModel<RectificationState>(initialState) {

    private val log = KotlinLogging.logger {}

    val oneOffEvents = effects<RectificationOneOffEvent>()

    init {
        // wasReadFromDB turns true on either Success or Fail, so it marks that a first result
        // arrived whatever it was, while Loading leaves the state unchanged.
        rectificationService.observeActualProducts().debounce(200).execute {
            when (it) {
                is Success -> copy(
                    wasReadFromDB = true,
                    rectificationProduct = it(),
                )

                is Fail -> copy(wasReadFromDB = true)

                else -> this
            }
        }

        rectificationService.observeHasPurchasedRectification()
            .onEach {
                if (it) {
                    // This runs on every true emission, so two true values in a row send the
                    // purchase twice.
                    processSendingRectification()
                }
            }
            .execute { this }

        // A purchase error only concerns this screen if it is about one of the shown products
        purchaseErrorFlow
            .onEach { purchaseError ->
                val state = awaitState()
                // Only the first store product id is compared, e.g. ids [a, b] count as this
                // screen's when a product with storeProductId a is shown.
                val storeProductIds = purchaseError.purchase.storeProductIds
                if (storeProductIds.isNotEmpty() &&
                    state.rectificationProduct.map { it.storeProductId }
                        .contains(storeProductIds.first())
                ) {
                    setState { copy(header = BillingNetworkError) }
                }
            }
            .execute { this }
    }

    private suspend fun processSendingRectification() {
        suspend {
            rectificationService.processSendingFactOfPurchase()
            // billingStatus false ends the in-progress state that buyRectification set.
            setState { copy(header = BillingSuccess, billingStatus = false) }
            oneOffEvents.publish(ScrollToBeginning)
            // Close follows ScrollToBeginning after two seconds.
            delay(2000)
            oneOffEvents.publish(Close)
        }.execute { this }
    }

    fun buyRectification(id: Int) = suspend {
        // A BillingNetworkError header survives a new attempt, any other header is cleared, and
        // billingStatus true marks the purchase as running.
        setState {
            copy(
                header = if (header == BillingNetworkError) header else null,
                billingStatus = true
            )
        }
        when (
            val result = rectificationService.buyRectification(id)
        ) {
            is BillingBuyResult.Error -> {
                // Each known billing exception gets its own event, and any other error becomes
                // AnUnexpectedError.
                when (result.error) {
                    is BillingUnavailableException ->
                        oneOffEvents.publish(BillingNotAvailable)

                    is PendingItemInProgressException -> oneOffEvents.publish(
                        PendingPurchaseInProgress
                    )

                    is ItemAlreadyOwnedException -> oneOffEvents.publish(
                        ItemAlreadyOwned
                    )

                    else -> oneOffEvents.publish(AnUnexpectedError)
                }
                // The error header and the scroll follow the specific event.
                setState {
                    copy(
                        header = BillingError,
                        billingStatus = false,
                    )
                }
                oneOffEvents.publish(ScrollToBeginning)
            }

            // These only clear billingStatus; the BillingSuccess header is set only in
            // processSendingRectification.
            BillingBuyResult.UserCanceled,
            BillingBuyResult.Success ->
                setState { copy(billingStatus = false) }

            else -> Unit
        }
    }.execute { this }

    // Marks the product as read once it has stayed visible for a while
    fun onVisible(id: Int) = suspend {
        delay(5.seconds)
        // State is read after the wait, so a product already read or no longer listed is skipped.
        val state = awaitState()
        if (state.rectificationProduct.firstOrNull { it.id == id && !it.isRead } != null) {
            rectificationService.markRead(id)
        }
    }.execute { this }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<RectificationProductViewModel, RectificationState>

    /**
     * Lets Mavericks build this view model through the Hilt-backed factory.
     */
    companion object : MavericksViewModelFactory<RectificationProductViewModel, RectificationState> by hiltMavericksViewModelFactory()
}
