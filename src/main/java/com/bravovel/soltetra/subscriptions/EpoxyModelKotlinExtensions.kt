package com.bravovel.soltetra.subscriptions

import com.airbnb.epoxy.EpoxyController

/** Epoxy's Kotlin builder for [SubscriptionViewModel_]: the model is added to the controller. */
inline fun EpoxyController.subscription(modelInitializer: SubscriptionViewModel_.() -> Unit) {
    add(SubscriptionViewModel_().apply { modelInitializer() })
}

/** Epoxy's Kotlin builder for [SubscriptionTermsViewModel_]: the model is added to the controller. */
inline fun EpoxyController.subscriptionTerms(modelInitializer: SubscriptionTermsViewModel_.() -> Unit) {
    add(SubscriptionTermsViewModel_().apply { modelInitializer() })
}
