package com.bravovel.soltetra.customer

/**
 * Supplies the fixed log message for a failed avatar sync.
 */
object ComposeNetworkAvatarFailMessage : () -> String {

    override fun invoke(): String = "Fail to sync avatar"
}
