/*
 * Fixed lazy log message for an unexpected failure while finishing a question ask.
 */
package com.bravovel.soltetra.chat

object UnhandledAskErrorMessage : () -> String {
    override fun invoke(): String {
        return "Unhandled error in question ask"
    }
}
