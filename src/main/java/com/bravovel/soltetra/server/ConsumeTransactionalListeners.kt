/*
 * Passes the changes to each listener under the true key, in list order; a missing key means none
 * run.
 */
package com.bravovel.soltetra.server

internal suspend fun consumeTransactionalListeners(
  listenersByTransactional: Map<Boolean, List<ChangesListener>>,
  changes: Changes,
) {
    listenersByTransactional[true].orEmpty().forEach { listener ->
      listener.consume(changes)
    }
}
