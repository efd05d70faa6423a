/*
 * Loads the per-question product once, when the view model is created, and either closes the
 * discount screen through a one-off effect or fills the state with two prices and a discount
 * percent. The technical discount drives the price calculation, and the visual discount is only
 * shown as a whole-number percent.
 */
package com.bravovel.soltetra.discount

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.bravovel.soltetra.billing.price.PriceCalculationAlgorithm
import com.bravovel.soltetra.billing.price.PriceCalculationEnum
import com.bravovel.soltetra.billing.price.PriceNormalization
import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionProductService
import com.bravovel.soltetra.mvrx.effects
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import mu.KotlinLogging

class DiscountViewModel @AssistedInject constructor(
    @Assisted initialState: DiscountState,
    private val perQuestionProductService: PerQuestionProductService,
    private val priceNormalization: PriceNormalization,
) : MavericksViewModel<DiscountState>(initialState) {
    private val log = KotlinLogging.logger {}

    val effects = effects<DiscountOneOffEffects>()

    init {
        suspend fetch@{ // get price for questions
            // A missing product ends the fetch with null and leaves the state untouched.
            val r = perQuestionProductService.findProduct() ?: return@fetch null
            val visualDiscount = r.visualDiscount ?: 0f
            val technicalDiscount = r.technicalDiscount ?: 0f
            // If either discount is absent or zero, the screen closes. For example, visual 20f
            // with a null technical discount becomes 20f and 0f, so Close is published.
            if (visualDiscount == 0f || technicalDiscount == 0f) {
                log.info { "Close discount screen due to empty visualDiscount and technicalDiscount" }
                effects.publish(Close)
                return@fetch Unit
            }
            val storeProductId = r.storeProductId
            // Prices are requested for one store product id with two algorithms. The result is
            // looked up by the same id and may be null, hence the safe calls below.
            val prices = priceNormalization.normalizePrices(
                mapOf(
                    storeProductId to setOf(
                        PriceCalculationAlgorithm.NoModification,
                        PriceCalculationAlgorithm.Discount(technicalDiscount),
                    ),
                ),
            )[storeProductId]

            setState {
                // A missing DISCOUNT price becomes an empty string, while the GOOGLE price stays
                // nullable. toInt truncates, so 33.9f is shown as "33".
                copy(
                    crossedPrice = prices?.get(PriceCalculationEnum.DISCOUNT)?.price.orEmpty(),
                    prices?.get(PriceCalculationEnum.GOOGLE)?.price,
                    discountPercent = visualDiscount.toInt().toString(),
                )
            }
        }.execute { this }
    }

    /**
     * Lets Mavericks create this view model through Hilt assisted injection, which supplies the
     * initial state.
     */
    companion object : MavericksViewModelFactory<DiscountViewModel, DiscountState> by HiltMavericksViewModelFactory<DiscountViewModel, DiscountState>(DiscountViewModel::class.java)
}
