/*
 * Outcomes of asking to restore an auth code by email.
 */
package com.bravovel.soltetra.server

enum class RestoreAuthCodeByEmailResult {
    Restored,
    NotRestored,
    Error,
    UNKNOWN,
}
