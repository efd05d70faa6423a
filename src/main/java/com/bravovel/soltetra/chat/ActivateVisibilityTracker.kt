package com.bravovel.soltetra.chat

/**
 * This one-off event activates visibility tracking for the chat.
 */
object ActivateVisibilityTracker : ChatOneOffEvent(false)
