/*
 * Log message supplier that builds text from the event's string form when invoked.
 */
package com.bravovel.soltetra.chat

import kotlin.jvm.internal.Lambda

class HandleEventMessage(
  val event: ChatOneOffEvent
) : Lambda<Any?>(0), () -> Any? {

  override fun invoke() = "Handle event $event"
}
