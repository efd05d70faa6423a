/*
 * Log message supplier naming the failedResult of an AskFailed event; other event types throw.
 */
package com.bravovel.soltetra.chat

import kotlin.jvm.internal.Lambda

class ShowFailAlertMessage(
  val event: ChatOneOffEvent
) : Lambda<Any?>(0), () -> Any? {

  override fun invoke() = "Show fail alert to user ${(event as AskFailed).failedResult}"
}
