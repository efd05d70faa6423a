/*
 * Suspend function object that pairs an instant with a boolean, instant first, for use with flow
 * transforms.
 */
package com.bravovel.soltetra.subscriptions.paywall

import java.time.Instant

import kotlin.Pair

internal class InstantWithFlag {
    suspend operator fun invoke(
        instant: Instant,
        flag: Boolean,
    ): Pair<Instant, Boolean> {
        return instant to flag
    }
}
