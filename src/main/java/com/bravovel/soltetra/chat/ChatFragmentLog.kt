/*
 * Callback that takes no arguments and does nothing when invoked.
 */
package com.bravovel.soltetra.chat

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object ChatFragmentLog : Lambda<Unit>(0), Function0<Unit> {
  override fun invoke() {

  }
}
