/*
 * Contract for collecting log contents as raw bytes, suspending while it does.
 */
package com.bravovel.soltetra.logging

interface LogProvider {
    suspend fun collectLog(): ByteArray
}
