package com.bravovel.soltetra.subscriptions.paywall

import com.airbnb.epoxy.EpoxyController

/** Epoxy's Kotlin builder for [BuyStatusViewModel_]: the model is added to the controller. */
inline fun EpoxyController.buyStatusView(modelInitializer: BuyStatusViewModel_.() -> Unit) {
    BuyStatusViewModel_().apply { modelInitializer() }.addTo(this)
}

/** Epoxy's Kotlin builder for [PaywallOneHeaderViewModel_]: the model is added to the controller. */
inline fun EpoxyController.paywallOneHeaderView(modelInitializer: PaywallOneHeaderViewModel_.() -> Unit) {
    PaywallOneHeaderViewModel_().apply { modelInitializer() }.addTo(this)
}

/** Epoxy's Kotlin builder for [PaywallOneOfferViewModel_]: the model is added to the controller. */
inline fun EpoxyController.paywallOneOfferView(modelInitializer: PaywallOneOfferViewModel_.() -> Unit) {
    PaywallOneOfferViewModel_().apply { modelInitializer() }.addTo(this)
}

/** Epoxy's Kotlin builder for [PaywallTwoHeaderViewModel_]: the model is added to the controller. */
inline fun EpoxyController.paywallTwoHeaderView(modelInitializer: PaywallTwoHeaderViewModel_.() -> Unit) {
    PaywallTwoHeaderViewModel_().apply { modelInitializer() }.addTo(this)
}

/** Epoxy's Kotlin builder for [PaywallTwoOfferViewModel_]: the model is added to the controller. */
inline fun EpoxyController.paywallTwoOfferView(modelInitializer: PaywallTwoOfferViewModel_.() -> Unit) {
    PaywallTwoOfferViewModel_().apply { modelInitializer() }.addTo(this)
}
