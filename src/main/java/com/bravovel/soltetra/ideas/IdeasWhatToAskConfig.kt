package com.bravovel.soltetra.ideas

/**
 * By default the send button, toolbar divider and main icon are shown and text linking is off.
 */
data class IdeasWhatToAskConfig(
    val showSendButton: Boolean = true,
    val applyLinkForText: Boolean = false,
    val keepToolbarDivider: Boolean = true,
    val showMainIcon: Boolean = true,
)
