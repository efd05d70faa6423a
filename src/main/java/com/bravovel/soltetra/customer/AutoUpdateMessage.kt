package com.bravovel.soltetra.customer

/**
 * Message for the automatic profile update
 */
internal object AutoUpdateMessage : () -> String {
    /**
     * Fixed text, and one shared instance serves every call.
     */
    override fun invoke() = "Automatically update profile in DB"
}
