/*
 * Base of the chat's one-off events; invalidate = true makes ChatFragment re-render before it
 * handles the event.
 */
package com.bravovel.soltetra.chat

sealed class ChatOneOffEvent(val invalidate: Boolean = false)
