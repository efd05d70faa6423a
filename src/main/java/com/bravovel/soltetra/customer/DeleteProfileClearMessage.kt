package com.bravovel.soltetra.customer

/**
 * Supplies the fixed log message for clearing a deleted profile.
 */
object DeleteProfileClearMessage : () -> String {

    override fun invoke(): String {
        return "Delete profile clear profile"
    }
}
