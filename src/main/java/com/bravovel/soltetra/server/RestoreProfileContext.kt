package com.bravovel.soltetra.server

/** Where the restore of a profile was started. */
enum class RestoreProfileContext {
    RESTORE_WEB,
    RESTORE_PROFILE,
    DRAWER,
    INITIAL,
}
