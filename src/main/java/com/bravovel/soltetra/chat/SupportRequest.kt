package com.bravovel.soltetra.chat

/**
 * Opens customer support with an e-mail template for the question uuid and its text.
 */
data class SupportRequest(val uuid: String, val questionMessage: String) : ChatOneOffEvent(false)
