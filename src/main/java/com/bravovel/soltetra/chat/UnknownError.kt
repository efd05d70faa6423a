package com.bravovel.soltetra.chat

/**
 * Asking failed in a way the chat cannot explain: it shows the unexpected-error alert.
 */
object UnknownError : ChatOneOffEvent(false)
