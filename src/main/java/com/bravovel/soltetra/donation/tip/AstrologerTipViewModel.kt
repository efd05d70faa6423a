/*
 * Shows donation tips with their store prices and tracks which tip the user picks. The init block
 * subscribes to the service's tip stream, pairs each emission with normalized prices and merges
 * successful results into state. selectTip changes the pick, onVisible marks a shown tip as read,
 * and continuePressed sends a Close effect with the selected tip's id.
 */
package com.bravovel.soltetra.donation.tip

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.bravovel.soltetra.Effects
import com.bravovel.soltetra.billing.price.PriceCalculationAlgorithm
import com.bravovel.soltetra.billing.price.PriceCalculationEnum
import com.bravovel.soltetra.billing.price.PriceNormalization
import com.bravovel.soltetra.donation.Donation
import com.bravovel.soltetra.donation.DonationService
import com.bravovel.soltetra.donation.DonationUiItem
import com.bravovel.soltetra.mvrx.effects
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.map

class AstrologerTipViewModel @AssistedInject constructor(
    @Assisted initialState: AstrologerTipState,
    private val donationService: DonationService,
    private val priceNormalization: PriceNormalization
) :
    MavericksViewModel<AstrologerTipState>(initialState) {

    /**
     * One-off events for the screen; continuePressed publishes Close on it.
     */
    val effects: Effects<AstrologerTipOneOffEffects> = effects()

    init {
        val asyncTips = donationService.observeTips()
            .map {
                // Prices are requested without any modification for every tip product
                val priceCalculationMap = it.associate { donation ->
                    donation.storeProductId to setOf(
                        PriceCalculationAlgorithm.NoModification
                    )
                }

                // Each emission becomes a pair of the tip list and a price map keyed by store
                // product id.
                return@map it to priceNormalization.normalizePrices(priceCalculationMap)
            }

        asyncTips.execute { asyncDonation ->
            if (asyncDonation !is Success) return@execute this
            val (donations, prices) = asyncDonation()

            // A tip the user already picked is kept; otherwise the tip flagged selectedByDefault
            // is used, then the first tip. An empty list gives null.
            return@execute copy(
                tips = donations.map { donation ->
                    DonationUiItem(
                        priceToDisplay = prices[donation.storeProductId]?.get(PriceCalculationEnum.GOOGLE)?.price,
                        donation = donation
                    )
                },
                selectedTip = selectedTip
                    ?: donations.firstOrNull { r -> r.selectedByDefault }
                    ?: donations.firstOrNull()
            )
        }
    }

    /**
     * The tip is read from current state; unknown ids and tips already read are ignored, and the
     * result leaves state unchanged.
     */
    fun onVisible(donationId: Int) {
        suspend {
            val tips = awaitState().tips
            val donation = tips.firstOrNull { it.donation.id == donationId }
            if (donation != null && !donation.donation.isRead) {
                donationService.markRead(donationId)
            }
        }.execute { this }
    }

    /**
     * Nothing is published while no tip is selected.
     */
    fun continuePressed() = withState { state ->
        state.selectedTip?.let { tip ->
            effects.publish(Close(tip.id))
        }
    }

    fun selectTip(tip: Donation) = setState { copy(selectedTip = tip) }

    @AssistedFactory
    interface Factory {
        fun create(initialState: AstrologerTipState): AstrologerTipViewModel
    }

    companion object :
        MavericksViewModelFactory<AstrologerTipViewModel, AstrologerTipState> by HiltMavericksViewModelFactory(
            AstrologerTipViewModel::class.java
        )

}
