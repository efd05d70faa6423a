/*
 * Mutable holder for the text currently typed into the question field.
 */
package com.bravovel.soltetra.chat

data class InputFieldState(
    var questionText: String = ""
)
