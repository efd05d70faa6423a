package com.bravovel.soltetra.ideas

/**
 * By default the send button, toolbar divider and main icon are shown, text linking is off and
 * sending an idea closes the screen.
 */
data class IdeasWhatToAskConfig(
    val showSendButton: Boolean = true,
    val applyLinkForText: Boolean = false,
    val keepToolbarDivider: Boolean = true,
    val showMainIcon: Boolean = true,
    val closeScreenWhenPressSendButton: Boolean = true,
)
