package com.bravovel.soltetra.customer

/**
 * Message telling whether the profile is complete
 */
internal class ProfileCompleteMessage(private val profile: CustomerProfile) : () -> String {
    /**
     * Reads completeness through the profile each time it is invoked.
     */
    override fun invoke() = "Profile isComplete = ${profile.customerDetails.isComplete()}"
}
