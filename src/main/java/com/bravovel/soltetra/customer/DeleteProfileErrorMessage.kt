package com.bravovel.soltetra.customer

/**
 * Supplies the fixed log message for a failed profile deletion.
 */
object DeleteProfileErrorMessage : () -> String {

    override fun invoke(): String {
        return "Error delete profile"
    }
}
