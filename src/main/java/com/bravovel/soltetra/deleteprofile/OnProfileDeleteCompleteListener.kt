/*
 * Receives the success or failure of profile deletion handling; priority defaults to 0.
 */
package com.bravovel.soltetra.deleteprofile

interface OnProfileDeleteCompleteListener {
    val deleteProfilePriority: Int
        get() = 0

    suspend fun onProfileDeleteHandlingComplete()

    suspend fun onProfileDeleteHandlingError()
}
