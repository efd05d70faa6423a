package com.bravovel.soltetra.chat

/**
 * Billing needs a newer OS version: the chat tells the user so.
 */
object UpdateVersionOS : ChatOneOffEvent(false)
