/*
 * A one-off chat event that carries share text and the id of the message it belongs to.
 */
package com.bravovel.soltetra.chat

data class ShareMessage(val sharingText: String, val messageId: String) : ChatOneOffEvent(false)
