package com.bravovel.soltetra.subscriptions.paywall

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Reads isProductOfferSelected from a PaywallState; any other receiver throws ClassCastException.
 */
private object IsProductOfferSelectedReference : PropertyReference1Impl(PaywallState::class.java, "isProductOfferSelected", "isProductOfferSelected()Z", 0) {
    override fun get(receiver: Any?): Any {
        return (receiver as PaywallState).isProductOfferSelected
    }
}
