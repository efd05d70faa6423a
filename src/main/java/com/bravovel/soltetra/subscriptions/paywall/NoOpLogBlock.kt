/*
 * Shared log block that does nothing when invoked and returns Unit.
 */
package com.bravovel.soltetra.subscriptions.paywall

import kotlin.Unit

internal object NoOpLogBlock : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
