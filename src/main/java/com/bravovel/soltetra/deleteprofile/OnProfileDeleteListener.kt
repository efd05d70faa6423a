/*
 * Notified after a profile is deleted; priority defaults to 1 unless overridden.
 */
package com.bravovel.soltetra.deleteprofile

interface OnProfileDeleteListener {
    val deleteProfilePriority: Int
        get() = 1

    suspend fun profileWasDeleted()
}
