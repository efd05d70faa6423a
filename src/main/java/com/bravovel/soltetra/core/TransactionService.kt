/*
 * Abstraction for running a suspending block inside a transaction and returning its result.
 */
package com.bravovel.soltetra.core

interface TransactionService {

    suspend fun <R> withinTransaction(block: suspend () -> R): R
}
