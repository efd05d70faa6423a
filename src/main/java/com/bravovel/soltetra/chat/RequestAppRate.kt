package com.bravovel.soltetra.chat

internal suspend fun ChatViewModel.requestAppRate(messageId: String) {
    // The rate request mode is read from the current app config when published.
    oneOffEvents.publish(AppRateRequest(messageId, appConfigSource.current.rateRequestMode))
}
