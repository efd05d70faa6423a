package com.bravovel.soltetra.customer

/**
 * Log message for updating the profile from the server.
 */
internal object UpdateFromServerMessage : () -> String {
    /**
     * Singleton function object, usable wherever a () -> String is expected.
     */
    override fun invoke() = "update profile from server"
}
