package com.bravovel.soltetra.ideas

/**
 * An idea chosen to be asked: the chat puts text into its input field, and sends it when send is true.
 */
data class OfferQuestion(val text: String, val send: Boolean = false) : SharedOneOffEvent()
