/*
 * One-off chat event reporting that the item is already owned.
 */
package com.bravovel.soltetra.chat

object ItemAlreadyOwned : ChatOneOffEvent()
