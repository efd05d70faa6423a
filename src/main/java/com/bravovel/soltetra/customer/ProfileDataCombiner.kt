package com.bravovel.soltetra.customer

import com.bravovel.soltetra.AppConfig
import com.bravovel.soltetra.server.Paywall
import com.bravovel.soltetra.subscriptions.SubscriptionOffer

/*
* Combines subscription offers, paywall and app config with the customer profile
* */
internal class ProfileDataCombiner {
    /**
     * Pairs the profile with the other three inputs, in the order that ProfileStateCollector
     * unpacks them.
     */
    suspend operator fun invoke(
        offers: List<SubscriptionOffer>,
        paywall: Paywall,
        appConfig: AppConfig,
        profile: CustomerProfile
    ) = profile to Triple(offers, paywall, appConfig)
}
