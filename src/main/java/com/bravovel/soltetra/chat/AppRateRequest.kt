/*
 * One-off chat event requesting an app rating for a message in a given mode.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.server.ApplicationSettings

data class AppRateRequest(
    val messageId: String,
    val rateRequestMode: ApplicationSettings.RateRequestMode
) : ChatOneOffEvent(false)
