/*
 * Receives each combined emission of profile, offers, paywall and app config and turns it into a
 * button state update on the profile view model. It picks a default offer only in the
 * profile-paywall purchase scheme, normalizes that offer's price without modification, then
 * applies ProfileButtonStateUpdate.
 */
package com.bravovel.soltetra.customer

import com.bravovel.soltetra.AppConfig
import com.bravovel.soltetra.billing.price.PriceCalculationAlgorithm
import com.bravovel.soltetra.server.ApplicationSettings
import com.bravovel.soltetra.server.Paywall
import com.bravovel.soltetra.subscriptions.SubscriptionOffer
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileStateCollector(private val viewModel: ProfileViewModel) :
    FlowCollector<Pair<CustomerProfile, Triple<List<SubscriptionOffer>, Paywall, AppConfig>>> {
    override suspend fun emit(value: Pair<CustomerProfile, Triple<List<SubscriptionOffer>, Paywall, AppConfig>>) {
        val profile: CustomerProfile = value.first
        val subscriptions: List<SubscriptionOffer> = value.second.first
        val paywall = value.second.second
        val appSettings: AppConfig = value.second.third
        // The offer flagged selectedByDefault wins, otherwise the first offer is used. With
        // another purchase scheme or an empty list, the result is null, and the prices and the
        // button product stay empty.
        val defaultSubscription = (subscriptions.firstOrNull { s -> s.selectedByDefault } ?: subscriptions.firstOrNull()).takeIf { _ -> appSettings.purchaseSchemeMode == ApplicationSettings.PurchaseSchemeMode.PROFILE_PAYWALL_1 }
        val normalizedPrices = defaultSubscription?.let { offer ->
            viewModel.priceNormalization.normalizePrices(mapOf(offer.storeProductId to setOf(PriceCalculationAlgorithm.NoModification))) ?: emptyMap()
        } ?: emptyMap()
        viewModel.updateState(
            ProfileButtonStateUpdate(
                profile,
                paywall,
                defaultSubscription,
                normalizedPrices
            )
        )
    }
}
