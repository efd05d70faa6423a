package com.bravovel.soltetra.customer

/**
 * Supplies the fixed log message shown before a profile send.
 */
object ComposeNetworkPrepareMessage : () -> String {

    override fun invoke() = "Prepare to send profile"
}
