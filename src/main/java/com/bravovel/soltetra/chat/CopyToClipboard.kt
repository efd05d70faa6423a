/*
 * One-off chat event carrying the text to put on the clipboard.
 */
package com.bravovel.soltetra.chat

internal data class CopyToClipboard(val text: String) : ChatOneOffEvent(false)
