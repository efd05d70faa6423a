/*
 * Receives batches of Changes through consume and also implements the Prioritized contract.
 */
package com.bravovel.soltetra.server

interface ChangesReceiver : Prioritized {
    fun consume(changes: Changes)
}
