/*
 * Forwards each emitted list downstream only when it is non-empty.
 */
package com.bravovel.soltetra.rectification

import kotlinx.coroutines.flow.FlowCollector

class NonEmptyListCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    // Each value must be a List; its element type is not checked at runtime.
    if ((value as List<Int>).isNotEmpty()) {
      downstream.emit(value)
    }
  }
}
