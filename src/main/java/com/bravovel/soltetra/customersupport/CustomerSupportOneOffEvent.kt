package com.bravovel.soltetra.customersupport

/**
 * One-off events of the customer support screen: the send results ([SentError], [SentNegative],
 * [SentMissingEmail], [SentMissingBody]) and [Close].
 */
sealed interface OneOffEvent

/** The request was sent: the screen closes and reports the sending to its caller. */
data object Close : OneOffEvent
