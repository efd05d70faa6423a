/*
 * Nests an already flagged instant pair with a second boolean, giving ((flag, instant), flag).
 */
package com.bravovel.soltetra.subscriptions.paywall

import java.time.Instant

import kotlin.Pair

internal class PairWithFlag {
    suspend operator fun invoke(
        pair: Pair<Boolean, Instant>,
        flag: Boolean,
    ): Pair<Pair<Boolean, Instant>, Boolean> {
        return pair to flag
    }
}
