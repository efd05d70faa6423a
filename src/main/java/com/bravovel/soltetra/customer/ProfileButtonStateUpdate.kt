/*
 * Builds the profile screen's call-to-action button from the customer profile, the paywall config,
 * an optional subscription offer and precomputed prices, and puts it into ctaButton in the state.
 */
package com.bravovel.soltetra.customer

import com.bravovel.soltetra.billing.price.NormalizedPriceInfo
import com.bravovel.soltetra.billing.price.PriceCalculationEnum
import com.bravovel.soltetra.server.Paywall
import com.bravovel.soltetra.subscriptions.SubscriptionOffer

/**
 * Update state
 */
internal class ProfileButtonStateUpdate(
    private val profile: CustomerProfile,
    private val paywallConfig: Paywall,
    private val subscription: SubscriptionOffer?,
    private val normalizedPrices: Map<String, Map<PriceCalculationEnum, NormalizedPriceInfo>>,
) : (ProfileState) -> ProfileState {
    /**
     * Whether the customer details are complete decides three things: the label (active or
     * inactive name, with a blank name becoming null), the active flag, and loading, which stays
     * true while complete details are not yet synced. The price is looked up by storeProductId
     * under GOOGLE and may be null. A missing or non-positive scale falls back to 1, so 0.0
     * becomes 1.
     */
    override fun invoke(state: ProfileState) = state.copy(
        ctaButton = CtaButton(
            overrideButtonName = if (profile.customerDetails.isComplete())
                paywallConfig.profileScreen?.buttonName?.takeIf(String::isNotBlank)
            else
                paywallConfig.profileScreen?.buttonNameInactive?.takeIf(String::isNotBlank),
            isButtonActive = profile.customerDetails.isComplete(),
            isButtonLoading = profile.customerDetails.isComplete() && !profile.syncedByDetails,
            paywallProduct = subscription?.let { s ->
                CtaProduct(
                    normalizedPrices[s.storeProductId]?.get(PriceCalculationEnum.GOOGLE)?.price,
                    s
                )
            },
            buttonFontSizeScale = paywallConfig.profileScreen?.buttonFontSizeScale?.takeIf { it > 0f } ?: 1f,
            buttonHeightScale = paywallConfig.profileScreen?.buttonHeightScale?.takeIf { it > 0f } ?: 1f
        )
    )
}
