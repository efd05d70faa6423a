package com.bravovel.soltetra.subscriptions.paywall

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Reads paywallConfig from a PaywallState, which may be null; other receivers throw.
 */
private object PaywallConfigReference : PropertyReference1Impl(PaywallState::class.java, "paywallConfig", "getPaywallConfig()Lcom/bravovel/soltetra/server/Paywall;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PaywallState).paywallConfig
    }
}
