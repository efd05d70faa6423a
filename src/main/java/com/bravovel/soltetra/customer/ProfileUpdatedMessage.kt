package com.bravovel.soltetra.customer

/**
 * Log message for a successful profile update.
 */
internal object ProfileUpdatedMessage: () -> String {
    /**
     * Singleton function object, usable wherever a () -> String is expected.
     */
    override fun invoke() = "profile updated"
}
