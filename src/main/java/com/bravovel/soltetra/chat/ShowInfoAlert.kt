/*
 * A singleton one-off chat event with no fields, so its instances cannot differ.
 */
package com.bravovel.soltetra.chat

object ShowInfoAlert : ChatOneOffEvent(false)
