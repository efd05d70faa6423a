/*
 * Result field of the restore-by-auth-code answer, decoded through its own serializer.
 */
package com.bravovel.soltetra.server

enum class RestoreProfileByAuthCodeResult {
    ERROR,
    PROFILE_NOT_FOUND_BY_CODE,
    PROFILE_FOUND,
    UNKNOWN,
}
