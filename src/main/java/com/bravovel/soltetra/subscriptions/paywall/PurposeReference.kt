package com.bravovel.soltetra.subscriptions.paywall

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Reads purpose from a PaywallState; any other receiver throws ClassCastException.
 */
private object PurposeReference : PropertyReference1Impl(PaywallState::class.java, "purpose", "getPurpose()Lcom/bravovel/soltetra/server/Product\$Purpose;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PaywallState).purpose
    }
}
