package com.bravovel.soltetra.customer

/**
 * Supplies the fixed log message for a failed profile sync.
 */
object ComposeNetworkSyncFailMessage : () -> String {

    override fun invoke(): String = "Fail to sync profile"
}
