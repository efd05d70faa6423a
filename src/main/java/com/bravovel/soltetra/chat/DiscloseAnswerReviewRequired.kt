/*
 * A data-free singleton one-off chat event, constructed with false.
 */
package com.bravovel.soltetra.chat

internal object DiscloseAnswerReviewRequired : ChatOneOffEvent(false)
