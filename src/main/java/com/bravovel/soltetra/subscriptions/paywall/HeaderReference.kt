package com.bravovel.soltetra.subscriptions.paywall

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Reads header from a PaywallState, which may be null; other receivers throw.
 */
private object HeaderReference : PropertyReference1Impl(PaywallState::class.java, "header", "getHeader()Lcom/bravovel/soltetra/subscriptions/Header;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PaywallState).header
    }
}
