/*
 * A single shared no-argument click handler that does nothing when invoked.
 */
package com.bravovel.soltetra.subscriptions.paywall

internal object EmptyClick : () -> Unit {
    override fun invoke() {
    }
}
