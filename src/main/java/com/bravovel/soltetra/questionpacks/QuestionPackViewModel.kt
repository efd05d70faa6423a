/*
 * Runs a question pack store screen. On creation it subscribes to four streams: pack products, the
 * purchased flag, app config and purchase errors. Each one is folded into QuestionPackState or
 * published as a one-off event. Product lists are priced without modification and stored as UI
 * items. A purchase request sets billingStatus, and every result clears it again.
 */
package com.bravovel.soltetra.questionpacks

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.Effects
import com.bravovel.soltetra.billing.BillingBuyResult
import com.bravovel.soltetra.billing.BillingUnavailableException
import com.bravovel.soltetra.billing.ItemAlreadyOwnedException
import com.bravovel.soltetra.billing.PendingItemInProgressException
import com.bravovel.soltetra.billing.PurchaseError
import com.bravovel.soltetra.billing.price.PriceCalculationAlgorithm
import com.bravovel.soltetra.billing.price.PriceCalculationEnum
import com.bravovel.soltetra.billing.price.PriceNormalization
import com.bravovel.soltetra.mvrx.effects
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class QuestionPackViewModel(
    initialState: QuestionPackState,
    private val questionPackService: QuestionPackService,
    purchaseErrorFlow: Flow<PurchaseError>,
    private val priceNormalization: PriceNormalization,
    appConfigSource: AppConfigSource
) : MavericksViewModel<QuestionPackState>(initialState) {

    val oneOffEvents: Effects<QuestionPackOneOffEvent> = effects()

    init {
        // When showOnlyQuestionPacks is set, only PACKAGE products are observed; otherwise both
        // QUESTION and PACKAGE products are.
        val questionPackProductFlow = if (initialState.showOnlyQuestionPacks) {
            questionPackService.observeActualPriceOptionsProducts(QuestionPackEntity.ProductType.PACKAGE)
        } else {
            questionPackService.observeActualPriceOptionsProducts(QuestionPackEntity.ProductType.QUESTION, QuestionPackEntity.ProductType.PACKAGE)
        }
        // Because of the 200 ms debounce, a burst of list emissions is priced once. For example,
        // with two lists 100 ms apart, only the second is priced.
        questionPackProductFlow
            .debounce(200.milliseconds)
            .onEach { products ->
                val priceMap = products
                    .associate {
                        // Each product id maps to the single NoModification algorithm, and the
                        // cast types the set as Set<PriceCalculationAlgorithm>. With duplicate
                        // storeProductIds, associate keeps the last entry.
                        it.storeProductId to setOf(PriceCalculationAlgorithm.NoModification as PriceCalculationAlgorithm)
                    }
                val priceResults = priceNormalization.normalizePrices(priceMap)

                val uiProducts = products.map { product ->
                    val googlePrice = priceResults[product.storeProductId]?.get(PriceCalculationEnum.GOOGLE)
                    QuestionPackUiItem(googlePrice?.price, product)
                }

                // wasReadFromDB becomes true even when the product list is empty.
                setState { copy(wasReadFromDB = true, questionPackProducts = uiProducts) }
            }.launchIn(viewModelScope)

        questionPackService.observeHasPurchasedQuestionPack()
            .onEach { hasPurchased ->
                if (hasPurchased) {
                    oneOffEvents.publish(SuccessPurchaseFlow)
                    processSendingQuestionPack()
                }
            }.launchIn(viewModelScope)

        appConfigSource.appConfigFlow().execute {
            // Loading and failed config results leave the state unchanged.
            if(it is Success) copy(availableQuestion = it().questionsAvailable)
            else this
        }

        // A purchase error for one of the shown products switches the header to the network error
        purchaseErrorFlow
            .onEach { error ->
                val state = awaitState()
                // Only the first store product id of the failed purchase is checked, against the
                // products in state at that moment. An empty id list does nothing.
                error.purchase.storeProductIds.takeIf { it.isNotEmpty() }
                    ?.let {
                        val products = state.questionPackProducts.map { it.questionPack.storeProductId }
                        if (products.contains(it.first())) {
                            setState { copy(header = BillingNetworkError) }
                        }
                    }
            }
            .launchIn(viewModelScope)

    }

    // Reports the purchase, shows the success header for two seconds, then closes the screen
    private fun processSendingQuestionPack() {
        // The identity reducer runs the block in the view model's scope without storing its result
        // in state.
        suspend {
            questionPackService.processSendingFactOfPurchase()
            // billingStatus is cleared only after the purchase fact has been sent.
            setState { copy(header = BillingSuccess, billingStatus = false) }
            delay(2000L)
            oneOffEvents.publish(Close)
        }.execute { this }
    }

    fun byQuestionPack(id: Int) {
        suspend {
            // A BillingNetworkError header set by an earlier purchase error stays visible; any
            // other header is cleared while buying.
            setState { copy(header = if (header == BillingNetworkError) header else null, billingStatus = true) }
            when (val result = questionPackService.buyQuestionPack(id)) {
                is BillingBuyResult.Error -> when (result.error) {
                    is BillingUnavailableException -> oneOffEvents.publish(BillingNotAvailable)
                    is PendingItemInProgressException -> oneOffEvents.publish(PendingPurchaseInProgress)
                    is ItemAlreadyOwnedException -> oneOffEvents.publish(ItemAlreadyOwned)
                    else -> oneOffEvents.publish(AnUnexpectedError)
                }.also {
                    // This runs after whichever event was published, so every error type ends with
                    // the BillingError header and billingStatus false.
                    setState {
                        copy(header = BillingError, billingStatus = false)
                    }
                }

                // Success and UserCanceled only clear billingStatus; this method shows no success
                // header for either.
                BillingBuyResult.Success,
                BillingBuyResult.UserCanceled -> {
                    setState {
                        copy(billingStatus = false)
                    }
                }
            }
        }.execute { this }
    }

    // An unread pack that stays visible for five seconds is marked as read
    fun onVisible(id: Int) = withState { state ->
        state.questionPackProducts.find { it.questionPack.id == id && !it.questionPack.isRead }?.let {
            // Each call for a pack that is still unread starts its own wait, so repeated calls
            // within five seconds lead to repeated markRead calls.
            suspend {
                delay(5.seconds)
                questionPackService.markRead(id)
            }.execute { this }
        }
    }

    /**
     * Mavericks obtains view model instances through this companion, which delegates construction
     * to the Hilt factory for this class.
     */
    companion object : MavericksViewModelFactory<QuestionPackViewModel, QuestionPackState> by HiltMavericksViewModelFactory(QuestionPackViewModel::class.java)
}
