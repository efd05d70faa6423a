/*
 * Wraps a single Instant; two values are equal exactly when their instants are equal.
 */
package com.bravovel.soltetra.chat

import java.time.Instant

data class UnSyncedOfferToRate(val date: Instant)
