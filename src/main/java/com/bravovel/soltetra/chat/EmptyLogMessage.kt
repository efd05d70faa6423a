/*
 * A no-op log message function that returns Unit and produces no text.
 */
package com.bravovel.soltetra.chat

object EmptyLogMessage : () -> Unit {
    override fun invoke() = Unit
}
