/*
 * A data-free one-off chat event, declared as an object, so one instance serves every use.
 */
package com.bravovel.soltetra.chat

object ShowDarkOverlay : ChatOneOffEvent(false)
