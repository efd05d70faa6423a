/*
 * Bundles a ChatMessage.ButtonType with its text as one immutable value; equal pairs compare
 * equal.
 */
package com.bravovel.soltetra.chat

data class ButtonConfig(
    val type: ChatMessage.ButtonType,
    val text: String
)
