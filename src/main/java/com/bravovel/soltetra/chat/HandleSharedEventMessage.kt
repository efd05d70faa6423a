/*
 * Log message supplier that builds text from a SharedOneOffEvent's string form only when invoke is
 * called.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.ideas.SharedOneOffEvent

import kotlin.jvm.internal.Lambda

class HandleSharedEventMessage(val event: SharedOneOffEvent) : Lambda<Any?>(0), () -> Any? {

  override fun invoke() = "Handle shared event $event"
}
