package com.bravovel.soltetra.customer

/**
 * Supplies the fixed log message for the delete-profile API call.
 */
object DeleteProfileApiCallMessage : () -> String {

    override fun invoke(): String {
        return "Delete profile do api call"
    }
}
