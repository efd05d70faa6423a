/*
 * A one-off chat event, built with false, carrying a composite id and device, OS and app version
 * strings.
 */
package com.bravovel.soltetra.chat

internal data class FeedbackRequest(
    val compositeId: String,
    val deviceName: String,
    val osVersion: String,
    val applicationVersion: String
) : ChatOneOffEvent(false)
